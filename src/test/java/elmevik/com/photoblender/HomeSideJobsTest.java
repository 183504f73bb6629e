/*
 * Checks the home screen's side jobs: the back-press exit and rate dialogs, the exit sheet backed
 * by a cached native ad, the ad-free countdown earned from a rewarded video, the app grids, and
 * the share, feedback and share-menu actions. Each test launches MainActivity through
 * HomeLauncher, then clicks views and reads the started intents, dialogs and fragments from
 * Robolectric shadows. Ads are supplied through hooks such as AdLoader.deliverNativeAd and
 * RewardedVideoAd.deliverLoadedAd, using the small fake ad and reward classes at the end. The
 * native ad cache is a shared singleton, so it is cleared after each test.
 */
package elmevik.com.photoblender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.elmevik.core.ExitBottomSheet;
import com.elmevik.core.NativeAdCache;
import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.time.Duration;

import elmevik.com.photoblender.fragment.ShareMenuFragment;
import elmevik.com.photoblender.util.SharedPrefs;

@RunWith(RobolectricTestRunner.class)
public class HomeSideJobsTest {
    /**
     * Store page prefix; the app's own package or a listed app's id is appended to it.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";
    /**
     * One minute in milliseconds, the unit for the preference times set below.
     */
    private static final long MINUTE = 60 * 1000L;

    @After
    public void clearNativeAds() {
        // The cache is a process-wide singleton; an ad left in it would turn the next test's back
        // press into the exit sheet.
        NativeAdCache.getInstance().clear();
    }

