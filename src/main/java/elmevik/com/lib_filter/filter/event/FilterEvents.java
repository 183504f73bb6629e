/*
 * Groups the listener through which the Filter tool's list reports either an opened group or a
 * look chosen within a group.
 */
package elmevik.com.lib_filter.filter.event;

/**
 * What the Filter tool's list reports.
 */
public class FilterEvents {

    public interface FilterSelectListener {

        /**
         * A look was picked: its group and its place in the group.
         */
        void onFilterSelected(int filterGroupId, int filterId);

        /**
         * A group was opened.
         */
        void onFilterGroupSelected(int filterGroupId);
    }
}
