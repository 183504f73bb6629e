/*
 * Drives one RecyclerView strip that mixes group icons with the looks of at most one open group.
 * Positions up to openGroup are icons, the next lookCount positions are that group's looks, and
 * the rest are the remaining icons, so every position goes through groupAt. Tapping an icon
 * rebuilds looks from that group's FilterItems, clears the pick and redraws the whole strip;
 * tapping a look redraws only the old and new picks and then tells both listeners. openGroup -1
 * means no group is open.
 */
package elmevik.com.lib_filter.filter.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import app.res.filter.R;
import elmevik.com.lib_filter.filter.event.FilterEvents;
import elmevik.com.lib_filter.filter.gpu.GPUImageFilter;
import elmevik.com.lib_filter.filter.model.FilterGroup;
import elmevik.com.lib_filter.filter.model.FilterItem;

/**
 * The Filter tool's strip: one icon per group, with the looks of the open group after its icon.
 * It opens with the looks it is given, which belong to the last group. Tapping a group's icon
 * opens it (or closes it when it is open); tapping a look picks it.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterHolder> {

    /**
     * The saved-state keys {@link #restoreState} reads: the open group and the picked look.
     */
    public static final String KEY_OPEN_GROUP = "filter_open_group";
    public static final String KEY_SELECTED = "filter_selected";

    private final Context context;
    private final List<FilterGroup> groups;
    /**
     * The open group's filters in item order; openGroup replaces the list.
     */
    private List<GPUImageFilter> looks;
    private int openGroup;
    /**
     * Index into looks of the picked look, or -1; each group tap sets it back to -1.
     */
    private int selected = -1;
    private FilterClickListener clickListener;
    private FilterEvents.FilterSelectListener selectListener;

    public FilterAdapter(Context context, ArrayList<FilterGroup> groups, ArrayList<GPUImageFilter> looks) {
        this.context = context;
        this.groups = groups;
        this.looks = looks;
        // With no groups this is -1, so no looks show even if some were passed in.
        openGroup = groups.size() - 1;
    }

    public FilterAdapter setFilterClickListener(FilterClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public void setFilterSelectListener(FilterEvents.FilterSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Reopens the group and picks the look a saved state holds; a null state changes nothing.
     */
    public void restoreState(Bundle state) {
        // Without the open-group key nothing is restored, even when a pick was saved.
        if (state == null || !state.containsKey(KEY_OPEN_GROUP)) {
            return;
        }
        openGroup(state.getInt(KEY_OPEN_GROUP));
        // A missing pick key gives -1, no look picked.
        selected = state.getInt(KEY_SELECTED, -1);
        notifyDataSetChanged();
    }

    private void openGroup(int group) {
        openGroup = group;
        looks = new ArrayList<>();
        if (group >= 0) {
            for (FilterItem item : groups.get(group).getFilterItems()) {
                looks.add(item.getFilter());
            }
        }
    }

    private int lookCount() {
        // With openGroup -1 no looks are counted, whatever the list holds.
        return openGroup >= 0 ? looks.size() : 0;
    }

    /**
     * The group shown at a position, or -1 where a look is shown.
     */
    private int groupAt(int position) {
        // With three groups, group 1 open and four looks: positions 0 and 1 are groups 0 and 1,
        // positions 2 to 5 are looks, and 6 gives 6 − 4 = 2, group 2.
        if (position <= openGroup) {
            return position;
        }
        int afterLooks = position - lookCount();
        // An afterLooks at or below openGroup means the position falls among the looks.
        return afterLooks > openGroup ? afterLooks : -1;
    }

    @Override
    public int getItemCount() {
        return groups.size() + lookCount();
    }

    @Override
    public FilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_filter, parent, false);
        return new FilterHolder(view);
    }

    @Override
    public void onBindViewHolder(FilterHolder holder, int position) {
        final int group = groupAt(position);
        if (group >= 0) {
            holder.label.setText(context.getString(R.string.filter_group_label, group + 1));
            ImageLoader.getInstance().displayImage("assets://" + groups.get(group).getIconPath(), holder.image);
            holder.itemView.setSelected(group == openGroup);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the open group's icon closes it; any other icon opens its group,
                    // which closes the one before.
                    openGroup(group == openGroup ? -1 : group);
                    selected = -1;
                    // The look count changes, and every later position moves with it, so the whole
                    // strip is redrawn.
                    notifyDataSetChanged();
                    if (selectListener != null) {
                        selectListener.onFilterGroupSelected(group);
                    }
                }
            });
            return;
        }
        // Looks start right after the open group's icon: with group 1 open, position 4 gives look
        // 4 − 1 − 1 = 2.
        final int look = position - openGroup - 1;
        GPUImageFilter filter = looks.get(look);
        holder.label.setText(filter.getFilterType().name());
        // A look without its own bitmap shows its group's icon instead.
        if (filter.getBitmap() != null) {
            holder.image.setImageBitmap(filter.getBitmap());
        } else {
            ImageLoader.getInstance().displayImage("assets://" + groups.get(openGroup).getIconPath(), holder.image);
        }
        holder.itemView.setSelected(look == selected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int previous = selected;
                selected = look;
                // Only the new and old picks change, so only those two rows are redrawn; when
                // previous is -1 there is nothing to clear.
                notifyItemChanged(openGroup + 1 + look);
                if (previous >= 0) {
                    notifyItemChanged(openGroup + 1 + previous);
                }
                if (selectListener != null) {
                    // The select listener gets the group and the look's index in it; the click
                    // listener gets the adapter position.
                    selectListener.onFilterSelected(openGroup, look);
                }
                if (clickListener != null) {
                    clickListener.onItemClicked(openGroup + 1 + look);
                }
            }
        });
    }

    /**
     * Gets the adapter position of a tapped look; icon taps don't reach it.
     */
    public interface FilterClickListener {

        void onItemClicked(int position);
    }

    static class FilterHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView label;

        FilterHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img_filter_item);
            label = itemView.findViewById(R.id.tv_filter_item);
        }
    }
}
