/*
 * Runs the home screen, a two-page swipe menu whose fragments call back here to open
 * FunctionActivity with a numeric mode in the extra "0x00", share the app, send feedback or offer
 * ad removal. onCreate fetches remote config, loads a native banner and a batch of native ads into
 * NativeAdCache, then asks for storage permissions. Once they are granted, it creates SAVE_DIR and
 * loads icons, stickers and templates on a background thread before rebuilding the menu. Earning a
 * rewarded-video reward stores a start time in SharedPrefs that drives a ten-minute countdown in
 * countdownRunnable, which onPause stops and onResume restarts. Interstitials go through
 * showInterstitialIfNeeded, which respects that window and a remote-configured minimum interval.
 */
package elmevik.com.photoblender;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import elmevik.com.photoblender.activity.BaseActivity;
import elmevik.com.photoblender.activity.FunctionActivity;
import elmevik.com.photoblender.adapter.TabPagerAdapter;
import elmevik.com.photoblender.custom.viewpager.WrapContentHeightViewPager;
import elmevik.com.photoblender.fragment.ShareMenuFragment;
import elmevik.com.photoblender.menu.MenuOneFragment;
import elmevik.com.photoblender.menu.MenuTwoFragment;
import elmevik.com.photoblender.helper.dialog.ProgressDialogHelper;
import elmevik.com.photoblender.template.TemplateLoader;
import elmevik.com.photoblender.util.AppState;
import elmevik.com.photoblender.util.BagIconRegistry;
import elmevik.com.photoblender.util.RemoteConfigHelper;
import elmevik.com.photoblender.util.SharedPrefs;
import elmevik.com.photoblender.util.ShareUtils;
import elmevik.com.photoblender.util.StickerRepository;

import com.elmevik.core.AdManager;
import com.elmevik.core.CrossAppsDialog;
import com.elmevik.core.ExitDialogManager;
import com.elmevik.core.IntentHelper;
import com.elmevik.core.NativeAdCache;
import com.elmevik.core.NativeAdLoader;
import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.karumi.dexter.Dexter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.IOException;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import org.xmlpull.v1.XmlPullParserException;

public class MainActivity extends BaseActivity implements View.OnClickListener, MenuOneFragment.MenuOneListener, MenuTwoFragment.MenuTwoListener, RewardedVideoAdListener {
    /**
     * Request code for the settings screen opened from the permission dialog; onActivityResult
     * matches it to ask for the permissions again.
     */
    private static final int REQUEST_CODE_SETTINGS = 101;
    /**
     * Number of native ads requested in one loadAds call by loadAdMobNative.
     */
    private static final int AD_COUNT = 3;

    public static int selectedIndex = -1;
    /**
     * Built once when the class loads, from the external storage root, then the Pictures folder,
     * then AppState.FOLDER_NAME; createSaveDirectory makes it after permissions are granted.
     */
    public static String SAVE_DIR = Environment.getExternalStorageDirectory()
            + File.separator
            + Environment.DIRECTORY_PICTURES
            + File.separator
            + AppState.FOLDER_NAME;


    private ImageView imgShow;

    private WrapContentHeightViewPager viewPager = null;
    private CircleIndicator indicator = null;
    private TabPagerAdapter pagerAdapter = null;
    private Intent launchIntent = null;

    private ExitDialogManager nativeAdHelper;

    private TextView textTime;
    private FrameLayout adContainer;

    private RewardedVideoAd rewardedAd;


    // Handler dùng để update thời gian
    private Handler handler = new Handler();

    // Kiểm tra trạng thái quảng cáo
    private boolean nativeAdLoaded;
    /**
     * Cleared when a rewarded video opens and set by onRewarded, so onRewardedVideoAdClosed only
     * starts the ad-free time when the reward fired during that showing.
     */
    private boolean rewardEarned;

    // Đếm ngược thời gian tắt quảng cáo
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Ten minutes in milliseconds: 10 * 60 * 1000 = 600000.
            long duration = 10 * 60 * 1000;

            // Example: with a start stored three minutes ago, elapsed is 180000 and timeLeft is
            // 420000, shown as 07:00. A missing key reads as 0, which makes elapsed the whole
            // current epoch time, so the countdown ends at once.
            long startTime = SharedPrefs.getLong2(MainActivity.this, "KEY_REMOVE_ADS_START_TIME", 0L);
            long elapsedTime = System.currentTimeMillis() - startTime;  // Tính lượng thời gian đã trôi qua

