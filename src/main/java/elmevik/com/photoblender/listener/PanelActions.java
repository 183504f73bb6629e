/*
 * No-argument hooks a panel host implements to follow paired panel state changes and refresh
 * requests.
 */
package elmevik.com.photoblender.listener;

public interface PanelActions {
    void onPanelAttach();

    void onPanelDetach();

    void onOpen();

    void onClose();

    void onExpand();

    void onCollapse();

    void onEnable();

    void onDisable();

    void onRefresh();
}
