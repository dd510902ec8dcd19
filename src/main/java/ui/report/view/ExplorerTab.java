/*
 * Identifies the explorer's two tabs; getName returns the title shown on each tab.
 */
package ui.report.view;

public enum ExplorerTab {
    SOURCES("Sources")
    , REPORTS("Reports");
    private final String name;

    ExplorerTab(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
