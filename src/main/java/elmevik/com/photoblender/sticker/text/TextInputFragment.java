/*
 * Lets the user type a text sticker's content, capped at 150 characters and prefilled from the
 * arguments. OK hides the keyboard, goes back and trims the text. When the arguments allow, it
 * then either adds a new sticker or replaces the current sticker's text on the fragment tagged
 * with CollageFragment's simple name. Cancel goes back without sending anything, and resuming
 * focuses the field and opens the keyboard.
 */
package elmevik.com.photoblender.sticker.text;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import elmevik.com.photoblender.fragment.CollageFragment;
import elmevik.com.photoblender.fragment.DialogBaseFragment;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;
import com.lib.collageview.utils.KeyboardUtils;

public class TextInputFragment extends DialogBaseFragment implements View.OnClickListener {

	private static final String TAG = TextInputFragment.class.getSimpleName();

	private AppCompatEditText inputField;

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// inputField is null before the view exists, and a field that already has focus is left
		// alone.
		if (this.inputField != null && !this.inputField.isFocused()) {
			this.inputField.requestFocus();
			KeyboardUtils.showKeyboard(getActivity(), this.inputField);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_text_input, container, false);
	}

	/**
	 * Back closes the input; the pop runs after the current click has been handled.
	 */
	@Override
	public void onAdjustCleared() {
		getParentFragmentManager().popBackStack();
	}

	@Override
	public void onClick(View v) {
		Fragment addtextSticker;
		switch (v.getId()) {
			case R.id.btn_cancel:
				KeyboardUtils.hideKeyboard(getActivity(), this.inputField);
				getActivity().onBackPressed();
				return;
			case R.id.btn_clear_text:
				this.inputField.getText().clear();
				return;
			case R.id.btn_ok:
				KeyboardUtils.hideKeyboard(getActivity(), this.inputField);
				getActivity().onBackPressed();
				// The text is read after onBackPressed, through the inputField reference this
				// fragment still holds.
				String inputText = this.inputField.getText().toString().trim();
				// Blank input, such as only spaces, trims to an empty string and becomes the
				// placeholder.
				if (inputText.isEmpty()) {
					inputText = "Enter text";
				}
				if (getArguments() == null) {
					return;
				}
				// For collage type 19, nothing is sent.
				if (getArguments().getInt("EXTRA_COLLAGE_TYPE") != 19) {
					// A state of 2 adds a new sticker and a state of 1 replaces the current one's
					// text; any other value sends nothing.
					int textStickerId = getArguments().getInt("EXTRA_TEXT_INPUT_STATE");
					addtextSticker = getActivity().getSupportFragmentManager().findFragmentById(R.id.content_main);
					// Adding also needs the fragment in content_main to be a TextInputFragment
					// when the tap is handled.
					if ((addtextSticker instanceof TextInputFragment) && textStickerId == 2) {
						((CollageFragment) getActivity().getSupportFragmentManager().findFragmentByTag(CollageFragment.class.getSimpleName())).addTextSticker(inputText);
						return;
					}
					addtextSticker = getActivity().getSupportFragmentManager().findFragmentByTag(CollageFragment.class.getSimpleName());
					if ((addtextSticker instanceof CollageFragment) && textStickerId == 1) {
						((CollageFragment) addtextSticker).setStickerText(inputText);
						return;
					}
					return;
				}
				return;
			case R.id.root_text_input_view:
				// Tapping the background reopens the keyboard.
				KeyboardUtils.showKeyboard(getActivity(), this.inputField);
				return;
			default:
				return;
		}
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		this.inputField = (AppCompatEditText) view.findViewById(R.id.ed_input);
		// Replaces the field's filters with one that drops typed or pasted text past 150
		// characters.
		InputFilter[] FilterArray = new InputFilter[1];
		FilterArray[0] = new InputFilter.LengthFilter(150);
		this.inputField.setFilters(FilterArray);
		if (getArguments() != null) {
			String currentTextSticker = getArguments().getString("EXTRA_CURRENT_TEXT_STICKER", "");
			// A missing or empty extra leaves the field blank; otherwise the cursor goes to the
			// end of the text.
			if (!currentTextSticker.equals("")) {
				this.inputField.setText(currentTextSticker);
				this.inputField.setSelection(currentTextSticker.length());
			}
		}
		view.findViewById(R.id.btn_cancel).setOnClickListener(this);
		view.findViewById(R.id.btn_ok).setOnClickListener(this);
		view.findViewById(R.id.btn_clear_text).setOnClickListener(this);
		view.findViewById(R.id.root_text_input_view).setOnClickListener(this);
	}
}
