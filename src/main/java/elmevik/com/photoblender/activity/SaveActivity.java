/*
 * Shows an image saved by the editor and offers share, delete, open-in-viewer, home and exit
 * actions. onCreate reads the image path and a view type from the launching intent's extras.
 * setupImage then loads the file into the preview and wires the share and delete containers to a
 * separate listener. The exit, home and gallery buttons use the activity itself as listener, and
 * every URI handed to another app comes from getShareUri. Leaving through back, exit or home
 * finishes the screen and may show an interstitial ad, and onDestroy posts message code 123 to
 * StudioFragment's handler.
 */
package elmevik.com.photoblender.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.FileProvider;

import elmevik.com.photoblender.MainActivity;
import elmevik.com.photoblender.fragment.StudioFragment;
import elmevik.com.photoblender.util.FileUtils;
import elmevik.com.photoblender.util.RemoteConfigHelper;
import elmevik.com.photoblender.util.SharedPrefs;
import elmevik.com.photoblender.util.ShareUtils;

import com.elmevik.core.AdBannerBuilder;
import com.elmevik.core.AdManager;
import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

public class SaveActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code checked in onActivityResult, where the literal 1234 must stay equal to this
     * value for the result to be handled.
     */
    public static final int REQUEST_CODE_PICK_IMAGE = 1234;
    /**
     * Absolute path of the saved image, filled from the "save_img_file_path" extra in onCreate; it
     * must be set before setupImage runs, because new File(null) throws.
     */
    private String imagePath;
    private ImageView photoView;
    private LinearLayoutCompat shareButton;
    private LinearLayoutCompat deleteButton;

    private File imageFile;
    private String viewType;

    public SaveActivity() {
        imagePath = null;
    }

    /**
     * Looks up the preview and the two action containers that setupImage wires later, and routes
     * the exit, home and gallery buttons to onClick.
     */
    private void initViews() {
        photoView = (ImageView) findViewById(R.id.iv_photo_save);
        shareButton = (LinearLayoutCompat) findViewById(R.id.ib_share);
        deleteButton = (LinearLayoutCompat) findViewById(R.id.ib_del);
        findViewById(R.id.btn_save_exit).setOnClickListener(this);
        findViewById(R.id.btn_save_home).setOnClickListener(this);
        findViewById(R.id.btn_save_gallry).setOnClickListener(this);
    }

    /**
     * Loads a banner into the save_adView container only when the ad-free flag in SharedPrefs is
     * not active.
     */
    private void loadBannerAd() {
        if (!SharedPrefs.isAdFreeActive(this)) {
            AdBannerBuilder.create(this, (FrameLayout) findViewById(R.id.save_adView))
                    .setAdUnitId(getString(R.string.admob_banner_ad))
                    .load();
        }
    }

    private void setupImage() {
        if (getIntent() != null) {
            this.imageFile = new File(this.imagePath);
            ImageLoader.getInstance().displayImage("file:///" + this.imageFile.getPath(), this.photoView);
        }
        this.shareButton.setOnClickListener(clickListener);
        this.deleteButton.setOnClickListener(clickListener);
    }

    /**
     * Handles only the share and delete containers; any other id matches no case and does nothing.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ib_share:
                    // Shares through the URI from getShareUri rather than the raw path, so newer
                    // platform versions get a content URI.
                    ShareUtils.share(SaveActivity.this, ShareUtils.fromUri(getShareUri(imageFile, getApplicationContext())), true);
                    break;
                case R.id.ib_del:
                    {
                    	{
                    		// Deletion runs only from the positive button of the confirmation
                    		// dialog; the negative button just dismisses it.
                    		showAlertDialog( getString(R.string.Confirm), getString(R.string.dialog_message), ( di, i ) -> {
                    			FileUtils.deleteFile( getApplicationContext(), imagePath);
                    			Toast.makeText(SaveActivity.this, getString(R.string.delete_photo_success), 0).show();
                    			// Finishing right after deletion keeps the screen from showing a
                    			// file that no longer exists.
                    			finish();
                    		}, getString(R.string.yes), ( di, i ) -> di.dismiss(), getString(R.string.no) );
                    	}
                    }
            }
        }
    };


    private void openInViewer() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addFlags(1);
        intent.addFlags(268435456);
        intent.setDataAndType(getShareUri(this.imageFile, getApplicationContext()), "image/*");
        startActivity(intent);
    }

    /**
     * With the remote optimized setting on, an ad shows only once getInterstitialInterval()
     * seconds have passed since the time stored in RemoteConfigHelper.cachedInterval; with an
     * interval of 30 and the last show 20000 ms ago, 20000 < 30000 and nothing shows. Without that
     * setting, z alone decides.
     */
    private void showInterstitialAd(boolean z) {
        if (!SharedPrefs.isAdFreeActive(this)) {
            if (RemoteConfigHelper.isInterstitialOptimized()) {
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - RemoteConfigHelper.cachedInterval >= ((long) RemoteConfigHelper.getInterstitialInterval()) * 1000) {
                    AdManager.showInterstitial();
                    // Stores the show time so the next call measures the interval from this
                    // moment.
                    RemoteConfigHelper.cachedInterval = currentTimeMillis;
                }
            } else if (z) {
                AdManager.showInterstitial();
            }
        }
    }

    /**
     * On a successful result for the pick request, resolves the returned URI to a file path
     * through the _data column and opens that file in a viewer.
     */
    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i == 1234 && i2 == -1) {
            Uri data = intent.getData();
            String[] strArr = {"_data"};
            Cursor query = getContentResolver().query(data, strArr, null, null, null);
            query.moveToFirst();
            String string = query.getString(query.getColumnIndex(strArr[0]));
            query.close();
            Intent intent2 = new Intent();
            intent2.setAction("android.intent.action.VIEW");
            intent2.setFlags(268435456);
            intent2.setDataAndType(Uri.fromFile(new File(string)), "image/*");
            startActivity(intent2);
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes before requesting the interstitial, the same order the exit and home buttons
        // use.
        finish();
        showInterstitialAd(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save_exit:
                finish();
                showInterstitialAd(true);
                return;
            case R.id.btn_save_gallry:
                openInViewer();
                return;
            case R.id.btn_save_home:
                // Returns to MainActivity, then closes this screen.
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(268468224);
                startActivity(intent);
                finish();
                showInterstitialAd(true);
                return;
            default:
                return;
        }
    }

    /**
     * The window feature must be requested before super.onCreate and setContentView, since
     * requesting one after content is set throws.
     */
    @Override
    public void onCreate(Bundle bundle) {
        requestWindowFeature(8);
        super.onCreate(bundle);
        setContentView(R.layout.activity_save);
        getWindow().setSoftInputMode(3);
        getWindow().addFlags(1024);
        loadBannerAd();
        initViews();
        Intent intent = getIntent();
        // Requires the launching intent to carry extras holding both keys.
        viewType = intent.getExtras().getString("VIEW_TYPE");
        imagePath = intent.getExtras().getString("save_img_file_path");
        // Runs last because it needs both imagePath and the views found by initViews.
        setupImage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the studio screen, through its static handler and message code 123, that this
        // screen is gone; skipped when no handler is set.
        if (StudioFragment.handler != null) {
            Message message = new Message();
            message.what = 123;
            StudioFragment.handler.sendMessage(message);
        }
    }

    private Uri getShareUri(File file, Context context) {
        if (Build.VERSION.SDK_INT >= 24) {
            return FileProvider.getUriForFile(context, "com.elmevik.editor.photomaker.pip.camera.collagemaker.provider", file);
        }
        return Uri.fromFile(file);
    }
}
