package ui.utils.swing.report;

import javax.swing.JComponent;
import javax.swing.border.Border;

import ui.utils.jide.OverlayPanel;
import ui.utils.swing.SwingUtils;

/**
 * Default overlay panel for report tabs which uses an empty border so no real
 * change must be made by default when showing or hiding the empty overlay
 */
class ReportTabPane extends OverlayPanel {

    final MultiReportTab owner;

    /**
     * Constructor for ReportTabPane
     * @param reportTab
     * @param tabs
     */
    ReportTabPane(MultiReportTab reportTab, JComponent tabs) {
        // The overlay is placed over the tab strip passed in.
        super(tabs);
        this.owner = reportTab;
    }

    @Override
    protected Border createOverlayBorder() {
        // An empty border means showing or hiding the default overlay causes no visible change.
        return SwingUtils.createEmptyBorder();
    }
}
