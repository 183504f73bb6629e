package elmevik.com.photoblender.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;

import elmevik.com.photoblender.fragment.DialogBaseFragment;
import elmevik.com.photoblender.fragment.StudioFragment;
import elmevik.com.photoblender.util.RemoteConfigHelper;

/**
 * Hosts the editor modes in content_main. The mode comes in the "0x00" extra: 1 blender,
 * 2 square, 3 PiP, 4 scrapbook, 5 collage, 6 mirror, 7 studio.
 */
public class FunctionActivity extends BaseActivity {

    public static final String EXTRA_MODE = "0x00";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_function);
        initImageLoader();
        setLightStatusBar(this);
        RemoteConfigHelper.fetchConfig(this);

        if (savedInstanceState == null) {
            showMode(getIntent().getIntExtra(EXTRA_MODE, 0));
        }
    }

    private void showMode(int mode) {
        switch (mode) {
            case 7:
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.content_main, StudioFragment.newInstance(getIntent().getExtras()))
                        .commit();
                break;
            default:
                finish();
                break;
        }
    }

    /**
     * Back goes to the screen shown in content_main.
     */
    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_main);
        if (fragment instanceof DialogBaseFragment) {
            ((DialogBaseFragment) fragment).onAdjustCleared();
        } else {
            super.onBackPressed();
        }
    }
}
