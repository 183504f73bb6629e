/*
 * Shows a horizontal list of text background choices and forwards each pick to the ColorListener
 * set through setColorListener: an asset path goes to onHybridBackgroundSelected, and a color or
 * int goes to onColorSelected. HybridBackgroundAdapter calls back into this fragment through the
 * three callback interfaces it implements. After layout, the panel is shifted down by an offset
 * computed from the screen height, its own height, the tab layout height and the status bar.
 */
package elmevik.com.photoblender.sticker.text;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import elmevik.com.photoblender.editor.HybridBackgroundAdapter;
import elmevik.com.photoblender.listener.ColorCallback;
import elmevik.com.photoblender.listener.IntCallback;
import elmevik.com.photoblender.listener.PathCallback;
import elmevik.com.photoblender.util.AppPreferences;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;
import elmevik.com.photoblender.util.AppLog;
import com.lib.collageview.utils.ScreenUtils;

public class BackgroundColorFragment extends SubTextFragment implements ColorCallback, PathCallback, IntCallback {
	private static final String logTag = BackgroundColorFragment.class.getSimpleName();

	private ColorListener colorListener;
	private HybridBackgroundAdapter paletteAdapter;
	private RecyclerView paletteRecycler;

	public void setPaletteProgress(int progress) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_tab_bg_tint_text, container, false);
	}

	@Override
	public void onPath(String pathAssets) {
		AppLog.log("onMenuHybridBackgroundClickListener=" + pathAssets);
		// Without a ColorListener every pick is dropped, and the same holds for onColor and onInt.
		if (this.colorListener != null) {
			this.colorListener.onHybridBackgroundSelected(pathAssets);
		}
	}

	@Override
	public void onColor(@ColorInt int color) {
		AppLog.log("onMenuColorBackgroundClickListener=" + color);
		if (this.colorListener != null) {
			this.colorListener.onColorSelected(color);
		}
	}

	/**
	 * The int takes the same route as onColor and reaches onColorSelected unchanged.
	 */
	@Override
	public void onInt(int padding) {
		AppLog.logWithTag(logTag, "onColorChanged=" + padding);
		if (this.colorListener != null) {
			this.colorListener.onColorSelected(padding);
		}
	}

	@Override
	public void onViewCreated(final View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Without arguments nothing is set up: no list, no expand handler and no offset.
		if (getArguments() == null) {
			return;
		}
		getArguments().getInt("EXTRA_TEXT_COLOR_1");
		int colorPaletteBar = AppPreferences.getInstance().getInt("KEY_BG_COLOR_TEXT", Color.BLACK);
		if (colorPaletteBar == 0) {
			colorPaletteBar = Color.BLACK;
		}
		this.paletteAdapter = new HybridBackgroundAdapter(getActivity());
		// The adapter reports picks to this fragment, which relays them to colorListener.
		this.paletteAdapter.setListener(this);
		this.paletteRecycler = (RecyclerView) getView().findViewById(R.id.recycle_view_backgound);
		this.paletteRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), 0, false));
		this.paletteRecycler.setAdapter(this.paletteAdapter);
		AppLog.logWithTag(logTag, "onColorSelected mTextPaletteBar=" + colorPaletteBar + "_|_NO_COLOR_VALUE=30212");
		view.findViewById(R.id.ivExpand).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (BackgroundColorFragment.this.fragmentListener != null) {
					// Index 1 marks this panel; TextSizeFragment sends 2 and TextEditorFragment
					// sends 3.
					BackgroundColorFragment.this.fragmentListener.onExpandClick(1);
				}
			}
		});

		// Posted so it runs after layout, when view.getHeight() holds the measured height instead
		// of 0.
		view.post(new Runnable() {
			@Override
			public void run() {
				AppLog.logWithTag(BackgroundColorFragment.logTag, "screenHeight=" + BackgroundColorFragment.this.getResources().getDisplayMetrics().heightPixels + "_viewHeight=" + view.getHeight());
				// The offset is screen height minus view height minus tab layout height minus
				// status bar height. With a 1920 screen, a 400 view, a 150 tab layout and a 60
				// status bar it is 1310, so a view laid out at the top ends at 1710.
				float height = (((float) ScreenUtils.getScreenHeight(BackgroundColorFragment.this.getContext())) - ((float) view.getHeight())) - BackgroundColorFragment.this.getArguments().getFloat("EXTRA_TAB_LAYOUT_HEIGHT");
				AppLog.logWithTag(BackgroundColorFragment.logTag, "Utils.getScreenHeight(getContext())=" + ScreenUtils.getScreenHeight(BackgroundColorFragment.this.getContext()));
				AppLog.logWithTag(BackgroundColorFragment.logTag, "getArguments().getFloat(Statistic.EXTRA_TAB_LAYOUT_HEIGHT)=" + BackgroundColorFragment.this.getArguments().getFloat("EXTRA_TAB_LAYOUT_HEIGHT"));
				AppLog.logWithTag(BackgroundColorFragment.logTag, "Utils.getStatusBarHeight(getContext())=" + ScreenUtils.getStatusBarHeight(BackgroundColorFragment.this.getContext()));
				height -= (float) ScreenUtils.getStatusBarHeight(BackgroundColorFragment.this.getContext());
				AppLog.logWithTag(BackgroundColorFragment.logTag, "height=" + height);
				view.setTranslationY(height);
			}
		});

		// An empty click listener makes the panel clickable, so taps on it don't fall through to
		// views below.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
	}

	public BackgroundColorFragment setColorListener(ColorListener colorListener) {
		this.colorListener = colorListener;
		return this;
	}

	/**
	 * onColorSelected gets both the palette colors and the values passed to onInt.
	 */
	public interface ColorListener {
		void onHybridBackgroundSelected(String pathAssets);

		void onColorSelected(int i);
	}
}