    @Test
    public void backOnFirstDayShowsExitDialogWhoseExitFinishes() {
        MainActivity activity = HomeLauncher.launch();
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_rate).getVisibility());
        assertNotNull(dialog.findViewById(R.id.btn_no));
        dialog.findViewById(R.id.btn_exit_app).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backShowsDueRatePromptUntilRated() {
        // A first launch two days ago makes the rate prompt due; commit writes the value before
        // the activity is launched.
        RuntimeEnvironment.getApplication().getSharedPreferences("lib_core_rate", 0).edit()
                .putLong("first_launch", System.currentTimeMillis() - 2 * 24 * 60 * MINUTE).commit();
        MainActivity activity = HomeLauncher.launch();
        activity.onBackPressed();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotNull(prompt.findViewById(R.id.btn_later));
        // Rating opens the store page for this package and leaves the activity running.
        prompt.findViewById(R.id.btn_rate).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(STORE + activity.getPackageName(), store.getDataString());
        assertFalse(activity.isFinishing());

        // Once rated, the next back press brings the exit dialog, which has the no button, instead
        // of the prompt.
        activity.onBackPressed();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_no));
    }

    @Test
    public void backWithCachedNativeAdShowsExitBottomSheet() {
        MainActivity activity = HomeLauncher.launch();
        // With a native ad cached, the img_show view is gone. Back opens the exit bottom sheet,
        // which is found by its tag once idle() has run the commit.
        AdLoader.deliverNativeAd(activity, new TestNativeAd());
        assertEquals(View.GONE, activity.findViewById(R.id.img_show).getVisibility());
        activity.onBackPressed();
        HomeLauncher.idle();
        ExitBottomSheet sheet = (ExitBottomSheet) activity.getSupportFragmentManager()
                .findFragmentByTag("BottomDialogExit");
        View view = sheet.requireView();
        assertEquals("Headline", ((TextView) view.findViewById(R.id.ad_headline)).getText().toString());
        view.findViewById(R.id.btn_exit_app).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anExitSheetTheSystemRecreatesClosesAndBackStillAsksToExit() {
        ActivityController<MainActivity> controller = HomeLauncher.start();
        AdLoader.deliverNativeAd(controller.get(), new TestNativeAd());
        controller.get().onBackPressed();
        HomeLauncher.idle();
        // recreate() rebuilds the activity while the sheet is showing. The new instance has no
        // sheet, and back brings the exit dialog instead.
        MainActivity activity = controller.recreate().get();
        HomeLauncher.idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("BottomDialogExit"));
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit_app).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void duringAdFreePeriodAdsStayHiddenAndBackFinishes() {
        // An ad-free start one minute ago puts launch inside the ten-minute period that the reward
        // test grants.
        SharedPrefs.setLong(RuntimeEnvironment.getApplication(), SharedPrefs.AD_FREE_START_TIME_KEY,
                System.currentTimeMillis() - MINUTE);
        MainActivity activity = HomeLauncher.launch();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.btn_remove_ads).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.btn_ads).getVisibility());
        // One second of looper time lets the countdown tick. Ten minutes less the minute and
        // second already gone leaves it reading 08:5x.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView time = activity.findViewById(R.id.text_time);
        assertEquals(View.VISIBLE, time.getVisibility());
        assertTrue(time.getText().toString().startsWith("08:5"));

        // Back during the period finishes at once; the unchanged count of shown dialogs shows that
        // no exit dialog was opened.
        int dialogs = ShadowDialog.getShownDialogs().size();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void homeAppsButtonListsBundledAppsAndOpensStore() {
        MainActivity activity = HomeLauncher.launch();
        // The home apps button opens the app dialog, which shownGrid finds by its tag.
        activity.findViewById(R.id.btn_ads_home).performClick();
        GridView grid = shownGrid(activity);
        // Three bundled apps are listed, the first named Sample Camera. Tapping it opens its store
        // page, addressed to the com.android.vending package.
        assertEquals(3, grid.getAdapter().getCount());
        View first = grid.getAdapter().getView(0, null, grid);
        assertEquals("Sample Camera", ((TextView) first.findViewById(R.id.name)).getText().toString());
        grid.performItemClick(first, 0, 0);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(STORE + "com.example.samplecamera", store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
    }

    @Test
    public void menuAppsButtonListsCachedApps() throws IOException {
        // A cache file with one entry, bundle_type 1 and bundle_id 42, is written before launch,
        // and the menu's list is read from it.
        try (FileWriter cache = new FileWriter(new File(RuntimeEnvironment.getApplication().getCacheDir(),
                "cross_apps.txt.replace"))) {
            cache.write("[{\"priority\": 1, \"title\": \"Cached Page\", \"bundle_id\": \"42\", \"icon_url\": \"\","
                    + " \"direct_link\": \"https://www.facebook.com/42\", \"bundle_type\": 1, \"res_id\": \"\"}]");
        }
        MainActivity activity = HomeLauncher.launch();
        activity.findViewById(R.id.btn_ads).performClick();
        GridView grid = shownGrid(activity);
        assertEquals(1, grid.getAdapter().getCount());
        // The tap opens the app-scheme page link built from the bundle id, not the entry's direct
        // web link.
        grid.performItemClick(null, 0, 0);
        assertEquals("fb://page/42", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void rewardedVideoGivesTenAdFreeMinutes() {
        MainActivity activity = HomeLauncher.launch();
        // Without a loaded video, the watch button only shows the failure toast.
        watchRemoveAdsVideo(activity);
        assertEquals(activity.getString(R.string.msg_load_reward_ad_fail), ShadowToast.getTextOfLatestToast());

        RewardedVideoAd video = MobileAds.getRewardedVideoAdInstance(activity);
        video.deliverLoadedAd();
        watchRemoveAdsVideo(activity);
        video.watchToTheEnd(new TestReward());
        // The start time is stored as the reward moment, within a minute of now. The banner turns
        // invisible, remove-ads gone and the apps button invisible.
        long start = SharedPrefs.getLong2(activity, SharedPrefs.AD_FREE_START_TIME_KEY, 0L);
        assertTrue(System.currentTimeMillis() - start < MINUTE);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.home_adView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_remove_ads).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.btn_ads).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView time = activity.findViewById(R.id.text_time);
        assertEquals(View.VISIBLE, time.getVisibility());
        // Just after the reward the countdown reads 09:5x, ten minutes less one second.
        assertTrue(time.getText().toString().startsWith("09:5"));

        // Moving the start ten minutes back ends the period. On the next tick the countdown hides,
        // and the banner and both buttons show again.
        SharedPrefs.setLong(activity, SharedPrefs.AD_FREE_START_TIME_KEY, start - 10 * MINUTE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, time.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.home_adView).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_remove_ads).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_ads).getVisibility());
    }

    @Test
    public void menuShareAndFeedbackOpenChoosers() {
        MainActivity activity = HomeLauncher.launch();
        activity.findViewById(R.id.btn_share).performClick();
        // Share starts a chooser wrapping an ACTION_SEND whose text begins with the app name and
        // its store link.
        Intent share = chosen(activity);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Photo Blender: " + STORE));

        activity.findViewById(R.id.btn_feedback).performClick();
        // Feedback wraps a mailto intent to the address in the app's email resource, with a fixed
        // subject.
        Intent mail = chosen(activity);
        assertEquals("mailto", mail.getScheme());
        assertEquals(activity.getString(R.string.elmevik_email), mail.getData().getSchemeSpecificPart());
        assertEquals("Photo Blender: Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void shareMenuOpensPagesAndCloses() {
        MainActivity activity = HomeLauncher.launch();
        showShareMenu(activity);
        // The two page buttons start view intents on the share pages' URLs.
        activity.findViewById(R.id.btn_face).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString()
                .startsWith("https://www.facebook.com/sharer/sharer.php?u="));
        activity.findViewById(R.id.btn_tw).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString()
                .startsWith("https://twitter.com/intent/tweet?url="));
        // The menu's exit button removes it; after idle(), layout_navi holds no fragment.
        activity.findViewById(R.id.btn_navi_exit).performClick();
        HomeLauncher.idle();
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.layout_navi));

        showShareMenu(activity);
        // Back with the menu on the back stack pops the menu rather than finishing the activity.
        activity.onBackPressed();
        HomeLauncher.idle();
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.layout_navi));
        assertFalse(activity.isFinishing());
    }

    private static void showShareMenu(MainActivity activity) {
        // The menu is added with addToBackStack so a back press pops it; idle() runs the commit.
        activity.getSupportFragmentManager().beginTransaction()
                .add(R.id.layout_navi, new ShareMenuFragment()).addToBackStack(null).commit();
        HomeLauncher.idle();
    }

    private static GridView shownGrid(MainActivity activity) {
        // idle() first lets the dialog fragment commit. It is then found by tag and must be
        // showing before its grid is read.
        HomeLauncher.idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("crsDialogFragment");
        assertTrue(dialog.getDialog().isShowing());
        return dialog.requireView().findViewById(R.id.grid_view);
    }

    private static Intent chosen(MainActivity activity) {
        // The next started intent must be a chooser; the intent it offers is unwrapped and
        // returned.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static void watchRemoveAdsVideo(MainActivity activity) {
        // Opens the remove-ads dialog and taps its watch button; idle() runs what the tap posted.
        activity.findViewById(R.id.btn_remove_ads).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_watch_ads).performClick();
        HomeLauncher.idle();
    }

    /**
     * A reward of ten minutes, the amount that starts the countdown near 10:00.
     */
    private static class TestReward implements RewardItem {
        public String getType() { return "minutes"; }

        public int getAmount() { return 10; }
    }

    /**
     * Fake native ad with fixed text. Its icon and star rating are null, and the exit sheet still
     * shows with them null.
     */
    private static class TestNativeAd extends UnifiedNativeAd {
        public String getHeadline() { return "Headline"; }

        public String getBody() { return "Body"; }

        public String getCallToAction() { return "Install"; }

        public NativeAd.Image getIcon() { return null; }

        public String getAdvertiser() { return "Advertiser"; }

        public Double getStarRating() { return null; }

        public void destroy() { }
    }
}
