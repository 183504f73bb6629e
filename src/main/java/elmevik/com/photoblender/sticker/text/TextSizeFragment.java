/*
 * Shows a text size seek bar, a padding seek bar and three alignment buttons, and passes each
 * change to the TextSizeListener given by setListener. The size bar runs from 0 to 50 and is sent
 * as text sizes 14 to 64, while padding runs from 0 to 100 and is sent unchanged. Starting values
 * come from the arguments; the expand button reports index 2, and the panel shifts itself after
 * layout like the other text panels.
 */
package elmevik.com.photoblender.sticker.text;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;
import com.lib.collageview.sticker.text.TextDefaults;
import elmevik.com.photoblender.util.AppLog;
import com.lib.collageview.utils.ScreenUtils;

public class TextSizeFragment extends SubTextFragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

	private static final String logTag = TextSizeFragment.class.getSimpleName();
	/**
	 * Argument keys read in onViewCreated for the starting size and padding.
	 */
	public static final String textSizeKey = "EXTRA_TEXT_SIZE_KEY";
	public static final String textPaddingKey = "EXTRA_TEXT_SIZE_PADDING";

	private AppCompatSeekBar sizeSeekBar;
	private AppCompatSeekBar paddingSeekBar;
	private TextSizeListener listener;

	/**
	 * Needs onViewCreated to have run with arguments, since the seek bars are found there. A
	 * changed progress also reaches onProgressChanged, so the listener gets the new padding.
	 */
	public void setPaddingProgress(int progress) {
		this.paddingSeekBar.setProgress(progress);
	}

	/**
	 * Takes a raw progress, not a text size: size 30 is progress 16.
	 */
	public void setSizeProgress(int progress) {
		this.sizeSeekBar.setProgress(progress);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_tab_size_text, container, false);
	}

	@Override
	public void onClick(View v) {
		// Alignment taps are dropped while no listener is set.
		switch (v.getId()) {
			case R.id.ic_center_alignment:
				if (this.listener != null) {
					this.listener.onAlignCenter();
					return;
				}
				return;
			case R.id.ic_left_alignment:
				if (this.listener != null) {
					this.listener.onAlignLeft();
					return;
				}
				return;
			case R.id.ic_right_alignment:
				if (this.listener != null) {
					this.listener.onAlignRight();
					return;
				}
				return;
			default:
				return;
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// fromUser is not checked, so progress set in code reaches the listener too.
		switch (seekBar.getId()) {
			case R.id.sb_padding_text:
				if (this.listener != null) {
					this.listener.setTextPadding(progress);
					return;
				}
				return;
			case R.id.sb_size_text:
				if (this.listener != null) {
					// Progress 0 becomes size 14 and progress 50 becomes size 64.
					this.listener.setTextSize(progress + 14);
					return;
				}
				return;
			default:
				return;
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onViewCreated(final View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Without arguments the seek bars stay null, and no handler or offset is set.
		if (getArguments() == null) {
			return;
		}
		this.sizeSeekBar = (AppCompatSeekBar) getView().findViewById(R.id.sb_size_text);
		this.paddingSeekBar = (AppCompatSeekBar) getView().findViewById(R.id.sb_padding_text);
		this.sizeSeekBar.setThumb(getResources().getDrawable(R.drawable.ic_oval_black));
		this.sizeSeekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.color_text), PorterDuff.Mode.SRC_IN);
		this.paddingSeekBar.setThumb(getResources().getDrawable(R.drawable.ic_oval_black));
		this.paddingSeekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.color_text), PorterDuff.Mode.SRC_IN);
		int curProgressSize2 = getArguments().getInt("EXTRA_TEXT_SIZE_KEY", TextDefaults.DEFAULT_TEXT_SIZE);
		AppLog.logWithTag(logTag, "curProgressSize2=" + curProgressSize2);
		this.sizeSeekBar.setMax(50);
		// the seek bar starts at the minimum text size of 14
		this.sizeSeekBar.setProgress(getArguments().getInt(textSizeKey, 22) - 14);
		// Attached after the starting progress is set, so that first value is not sent to the
		// listener.
		this.sizeSeekBar.setOnSeekBarChangeListener(this);
		int curProgressPadding2 = getArguments().getInt(textPaddingKey, 0);
		AppLog.logWithTag(logTag, "curProgressPadding2=" + curProgressPadding2);
		// Padding defaults to 0 when the argument is missing.
		this.paddingSeekBar.setMax(100);
		this.paddingSeekBar.setProgress(curProgressPadding2);
		this.paddingSeekBar.setOnSeekBarChangeListener(this);
		view.findViewById(R.id.ic_left_alignment).setOnClickListener(this);
		view.findViewById(R.id.ic_center_alignment).setOnClickListener(this);
		view.findViewById(R.id.ic_right_alignment).setOnClickListener(this);
		view.findViewById(R.id.ivExpand).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (TextSizeFragment.this.fragmentListener != null) {
					// Index 2 marks this panel for the fragment listener.
					TextSizeFragment.this.fragmentListener.onExpandClick(2);
				}
			}
		});
		view.post(new Runnable() {
			@Override
			public void run() {
				// Same offset as the other panels: with a 1920 screen, a 400 view, a 150 tab
				// layout and a 60 status bar, the translation is 1310.
				float height = (((float) ScreenUtils.getScreenHeight(TextSizeFragment.this.getContext())) - ((float) view.getHeight())) - TextSizeFragment.this.getArguments().getFloat("EXTRA_TAB_LAYOUT_HEIGHT");
				float statusBarHeight = height - ((float) ScreenUtils.getStatusBarHeight(TextSizeFragment.this.getContext()));
				view.setTranslationY(statusBarHeight);
			}
		});
		// Consumes taps on the panel so they don't reach views behind it.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
	}

	public TextSizeFragment setListener(TextSizeListener textSizeListener) {
		this.listener = textSizeListener;
		return this;
	}

	/**
	 * setTextSize gets the size already offset by 14, not the seek bar progress.
	 */
	public interface TextSizeListener {
		void onAlignCenter();

		void onAlignLeft();

		void onAlignRight();

		void setTextSize(int i);

		void setTextPadding(int i);
	}
}
