package ui.views.pathreport;

import com.jidesoft.grid.HierarchicalTable;

import java.awt.Dimension;

import javax.swing.JViewport;
import javax.swing.table.TableModel;

/**
 * Report table whose preferred width is at least the width of the widest report row.
 */
@SuppressWarnings("serial")
class ReportTable extends HierarchicalTable {

    final PathReportTableView owner;

    /**
     * Constructor
     *
     * @param owner
     * (required)
     * @param tableModel
     (required)
     */
    ReportTable(PathReportTableView owner, TableModel tableModel) {
        super(tableModel);

        this.owner = owner;
    }

    /**
     * Tracks the viewport width only if auto resizing is on and the viewport is wider than the preferred width.
     *
     * @return true if the table should be as wide as the viewport
     */
    @Override
    public boolean getScrollableTracksViewportWidth() {

        // Tracking the viewport only when it is wider keeps a horizontal scrollbar once report
        // rows exceed the viewport.
        if ((autoResizeMode != AUTO_RESIZE_OFF) && (getParent() instanceof JViewport)) {
            return (getParent().getWidth() > getPreferredSize().width);
        }
        return false;
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        // Must match PathReportTableView.PREFERRED_WIDTH_KEY; a missing or non-Integer value
        // leaves the width unchanged.
        Object result = getClientProperty("PathReportTableView.preferredReportWidth");

        // Only the width is widened to the widest report row; height comes from the superclass.
        int width = (result instanceof Integer) ? Math.max((Integer) result, size.width) : size.width;

        return new Dimension(width, size.height);
    }
}
