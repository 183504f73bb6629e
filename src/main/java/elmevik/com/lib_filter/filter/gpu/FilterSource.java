/*
 * Reports how many entries a list of filters holds.
 */
package elmevik.com.lib_filter.filter.gpu;

/**
 * A list of filter entries.
 */
public interface FilterSource {

    int getCount();
}