            // Tính thời gian còn lại (timeLeft) bằng cách trừ đi thời gian đã trôi qua từ tổng thời gian
            long timeLeft = duration - elapsedTime;
            // Format lại thời gian hiển thị (phút và giây)
            String formattedTime = formatTime(timeLeft);

            textTime.setText(formattedTime);
            textTime.setVisibility(View.VISIBLE);

            // When the window is over, the ads come back and the runnable is not posted again;
            // otherwise it reposts itself every second.
            if (timeLeft <= 0) {
                updateAdVisibility();
            } else {
                handler.postDelayed(this, 1000);  // Cập nhật mỗi giây
            }
        }
    };

    private void initNativeAdHelper() {
        // The exit helper is built with finish as its exit action, back not exiting directly and a
        // rate dialog enabled; handleExit consults it.
        nativeAdHelper = new ExitDialogManager.Builder(this,
                getString(R.string.admob_native_ad),
                this::finish)
                .setSkipAdDialog(false)
                .setExitOnBack(false)
                .setUseRateDialog(true)
                .build();
    }

    private void createSaveDirectory() {
        // mkdirs also creates missing parent folders; its result is ignored, so an existing folder
        // causes no problem.
        new File(SAVE_DIR).mkdirs();
    }

    private void loadNativeAds() {
        NativeAdLoader helper = new NativeAdLoader.Builder(this)
                .setContainer(adContainer)
                .setLayout(R.layout.layout_native_ads)
                .setAdUnitId(getString(R.string.admob_native_ad))
                .build();

        helper.setListener(new NativeAdLoader.Listener() {
            @Override
            public void onAdLoaded() {
                // Recorded so updateAdVisibility can later hide the placeholder image. While
                // ad-free, the container is made INVISIBLE, which keeps its space, instead of
                // showing the ad; otherwise the placeholder image gives way to the ad.
                nativeAdLoaded = true;
                if (SharedPrefs.isAdFreeActive(MainActivity.this)) {
                    adContainer.setVisibility(View.INVISIBLE);
                } else {
                    imgShow.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // On failure the placeholder image stays visible.
                imgShow.setVisibility(View.VISIBLE);
            }
        });

        helper.load();
    }

    /**
     * Must run before loadNativeAds and setupViewPager, which use adContainer, imgShow, viewPager
     * and indicator.
     */
    private void initViews() {
        textTime = findViewById(R.id.text_time);
        imgShow = findViewById(R.id.img_show);
        viewPager = findViewById(R.id.view_pager_menu);
        indicator = findViewById(R.id.indicator);
        adContainer = findViewById(R.id.home_adView);

        findViewById(R.id.btn_studio_home).setOnClickListener(this);
        findViewById(R.id.btn_ads_home).setOnClickListener(this);
    }



    private void setupViewPager() {
        // A new adapter replaces any earlier one, so getFragmentAt always reads from the latest
        // build; onCreate, the permission callback and the asset loader each call this.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());

        MenuOneFragment fragmentOne = MenuOneFragment.newInstance();
        fragmentOne.setListener(this);
        pagerAdapter.addFragment(fragmentOne);

        MenuTwoFragment fragmentTwo = MenuTwoFragment.newInstance();
        fragmentTwo.setListener(this);
        pagerAdapter.addFragment(fragmentTwo);

        viewPager.setAdapter(pagerAdapter);
        indicator.setViewPager(viewPager);
    }

    private void loadAdMobNative() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.admob_native_ad));
        // Each loaded ad is added to the shared NativeAdCache; load failures are ignored.
        builder.forUnifiedNativeAd((UnifiedNativeAd.OnUnifiedNativeAdLoadedListener) nativeAd -> NativeAdCache.getInstance().add(nativeAd));
        AdLoader adLoader = builder.withAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        }).build();
        // Asks for AD_COUNT (3) ads in a single request.
        adLoader.loadAds(new AdRequest.Builder().build(), AD_COUNT);
    }

    private void loadRewardedAd() {
        // The first call creates the rewarded instance and registers this activity as its
        // listener; later calls only request a new ad on the existing instance.
        if (rewardedAd == null) {
            rewardedAd = MobileAds.getRewardedVideoAdInstance(this);
            rewardedAd.setRewardedVideoAdListener(this);
            rewardedAd.loadAd(getString(R.string.admod_rewarded_id),
                    new AdRequest.Builder().build());
        } else {
            rewardedAd.loadAd(getString(R.string.admod_rewarded_id),
                    new AdRequest.Builder().build());
        }
    }

    @SuppressLint("StaticFieldLeak")
    private void loadAssetsAsync() {
        // The progress dialog is created here on the main thread and shown in onPreExecute, before
        // the background work starts.
        final ProgressDialog progressDialog = ProgressDialogHelper.create(this, getString(R.string.Please));
        // Both image loader caches are emptied before the assets are reloaded.
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiskCache();

        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    // The loads run in order. An IOException or XmlPullParserException from any
                    // step skips the remaining ones and is only printed, and onPostExecute still
                    // runs.
                    BagIconRegistry.loadBagIcons();
                    StickerRepository.loadStickers();
                    TemplateLoader.init();
                    TemplateLoader.load(MainActivity.this, 17);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progressDialog.show();
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // The activity may have been destroyed during loading; returning here avoids
                // touching its dialog or views.
                if (MainActivity.this.isDestroyed()) {
                    return;
                }
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // The menu is rebuilt now that loading has finished.
                setupViewPager();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void updateAdVisibility() {
        // Ends the ad-free display: the timer is hidden and the ad container is shown. The
        // placeholder image is hidden only if a native ad actually loaded, so a failed load keeps
        // the placeholder.
        textTime.setVisibility(View.GONE);
        adContainer.setVisibility(View.VISIBLE);
        if(nativeAdLoaded) {
            imgShow.setVisibility(View.GONE);
        }

        // Each page is skipped when the adapter returns something other than the expected fragment
        // type.
        Fragment fragmentOne = getFragmentAt(0);
        if (fragmentOne instanceof MenuOneFragment) {
            ((MenuOneFragment) fragmentOne).setAdsVisible(true);
        }

        Fragment fragmentTwo = getFragmentAt(1);
        if (fragmentTwo instanceof MenuTwoFragment) {
            ((MenuTwoFragment) fragmentTwo).setAdsVisible(true);
        }
    }

    private void requestPermissions() {
        MultiplePermissionsListener dialogMultiplePermissionsListener = new MultiplePermissionsListener() {
            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
                // Goes straight on with the system request without showing a rationale.
                token.continuePermissionRequest();
            }

            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                if (report.areAllPermissionsGranted()) {
                    // With all three permissions granted, the save folder is made and the menu and
                    // assets are set up; otherwise the permission dialog's button closes the
                    // activity.
                    createSaveDirectory();

                    setupViewPager();
                    loadAssetsAsync();
                } else {
                    IntentHelper.showPermissionDialog(MainActivity.this, REQUEST_CODE_SETTINGS, (dialog, which) -> finish());
                }
            }
        };

        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_WIFI_STATE)
                .withListener(dialogMultiplePermissionsListener)
                .withErrorListener(error ->
                        Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show())
                .onSameThread()
                .check();
    }

    private void handleExit() {
        // While ad-free, the activity finishes unless the exit helper has a rate dialog ready.
        // Otherwise back handling goes to the helper, and an interstitial is requested when it
        // returns true.
        if (SharedPrefs.isAdFreeActive(this)) {
            if (!nativeAdHelper.isRateReady()) { finish(); }
        } else {
            if (nativeAdHelper.handleBackPress()) {
                showInterstitialIfNeeded(true);
            }
        }
    }

    /** ======================================================================== **/
    /** ================================ Override methods ====================== **/
    /** ===================================================================== * **/
    @Override
    public void openStudio() {
        launchIntent = new Intent(this, FunctionActivity.class);
        launchIntent.putExtra("0x00", 7);
        startActivity(launchIntent);
        // The flag is true when the current millisecond count is even, so about half of the opens
        // request an interstitial; optimized interval mode ignores this flag.
        showInterstitialIfNeeded(System.currentTimeMillis() % 2 == 0);
    }

    @Override
    public void openMirror() {
        launchIntent = new Intent(this, FunctionActivity.class);
        launchIntent.putExtra("0x00", 6);
        startActivity(launchIntent);
    }

    @Override
    public void openBlender() {
        launchIntent = new Intent(this, FunctionActivity.class);
        launchIntent.putExtra("0x00", 1);
        startActivity(launchIntent);
    }

    @Override
    public void openPip() {
        launchIntent = new Intent(this, FunctionActivity.class);
        launchIntent.putExtra("0x00", 3);
        startActivity(launchIntent);
    }

    public void loadRewardAds() {
        // Acts only when remote config allows rewarded ad removal. It sets up the rewarded ad and,
        // when not already ad-free, shows the first page's ad controls.
        if (RemoteConfigHelper.hasRewardedAdRemoval()) {
            // Because rewardedAd is now non-null, loadRewardedAd takes its reload branch and only
            // requests an ad.
            rewardedAd = MobileAds.getRewardedVideoAdInstance(this);
            rewardedAd.setRewardedVideoAdListener(this);
            loadRewardedAd();

            if (!SharedPrefs.isAdFreeActive(this)) {
                Fragment fragmentOne = getFragmentAt(0);
                if (fragmentOne instanceof MenuOneFragment) {
                    ((MenuOneFragment) fragmentOne).setAdsVisible(true);
                }
            }
        }
    }

    public void showRewardAd() {
        // Shows the video only when one has loaded; otherwise a toast reports the failure and a
        // fresh load starts for the next try.
        if (rewardedAd != null && rewardedAd.isLoaded()) {
            rewardedAd.show();
        } else {
            Toast.makeText(this, R.string.msg_load_reward_ad_fail, Toast.LENGTH_SHORT).show();
            loadRewardedAd();
        }
    }

    @Override
    public void onRewardedVideoAdClosed() {
        if (rewardEarned) {
            // The stored start time is what countdownRunnable and onResume read later, so the
            // ad-free window lasts past leaving this screen.
            SharedPrefs.setLong(this, "KEY_REMOVE_ADS_START_TIME", System.currentTimeMillis());

            adContainer.setVisibility(View.INVISIBLE);
            imgShow.setVisibility(View.VISIBLE);

            Fragment fragmentOne = getFragmentAt(0);
            if (fragmentOne instanceof MenuOneFragment) {
                ((MenuOneFragment) fragmentOne).setAdsVisible(false);
            }

            Fragment fragmentTwo = getFragmentAt(1);
            if (fragmentTwo instanceof MenuTwoFragment) {
                ((MenuTwoFragment) fragmentTwo).setAdsVisible(false);
            }

            // The first countdown tick runs one second later.
            handler.postDelayed(countdownRunnable, 1000);  // Cập nhật mỗi giây
        }


        // Load lại rewarded ads
        loadRewardedAd();
    }

    @Override
    public void onRewardedVideoAdLoaded() { }

    @Override
    public void onRewardedVideoAdOpened() {
        // Cleared at each opening so that a reward from an earlier showing cannot carry over.
        rewardEarned = false;
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        rewardEarned = true;
        RemoteConfigHelper.logEvent(this, "btn_remove_ad_rewarded", "step3");
    }

    @Override
    public void onRewardedVideoStarted() { }

    @Override
    public void onRewardedVideoAdLeftApplication() { }

    @Override
    public void onRewardedVideoCompleted() { }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
    }


    @Override
    public void removeAds() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.dialog_remove_ads, null);

        // Tạo AlertDialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();

        // Xử lý sự kiện nút "Watch Ads"
        dialogView.findViewById(R.id.btn_watch_ads).setOnClickListener(v -> {
            RemoteConfigHelper.logEvent(this, "btn_remove_ad_watched_video", "step2");
            // The dialog is dismissed after the video is requested, whether or not one had loaded.
            showRewardAd();
            dialog.dismiss();
        });

        // Xử lý sự kiện nút "Cancel"
        dialogView.findViewById(R.id.btn_cancel).setOnClickListener(v -> dialog.dismiss());

        // Hiển thị dialog
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_SETTINGS) {
            // Returning from the settings screen opened by the permission dialog asks for the
            // permissions again, whatever the result code.
            requestPermissions();
        }
    }

    @Override
    public void onBackPressed() {
        // A fragment in the layout_navi container takes back presses first. A ShareMenuFragment is
        // popped, any other fragment there leaves the press with no action, and when there is none
        // the exit flow runs.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.layout_navi);
        if (fragment != null) {
            if (fragment instanceof ShareMenuFragment) { getSupportFragmentManager().popBackStack(); }
        } else {
            handleExit();
        }
    }

    @Override
    public void onClick(View view) {
        // btn_ads_home does the same as openAds, and btn_studio_home the same as openStudio.
        switch (view.getId()) {
            case R.id.btn_ads_home:
                CrossAppsDialog crsDialog = new CrossAppsDialog();
                crsDialog.setCancelable(true);
                crsDialog.show(getSupportFragmentManager(), "crsDialogFragment");
                // Hiển thị qc sau khi mở ứng dụng khác
                showInterstitialIfNeeded(true);
                break;
            case R.id.btn_studio_home:
                launchIntent = new Intent(this, FunctionActivity.class);
                launchIntent.putExtra("0x00", 7);
                startActivity(launchIntent);
                showInterstitialIfNeeded(System.currentTimeMillis() % 2 == 0);
                break;
        }
    }

    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        {
            // Remote config fetching starts first, so that later checks such as
            // hasRewardedAdRemoval can use it.
            RemoteConfigHelper.fetchConfig(this);
        }

        initImageLoader();
        initViews();
        loadNativeAds();
        initNativeAdHelper();
        // The menu is also built here so that pagerAdapter exists before onResume calls
        // getFragmentAt, even before permissions are granted.
        setupViewPager();
        setLightStatusBar(this);

        {
            // Khởi tạo AdMob Native Ad
            loadAdMobNative();
            // Requets quyen su dung dien thoai
            requestPermissions();
        }
    }

    @Override
    protected void onDestroy() {
        // The rewarded ad is destroyed before super.onDestroy; the shared ad manager and the
        // native ad cache are released after it.
        if (rewardedAd != null) {
            rewardedAd.destroy(this);
        }
        super.onDestroy();
        AdManager.destroy();
        NativeAdCache.getInstance().clear();
    }

    @Override
    protected void onPause() {
        if (rewardedAd != null) {
            rewardedAd.pause(this);
        }
        // Stops the countdown while paused; onResume posts it again if the window is still active.
        handler.removeCallbacks(countdownRunnable);  // Dừng lại handler khi ứng dụng không ở foreground
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (rewardedAd != null) {
            rewardedAd.resume((Context) this);
        }
        super.onResume();

        // While still ad-free, the countdown resumes one second later. Otherwise, with rewarded
        // removal enabled, the ads are shown again.
        if (SharedPrefs.isAdFreeActive(this)) {
            handler.postDelayed(countdownRunnable, 1000);  // Cập nhật mỗi giây
        } else {
            if (RemoteConfigHelper.hasRewardedAdRemoval()) {
                updateAdVisibility();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    // Phương thức định dạng thời gian, dùng để hiển thị minute:second duoi timer
    public String formatTime(long milliseconds) {
        // Example: 125000 ms gives 2 minutes and 125 % 60 = 5 seconds, shown as 02:05; minutes are
        // not capped at 59.
        long minutes = milliseconds / (60 * 1000);
        long seconds = (milliseconds / 1000) % 60;

        return String.format("%02d:%02d", minutes, seconds);
    }

    @Override
    public void openAds() {
        CrossAppsDialog crsDialog = new CrossAppsDialog();
        crsDialog.setCancelable(true);
        crsDialog.show(getSupportFragmentManager(), "crsDialogFragment");
        // Hiển thị qc sau khi mở ứng dụng khác
        showInterstitialIfNeeded(true);
    }

    @Override
    public void openSquare() {
        launchIntent = new Intent(this, FunctionActivity.class);
        launchIntent.putExtra("0x00", 2);
        startActivity(launchIntent);
    }

    @Override
    public void openCollage() {
        launchIntent = new Intent(this, FunctionActivity.class);
        launchIntent.putExtra("0x00", 5);
        startActivity(launchIntent);
    }

    @Override
    public void openScrapBook() {
        launchIntent = new Intent(this, FunctionActivity.class);
        launchIntent.putExtra("0x00", 4);
        startActivity(launchIntent);
    }

    @Override
    public void share() {
        ShareUtils.shareApp(this, getResources().getString(R.string.app_name));
    }

    @Override
    public void sendFeedback() {
        ShareUtils.sendFeedback(this, getResources().getString(R.string.app_name), getResources().getString(R.string.elmevik_email));
    }


    private void showInterstitialIfNeeded(boolean shouldShowAd) {
        // Nothing is shown during the ad-free window.
        if (SharedPrefs.isAdFreeActive(this)) return;

        // In optimized mode the caller's flag is ignored, and an interstitial shows only once the
        // remote interval has passed since the time kept in cachedInterval. For example, an
        // interval of 30 needs 30000 ms, after which cachedInterval is set to now.
        if (RemoteConfigHelper.isInterstitialOptimized()) {
            long currentTime = System.currentTimeMillis();
            long intervalSeconds = RemoteConfigHelper.getInterstitialInterval();

            if (currentTime - RemoteConfigHelper.cachedInterval >= intervalSeconds * 1000) {
                AdManager.showInterstitial();
                RemoteConfigHelper.cachedInterval = currentTime;
            }
        } else {
            if (shouldShowAd) {
                AdManager.showInterstitial();
            }
        }
    }

    /**
     * Reads pagerAdapter, so setupViewPager must have run first; the fragment comes from the
     * adapter's getItem.
     */
    private Fragment getFragmentAt(int position) {
        return pagerAdapter.getItem(position);
    }
}
