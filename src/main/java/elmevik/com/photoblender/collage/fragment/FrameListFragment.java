/*
 * Lists collage frame templates in a five-column grid, one tab per template group, and opens the
 * collage editor for the tapped template. newInstance stores the tab type and collage type in the
 * arguments, and onCreate reads the tab type back. The inner adapter uses the tab type both to
 * count rows and to pick the TemplateLoader group each row is bound from. Rows show either an SVG
 * outline or, for magazine templates, a thumbnail image from the app assets. A tap replaces the
 * main content area with a CollageFragment built from the collage type and the row's template.
 */
package elmevik.com.photoblender.collage.fragment;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import elmevik.com.photoblender.fragment.CollageFragment;
import elmevik.com.photoblender.fragment.DialogBaseFragment;
import elmevik.com.photoblender.custom.collage.SvgImageView;
import elmevik.com.photoblender.model.TemplateModel;
import elmevik.com.photoblender.template.TemplateLoader;
import elmevik.com.photoblender.util.RemoteConfigHelper;

import com.elmevik.editor.photomaker.pip.camera.collagemaker.R;
import com.lib.collageview.helpers.svg.SVGItem;

import java.util.ArrayList;
import java.util.List;

public class FrameListFragment extends DialogBaseFragment {
    /**
     * Tab-type values passed as tabIndex; the adapter branches on them, and any value other than
     * shape, square or magazine falls to the circle group.
     */
    public static final int TYPE_SHAPE = 258;
    public static final int TYPE_SQUARE = 259;
    public static final int TYPE_CIRCLE = 260;
    public static final int TYPE_MAGAZINE = 261;
    public static final String TAB_INDEX_KEY = "key_tab_index";
    private static final int SPAN_COUNT = 5;
    private RecyclerView recyclerView = null;

    private int tabType = TYPE_SQUARE;

    public static FrameListFragment newInstance(int collageType, int tabIndex) {
        FrameListFragment fragment = new FrameListFragment();
        Bundle args = new Bundle();
        args.putInt(TAB_INDEX_KEY, tabIndex);
        args.putInt("EXTRA_COLLAGE_TYPE", collageType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Without arguments, or without this key, the tab shows the square group.
            tabType = getArguments().getInt(TAB_INDEX_KEY, TYPE_SQUARE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_frame_list, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycle_view);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.getContext(), SPAN_COUNT);
        recyclerView.setLayoutManager(gridLayoutManager);

        List data = new ArrayList();

        FrameAdapter frameAdapter = new FrameAdapter(data, this.getActivity().getSupportFragmentManager());
        recyclerView.setAdapter(frameAdapter);
    }

    @Override
    public void onAdjustCleared() {

    }

    private static class FrameViewHolder extends RecyclerView.ViewHolder {
        SvgImageView frameView;

        public FrameViewHolder(View itemView) {
            super(itemView);
            frameView = (SvgImageView) itemView.findViewById(R.id.frame_item);
        }
    }

    private class FrameAdapter extends RecyclerView.Adapter<FrameViewHolder> {
        List data = null;
        FragmentManager fragmentManager;

        public FrameAdapter(List data, FragmentManager fragmentManager) {
            this.data = data;
            this.fragmentManager = fragmentManager;
        }

        @Override
        public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.frame_item, parent, false);
            FrameViewHolder viewHolder = new FrameViewHolder(v);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(FrameViewHolder holder, int position) {
            try {
                final TemplateModel selectedModel;

                // Each tab reads its own template group by string key and logs an analytics event
                // naming the tab; the int keys in getItemCount must name the same groups, or
                // positions would run past the group's list.
                if (tabType == TYPE_SHAPE) {
                    selectedModel = TemplateLoader.templates.get("4113").get(position);
                    RemoteConfigHelper.logEvent(getContext(), "TAB_FRAME_SHAPE", "" + tabType);
                } else if (tabType == TYPE_SQUARE) {
                    selectedModel = TemplateLoader.templates.get("4369").get(position);
                    RemoteConfigHelper.logEvent(getContext(), "TAB_FRAME_SQUARE", "" + tabType);
                } else if (tabType == TYPE_MAGAZINE) {
                    selectedModel = TemplateLoader.templates.get("8466").get(position);
                    RemoteConfigHelper.logEvent(getContext(), "TAB_FRAME_MAGAZINE", "" + tabType);
                } else {
                    selectedModel = TemplateLoader.templates.get("4097").get(position);
                    RemoteConfigHelper.logEvent(getContext(), "TEMPLATE_CIRCLE", "" + tabType);
                }
                final SVGItem svgItem = selectedModel.getSvgItem();
                // Rendering follows the template's own type, not the tab: a template whose type is
                // 8466 is drawn as a magazine thumbnail, any other as its SVG item, redrawn
                // through invalidate.
                if (selectedModel.getType() != 8466) {
                    holder.frameView.setItem(svgItem);
                    holder.frameView.invalidate();
                    holder.frameView.setIsMagazine(false);
                } else {
                    String configUrl = selectedModel.iconName;
                    ImageLoader.getInstance().displayImage("assets://magazine/thumb/" + selectedModel.getImageCount() + "/" + configUrl, holder.frameView);
                    holder.frameView.setPadding(0, 0, 0, 25);
                    // The magazine flag is set on every bind because holders are recycled across
                    // both kinds of row.
                    holder.frameView.setIsMagazine(true);
                }

                // Without arguments there is no collage type to pass, so the row is shown but gets
                // no tap action.
                if (getArguments() == null) return;
                holder.frameView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The editor replaces the activity's main content and goes on the back
                        // stack, so Back returns to this list; executePendingTransactions then
                        // runs the commit at once instead of later.
                        fragmentManager.beginTransaction()
                                .replace(R.id.content_main, CollageFragment.newInstance(getArguments().getInt("EXTRA_COLLAGE_TYPE"), selectedModel, svgItem), CollageFragment.class.getSimpleName())
                                .addToBackStack(CollageFragment.class.getSimpleName())
                                .commit();
                        fragmentManager.executePendingTransactions();
                    }
                });
            } catch (Exception e) {
                // Any failure, such as a missing group key or an out-of-range position, is printed
                // and leaves the row partly bound rather than crashing the list.
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // Row count comes from TemplateLoader for the group matching the tab type, with the
            // same fallback to the circle group as onBindViewHolder.
            if (tabType == TYPE_SHAPE) {
                return TemplateLoader.getCount(4113);
            } else if (tabType == TYPE_SQUARE){
                return TemplateLoader.getCount(4369);
            } else if (tabType == TYPE_MAGAZINE) {
                return TemplateLoader.getCount(8466);
            } else {
                return TemplateLoader.getCount(4097);
            }
        }
    }
}
