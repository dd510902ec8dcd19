package ui.utils.swing.tabs;

/**
 * A find or search results panel shown as a tab: the tabbed panes close the tabs whose panel is
 * empty and clean a panel up when its tab is closed.
 */
public interface FindReplacePanel {

    /** True when the panel holds no results. */
    boolean isEmpty();

    /** Releases what the panel holds. */
    void cleanup();
}
