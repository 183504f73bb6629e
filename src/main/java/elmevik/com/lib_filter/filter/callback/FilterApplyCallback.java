/*
 * Lets a caller learn that a look's filtered result is now displayed.
 */
package elmevik.com.lib_filter.filter.callback;

/**
 * Told when a look has been applied and its result shown.
 */
public interface FilterApplyCallback {

    void onFilterApplied();
}
