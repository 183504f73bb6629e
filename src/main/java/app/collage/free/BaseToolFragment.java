package app.collage.free;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.h0;
import androidx.annotation.i0;
import androidx.appcompat.app.c_2;
import androidx.fragment.app.Fragment;

import app.decor.R;

public abstract class BaseToolFragment extends Fragment implements View.OnClickListener {

    protected static final int REQUEST_CODE_RATIONALE = 101;
    protected final int permissionCode = 100;
    private c_2 dialog;


    protected abstract void initViews();

    protected View findViewCompat(int viewId) {

        return h1().findViewById(viewId);
    }

    @Override
    public void onClick(View v) {

    }

    protected void requestPermissionWithRationale(final String permission, String rationale, final int requestCode) {
        // When the platform says a rationale should be shown, a dialog comes first and the request
        // runs only on its positive button. Otherwise the request runs at once.
        if (androidx.core.app.a_2.a(B0(), permission)) {

            showAlertDialog(U(R.string.permission_title_rationale), rationale,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Request the permission again
                            androidx.core.app.a_2.a(B0(), new String[]{permission}, requestCode);
                        }
                    }, U(R.string.label_ok), null, U(R.string.label_cancel));
        } else {

            // Request permission directly
            androidx.core.app.a_2.a(B0(), new String[]{permission}, requestCode);
        }
    }

    @Override
    public void a(View v, @i0 Bundle savedInstanceState) {
        super.a(v, savedInstanceState);
        // Views are looked up only after the fragment's view exists, so subclasses can use
        // findViewCompat inside initViews.
        initViews();
    }

    /**
     * Sets up the shared image loader that IconAdapter uses for asset paths. It must run before
     * icons load.
     */
    public void initImageLoader(Context context) {

        c.c.a.c.c_2 options = new c.c.a.c.c_2.b_2()
                .a(new c.c.a.c.l.c_2(200))
                .c(true)
                .a(true)
                .a();

        c.c.a.c.e_2.b_2 imageLoaderConfiguration = new c.c.a.c.e_2.b_2(context);
        // Three threads with last-in-first-out order, so the most recently requested images load
        // first.
        imageLoaderConfiguration.h(3);
        imageLoaderConfiguration.b();
        imageLoaderConfiguration.a(c.c.a.c.j.g.LIFO);
        imageLoaderConfiguration.a(options);
        c.c.a.c.d_2.m().a(imageLoaderConfiguration.a());

    }

    protected void showAlertDialog(@i0 String title, @i0 String message,
                                   @i0 DialogInterface.OnClickListener onPositiveButtonClickListener,
                                   @h0 String positiveText,
                                   @i0 DialogInterface.OnClickListener onNegativeButtonClickListener,
                                   @h0 String negativeText) {
        c_2.a_2 builder = new c_2.a_2(B0());
        builder.b(title);
        builder.a(message);
        builder.c(positiveText, onPositiveButtonClickListener);
        builder.a(negativeText, onNegativeButtonClickListener);
        // The built dialog is kept in a field. Nothing here dismisses it.
        dialog = builder.c();
    }

    ;

    public abstract void onReady();

}
