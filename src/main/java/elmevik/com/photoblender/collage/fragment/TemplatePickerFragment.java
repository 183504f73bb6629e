/*
 * Shows a picker with two horizontal lists that share one adapter class: the top list holds the
 * template groups for the current template's type, and the bottom list holds the templates for one
 * type and image count. A tap in the top list makes that entry the selection, highlights it,
 * refills the shared templates list and refreshes the bottom adapter. A tap in the bottom list
 * makes that template the selection and hands it to the fragment in content_main when that
 * fragment implements TemplateCallback. The selection starts from newInstance, or from the
 * arguments after the system recreates the fragment.
 */
package elmevik.com.photoblender.collage.fragment;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import elmevik.com.photoblender.custom.collage.SvgImageView;
import elmevik.com.photoblender.fragment.DialogBaseFragment;
import elmevik.com.photoblender.template.TemplateLoader;
import androidx.fragment.app.Fragment;
import elmevik.com.photoblender.listener.TemplateCallback;
import elmevik.com.photoblender.model.TemplateModel;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;
import com.lib.collageview.helpers.svg.SVGItem;

import java.util.ArrayList;
import java.util.List;

public class TemplatePickerFragment extends DialogBaseFragment {

	private RecyclerView mainList;
	private RecyclerView subList;
	private TemplateAdapter mainAdapter;
	private TemplateAdapter subAdapter;
	/**
	 * Every bind reads this to choose row backgrounds, and a tap in either list replaces it.
	 */
	private TemplateModel selectedTemplate = null;

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (this.templates != null) {
			this.templates.clear();
			this.templates = null;
		}
	}

	/**
	 * The current template must not be null, because onViewCreated reads its type and image count
	 * without a check. It is kept in the arguments too, for a fragment the system recreates.
	 */
	public static TemplatePickerFragment newInstance(TemplateModel currentTemplate) {
		TemplatePickerFragment fragment = new TemplatePickerFragment();
		fragment.setArguments(new Bundle());
		fragment.getArguments().putParcelable("template", currentTemplate);
		fragment.selectedTemplate = currentTemplate;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
		return inflater.inflate(R.layout.fragment_template, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// A recreated fragment has lost the field newInstance set, so the arguments are the
		// fallback.
		if (this.selectedTemplate == null) {
			this.selectedTemplate = getArguments().getParcelable("template");
		}
		mainList = (RecyclerView) view.findViewById(R.id.main_list);
		subList = (RecyclerView) view.findViewById(R.id.sub_list);
		// An orientation of 0 is horizontal, for both lists.
		LinearLayoutManager mainLayoutManager = new LinearLayoutManager(getActivity(), 0, false);
		LinearLayoutManager subLayoutManager = new LinearLayoutManager(getActivity(), 0, false);
		this.subList.setLayoutManager(subLayoutManager);
		this.mainList.setLayoutManager(mainLayoutManager);
		this.templates.clear();
		this.templates.addAll(TemplateLoader.getTemplates(this.selectedTemplate.getType(), this.selectedTemplate.getImageCount()));
		this.mainAdapter = new TemplateAdapter(getActivity(), TemplateLoader.getTemplateGroups(this.selectedTemplate.getType()), true);
		// The bottom adapter holds the templates list itself, so when a top-list tap refills that
		// list the change shows after notifyDataSetChanged.
		this.subAdapter = new TemplateAdapter(getActivity(), this.templates, false);
		this.mainList.setAdapter(this.mainAdapter);
		this.subList.setAdapter(this.subAdapter);
	}

	private List<TemplateModel> templates = new ArrayList<>();

	/**
	 * One class serves both lists; mainList switches the highlighting, the thumbnail width and
	 * what a tap does.
	 */
	private class TemplateAdapter extends RecyclerView.Adapter<TemplateViewHolder> {
		private Context context = null;
		private List<TemplateModel> items = null;
		private boolean mainList = true;
		/**
		 * In the top list, this is the row last highlighted by a bind or a tap, so the next tap
		 * can rebind it.
		 */
		private int selectedPosition = 0;

		public TemplateAdapter(Context context, List<TemplateModel> data, boolean isMainList) {
			this.context = context;
			this.items = data;
			this.mainList = isMainList;
		}

		@Override
		public int getItemCount() {
			return this.items.size();
		}

		@Override
		public TemplateViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
			View view = LayoutInflater.from(TemplatePickerFragment.this.getActivity()).inflate(R.layout.template_item, viewGroup, false);
			return new TemplateViewHolder(view);
		}

		@Override
		public void onBindViewHolder(TemplateViewHolder viewHolder, final int position) {
			final TemplateModel model = items.get(position);
			SVGItem svgItem = model.getSvgItem();
			// Top-list rows are green when their image count equals the selection's and white
			// otherwise. Bottom-list rows turn white unless both image count and full path match
			// the selection; a matching row's background is not set at all. For a selection with 3
			// images, a bottom row with 4 images goes white.
			if (mainList && model.getImageCount() == selectedTemplate.getImageCount()) {
				selectedPosition = position;
				viewHolder.itemHolder.setBackgroundResource(R.color.light_green);
			} else if (mainList || model.getImageCount() != selectedTemplate.getImageCount() || !model.getFullPath().equals(selectedTemplate.getFullPath())) {
				viewHolder.itemHolder.setBackgroundResource(R.color.white);
			}
			if (!this.mainList) {
				viewHolder.thumbView.setWidth(getResources().getDimensionPixelSize(R.dimen.icon_size_standard));
			} else {
				viewHolder.thumbView.setWidth(getResources().getDimensionPixelSize(R.dimen.icon_size_small));
			}
			if (model.getType() != 8466) {
				viewHolder.thumbView.setItem(svgItem);
				viewHolder.thumbView.invalidate();
			} else {
				String assetImagePath = "assets://magazine/thumb/" + model.getImageCount();
				String imageFileName = model.iconName;
				ImageLoader.getInstance().displayImage(assetImagePath + "/" + imageFileName, viewHolder.thumbView);
				viewHolder.thumbView.setPadding(0, 0, 0, 25);
			}
			viewHolder.thumbView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					TemplatePickerFragment.this.selectedTemplate = model;
					if (TemplateAdapter.this.mainList) {
						// The old row is rebound after selectedTemplate has changed, so it takes
						// the white branch unless its image count equals the new one.
						TemplateAdapter.this.notifyItemChanged(TemplateAdapter.this.selectedPosition);
						TemplateAdapter.this.selectedPosition = position;
						// The tapped row is colored here directly instead of being rebound.
						viewHolder.itemHolder.setBackgroundResource(R.color.light_green);
						TemplatePickerFragment.this.templates.clear();
						Log.i("getTemplateTypeSize", "onClick: " + model.getType() + " " + model.getImageCount());
						// Loads the tapped group's type and image count, the same call
						// onViewCreated makes for the starting selection.
						TemplatePickerFragment.this.templates.addAll(TemplateLoader.getTemplates(model.getType(), model.getImageCount()));
						TemplatePickerFragment.this.subAdapter.notifyDataSetChanged();
						return;
					}
					// Only a bottom-list click reports a choice, to the collage screen in content_main.
					Fragment host = getActivity().getSupportFragmentManager().findFragmentById(R.id.content_main);
					// Without a TemplateCallback host, the tap only changes selectedTemplate.
					if (host instanceof TemplateCallback) {
						((TemplateCallback) host).onTemplateSelected(TemplatePickerFragment.this.selectedTemplate);
					}
				}
			});
		}
	}

	private class TemplateViewHolder extends RecyclerView.ViewHolder {
		SvgImageView thumbView;
		View itemHolder;

		public TemplateViewHolder(View view) {
			super(view);
			thumbView = (SvgImageView) view.findViewById(R.id.frame_item);
			itemHolder = view.findViewById(R.id.item_holder);
		}
	}

	@Override
	public void onAdjustCleared() {
	}
}
