/*
 * Hosts a horizontal list of text editing tools from EditorToolAdapter2 and relays each
 * PanelActions call it receives to the listener given by setListener, dropping the call when no
 * listener is set. Its expand button reports index 3, and after layout the panel shifts itself by
 * the same screen-based offset the other text panels use.
 */
package elmevik.com.photoblender.sticker.text;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import elmevik.com.photoblender.editor.EditorToolAdapter2;
import elmevik.com.photoblender.editor.SpacingItemDecoration;
import elmevik.com.photoblender.listener.PanelActions;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;
import com.lib.collageview.utils.ScreenUtils;

public class TextEditorFragment extends SubTextFragment implements PanelActions {

	/**
	 * Receives every relayed event; it is optional and may be null.
	 */
	private PanelActions listener;

	@Override
	public void onPanelAttach() {
		if (this.listener != null) {
			this.listener.onPanelAttach();
		}
	}

	@Override
	public void onPanelDetach() {
		if (this.listener != null) {
			this.listener.onPanelDetach();
		}
	}

	@Override
	public void onOpen() {
		if (this.listener != null) {
			this.listener.onOpen();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_tab_event_text, container, false);
	}

	@Override
	public void onClose() {
		if (this.listener != null) {
			this.listener.onClose();
		}
	}

	@Override
	public void onExpand() {
		if (this.listener != null) {
			this.listener.onExpand();
		}
	}

	@Override
	public void onCollapse() {
		if (this.listener != null) {
			this.listener.onCollapse();
		}
	}

	@Override
	public void onEnable() {
		if (this.listener != null) {
			this.listener.onEnable();
		}
	}

	@Override
	public void onDisable() {
		if (this.listener != null) {
			this.listener.onDisable();
		}
	}

	@Override
	public void onRefresh() {
		if (this.listener != null) {
			this.listener.onRefresh();
		}
	}

	@Override
	public void onViewCreated(final View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		EditorToolAdapter2 adapter = new EditorToolAdapter2(getActivity());
		// The adapter calls back into this fragment, which is itself a PanelActions and passes
		// each call on.
		adapter.setListener(this);
		RecyclerView mRecyclerView = (RecyclerView) getView().findViewById(R.id.listTextEditor);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), 0, false));
		mRecyclerView.setAdapter(adapter);
		mRecyclerView.addItemDecoration(new SpacingItemDecoration(35));
		view.findViewById(R.id.ivExpand).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (TextEditorFragment.this.fragmentListener != null) {
					// Index 3 marks this panel for the fragment listener.
					TextEditorFragment.this.fragmentListener.onExpandClick(3);
				}
			}
		});
		// Runs after layout; getArguments() is read without a null check, so this fragment needs its
		// arguments to hold the tab layout height.
		view.post(new Runnable() {
			@Override
			public void run() {
				// Screen height minus view height minus tab layout height, before the status bar
				// comes off on the next line; for example 1920 − 400 − 150 − 60 gives a
				// translation of 1310.
				float height = (((float) ScreenUtils.getScreenHeight(TextEditorFragment.this.getContext())) - ((float) view.getHeight())) - TextEditorFragment.this.getArguments().getFloat("EXTRA_TAB_LAYOUT_HEIGHT");
				view.setTranslationY(height - ((float) ScreenUtils.getStatusBarHeight(TextEditorFragment.this.getContext())));
			}
		});
		// Consumes taps on the panel so they don't reach views behind it.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
	}

	/**
	 * Returns this so creation and listener setup can be chained.
	 */
	public TextEditorFragment setListener(PanelActions listener) {
		this.listener = listener;
		return this;
	}
}
