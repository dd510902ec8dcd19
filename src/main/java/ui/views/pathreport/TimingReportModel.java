/*
 * Base table model for one timing path in the path report, turning path elements into rows and
 * ReportColumn entries into columns. Rows are the visible elements of the primary path, then a run
 * of secondary elements, then an optional detail row when a delay type hint is set. Each row
 * lookup walks the subclass's iterators again instead of caching. Columns are chosen once, on
 * first use, from the design and the project settings. The Delay Type column is the interactive
 * one: it carries the link cells, the context menu and the delay description popup built here.
 */
package ui.views.pathreport;

import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.data.PAFloorplan;
import ui.data.PhyBlock;
import ui.data.common.ProjectSettings;
import ui.data.timing.PathElementIterator;
import ui.data.timing.TimingObject;
import ui.data.timing.TimingPath;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PAResourceKey2;
import ui.resource.utils.HResourceUtils;
import ui.utils.Strings;
import ui.utils.jide.popup.DelayInfo;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HTextPanel;
import ui.views.BaseTab;
import ui.views.ViewContext2;

abstract class TimingReportModel extends ReportTableModel {

    /**
     * timing may be null; the model then has no rows and no columns.
     */
    public TimingReportModel(TimingPath timing, ViewContext2 context) {
        this.timing = timing;
        this.context = context;
    }

    /**
     * Example: 5 visible primary elements, 2 secondary rows and a non-empty hint give 8 rows, and
     * the detail row is index 7.
     */
    @Override
    public int getRowCount() {
        // Visible path rows plus an optional "detail" row.
        return timing == null ? 0 : countPrimaryRows() + countSecondaryRows()
                + (hasDetailRow() ? 1 : 0);
    }

    /**
     * Subclasses turn on the detail row by overriding getDelayTypeHint to return non-empty text.
     */
    boolean hasDetailRow() {
        return !getDelayTypeHint().isEmpty();
    }

    public abstract float getBaseCumulative();

    /**
     * Starting value of the running sum in the Cumulative column; it is zero unless a subclass
     * overrides it.
     */
    public float getStartOffset(boolean isSource) {
        return 0.0f;
    }

    public abstract PathElementIterator getPrimaryPaths();

    /**
     * By default there is no secondary path, so countSecondaryRows returns zero.
     */
    public PathElementIterator getSecondaryPaths() {
        return null;
    }

    /**
     * When there is a detail row, this value is also its index.
     */
    public int getDataRowCount() {
        return getRowCount() - (hasDetailRow() ? 1 : 0);
    }

    @Override
    public int getColumnCount() {
        return getColumns().size();
    }

    @Override
    public String getColumnName(int column) {
        // Out-of-range indexes give null rather than an exception.
        return column < 0 || column >= getColumnCount() ? null
                : getColumns().get(column).getTitle();
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        ReportColumn rt = getColumns().get(columnIndex);
        // Delay and Cumulative report Float even though getValueAt returns formatted text, which
        // makes ChildTableFactory give them numeric padding.
        switch (rt) {
            case Delay:
            case Cumulative: {
                return Float.class;
            }
            default: {
                return super.getColumnClass(columnIndex);
            }
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Column 0 is the Delay Type column whenever timing is set, because it is the first enum
        // constant and getColumns always includes it.
        return columnIndex == 0;
    }

    public String getDelayTypeHint() {
        return "";
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        assert columnIndex >= 0 && columnIndex <= getColumnCount();
        final int dataRowCount = getDataRowCount();
        ReportColumn rt = getColumns().get(columnIndex);
        // The row at dataRowCount is the detail row: it shows the base cumulative delay and the
        // hint text, and its other cells are empty.
        if (rowIndex == dataRowCount) {
            switch (rt) {
                case Cumulative: {
                    return timing != null ? PathReportTableView.delayFormat.format(getBaseCumulative())
                            : null;
                }
                case Delay_Type: {
                    return new TextCell(getDelayTypeHint());
                }
            }
            return null;
        }

        TimingObject aRow = getTimingItemAt(rowIndex);
        assert aRow != null;

        switch (rt) {
            case Delay: {
                // Elements without a delay and SLR crossing entries show blank delay cells. With
                // transition text T, the cell reads "(T) " followed by the formatted delay.
                if (!aRow.hasDelay() || aRow.isSlrCrossingEntry()) {
                    return "";
                }
                String delay = aRow.getTransition();
                String dv = PathReportTableView.delayFormat.format(aRow.getDelayFloat());
                return Strings.isValid(delay) ? "(" + delay + ") " + dv : dv;
            }
            case Cumulative: {
                if (!aRow.hasDelay() || aRow.isSlrCrossingEntry()) {
                    return "";
                }
                // A running sum from the start offset over the primary elements and then the
                // secondary ones, adding every element's delay, visible or not, up to and
                // including this row. Example: offset 0 and delays 0.2, 0.5 and 0.3 give 1.0 on
                // the third element. The result is null if the row is on neither path.
                double cumulative = getStartOffset(true);

                PathElementIterator path = getPrimaryPaths();
                while (path != null && path.hasNext()) {
                    TimingObject element = path.next();
                    cumulative += element.getDelayFloat();
                    if (element.equals(aRow)) {
                        return PathReportTableView.delayFormat.format(cumulative);
                    }
                }

                path = getSecondaryPaths();
                while (path != null && path.hasNext()) {
                    TimingObject element = path.next();
                    cumulative += element.getDelayFloat();
                    if (element.equals(aRow)) {
                        return PathReportTableView.delayFormat.format(cumulative);
                    }
                }
                return null;
            }
            case Delay_Type: {
                // SLR crossing entries show their own text. Any other row shows its role plus the
                // delay name in parentheses, so role R and name N give "R (N)", wrapped in a
                // UrlCell when a name exists.
                if (aRow.isSlrCrossingEntry()) {
                    return aRow.getSlrCrossingText();
                }
                String delayName = aRow.hasDelayName() ? aRow.getDelayName()
                        : null;
                String delayType =
                        aRow.getRole()
                        + (delayName != null ? " (" + delayName + ")" : "");
                // Rows with a delay name link to its description
                return delayName != null ? new UrlCell(delayType, this,
                        rowIndex, columnIndex) : delayType;
            }
            case Location: {
                // The site device is shown first; an element with a net and a physical name but no
                // site is shown as a clock region.
                if (aRow.getSiteDevice() != null) {
                    return aRow.getSiteDevice().toString();
                }
                // Special handling for clock regions.
                else if (aRow.hasNet() && aRow.hasPhysicalName()) {
                    return "Clock region: " + aRow.getPhysicalName();
                }
                return null;
            }
            case Chip: {
                return aRow.getDeviceInfo() != null ? PathReportTableView
                        .getDeviceName(aRow.getDeviceInfo()) : null;
            }
            case PBlock: {
                return aRow.getParentBlock();
            }
            case Logical_Resource: {
                // The element itself is returned, not its text.
                return aRow;// Selectable cell
            }
            case Pin_Reuse: {
                return aRow.getGuideStr();
            }
            case Partition: {
                return aRow.getPrAttrName();
            }
            default: {
                return null;
            }
        }
    }

    /**
     * Only Delay Type cells have a link: the element's own URL when it has one, otherwise a
     * datasheet URL built from the delay name, which may be null.
     */
    @Override
    public String getLinkUrl(int rowIndex, int columnIndex) {
        ReportColumn rt = getColumns().get(columnIndex);
        if (rt == ReportColumn.Delay_Type) {
            TimingObject aRow = getTimingItemAt(rowIndex);
            assert aRow != null;
            String delayName = aRow.hasDelayName() ? aRow.getDelayName() : null;
            String delayURL = aRow.hasDelayNameURL() ? aRow.getDelayNameURL() :
                    PathReportTableView.buildDatasheetUrl(delayName, timing);
            return delayURL;
        }
        return null;
    }

    @Override
    public boolean isColumnEditable(int columnIndex) {
        return getColumns().get(columnIndex) == ReportColumn.Delay_Type;
    }

    /**
     * Only Delay Type cells get a menu. It holds the shared row actions from
     * PathReportTableView.populateMenu, a separator when those added anything, then a Show
     * Description item when the row has a delay name. Other columns, and rows with no element,
     * return null.
     */
    @Override
    public JPopupMenu getPopupMenu(int rowIndex, int columnIndex,
                                        JTable table, MouseEvent event, BaseTab tab) {
        JPopupMenu popup = null;
        ReportColumn rt = getColumns().get(columnIndex);
        if (rt == ReportColumn.Delay_Type) {
            ContextMenu aPopup = new ContextMenu();
            TimingObject aRow = getTimingItemAt(rowIndex);
            if (aRow == null) {
                return null;
            }
            PathReportTableView.populateMenu(aPopup, aRow, false, tab);
            if (aPopup.getComponentCount() > 0) {
                aPopup.addSeparator();
            }

            String delayName = aRow.hasDelayName() ? aRow.getDelayName() : null;
            if (delayName != null) {
                String text = "Show Description for " + delayName;
                String tip = "Show Description for";

                MenuItem mi = new MenuItem(text,
                        PAResourceKey2.PathReportTableView_SHOW_DESCRIPTION);
                mi.setIcon(HIcon.INFORMATION.getSmallIcon());
                HToolTipUtils.setToolTipText(mi, text);
                aPopup.add(mi);
                // The table and the triggering mouse event are kept so the description popup can
                // open at the original click point.
                mi.addActionListener(new DelayDescriptionMenuAction(this,
                        rowIndex, columnIndex, table, event));
            }
            popup = aPopup;
        }
        return popup;
    }

    /**
     * Returns a supplier only for Delay Type cells whose link URL is valid, and null otherwise.
     */
    @Override
    public DelayInfo createEditor(int rowIndex, int columnIndex,
            Component parent) {
        ReportColumn rt = getColumns().get(columnIndex);
        if (rt == ReportColumn.Delay_Type) {
            String delayURL = getLinkUrl(rowIndex, columnIndex);
            if (Strings.isValid(delayURL)) {
                return new DelayDescriptionSupplier(this, rowIndex, delayURL,
                        parent);
            }
        }
        return null;
    }

    /*
     * one place to create the internal html info window popup. this is used by menu item object
     * as well as the table cell editor to just this info dialog.
     */
    final JPanel createDelayDescriptionPanel(TimingObject aRow,
            String delayURL, final Component parent) {
        // Grid row 0 holds the delay name. A description row follows only when the description is
        // valid text, then a link button spanning two columns when the URL is valid.
        GridPanel info = new GridPanel(true, new Insets(0, 3, 0, 3));
        info.setOpaque(false);
        // The index of the next free grid row, advanced after each filled row.
        int currentRows = 0;
        JLabel delayLabel =
                info.createLabel(0, currentRows, "Delay name:",
                PAResourceKey2.PathReportTableView_DELAY_NAME);
        delayLabel.setFont(delayLabel.getFont().deriveFont(Font.BOLD));
        delayLabel.setBorder(SwingUtils.createEmptyBorder());

        JLabel delayNameValue =
                info.createLabel(1, currentRows++, aRow.getDelayName(),
                PAResourceKey2.PathReportTableView_DELAY_NAME);
        if (aRow.getDelayName() != null) {
            HToolTipUtils.setToolTipText(delayNameValue, aRow.getDelayName());
        }
        delayNameValue.setBorder(SwingUtils.createEmptyBorder());

        String delayDesc = aRow.getDelayNameDescription();
        if (Strings.isValid(delayDesc)) {
            JLabel descLabel =
                    new HLabel("Description:",
                    SwingConstants.LEADING,
                    PAResourceKey2.PathReportTableView_DESCRIPTION);
            descLabel.setFont(descLabel.getFont().deriveFont(Font.BOLD));
            descLabel.setBorder(SwingUtils.createEmptyBorder(7, 0, 0, 0));
            info.addComponent(0, currentRows, 1,
                    GridBagConstraints.FIRST_LINE_START,
                    GridBagConstraints.NONE, 0.0, descLabel);
            HTextPanel taDesc = new HTextPanel(delayDesc, (HResource) null);
            if (Strings.isValid(delayDesc)) {
                // Text that starts with a tag but not with <html> gets <html> prepended; the
                // changed text goes only into the tooltip, and the panel keeps the original.
                if ((!delayDesc.startsWith("<html>"))
                        && delayDesc.startsWith("<")) {
                    delayDesc = "<html>" + delayDesc;
                }
                HToolTipUtils.setToolTipText(taDesc, delayDesc);
            }
            taDesc.setBorder(SwingUtils.createEmptyBorder(7, 0, 0, 0));
            info.addComponent(1, currentRows++, taDesc, true);
        }
        if (Strings.isValid(delayURL)) {
            // ms_tipUseCaption is a static field, so this value stays set after the panel is
            // built.
            HResourceUtils.ms_tipUseCaption = "Open device family datasheet";
            HyperlinkButton linkBtn =
                    new HyperlinkButton(
                    "Open device family datasheet",
                    new DatasheetLinkListener(this,
                    delayURL, parent),
                    PAResourceKey2.PathReportTableView_OPEN_DEVICE_FAMILY_DATASHEET);
            String tRA = "Find delay name in datasheet";
            String tRAT = PAResourceKey2.PathReportTableView_FIND_DELAY_NAME_IN_DATASHEET
                    .getDescription();
            // Rows with their own URL get the browser tooltip; all other rows get the datasheet
            // search tooltip.
            if (Strings.isValid(aRow.getDelayNameURL())) {
                tRA = "View details in a browser";
                tRAT = PAResourceKey2.PathReportTableView_VIEW_DETAILS_IN_BROWSER
                        .getDescription();
            }
            linkBtn.setToolTipText(tRAT);
            linkBtn.setBorder(SwingUtils.createEmptyBorder(7, 0, 0, 0));
            info.addComponent(0, currentRows, 2,
                    GridBagConstraints.LINE_START,
                    GridBagConstraints.NONE,
                    0.0, linkBtn);
        }

        return info;
    }

    public TimingObject getTimingItemAt(int rowIndex) {
        // Negative indexes and indexes past the secondary rows give null. Each call walks the
        // iterator from its start, counting only visible elements.
        if (rowIndex < 0) {
            return null;
        }
        TimingObject aRow = null;
        if (rowIndex < countPrimaryRows()) {
            PathElementIterator path = timing != null ? getPrimaryPaths() : null;
            if (path != null) {
                while (path.hasNext()) {
                    TimingObject element = path.next();
                    if (element.isVisible()) {
                        if (rowIndex-- == 0) {
                            aRow = element;
                            break;
                        }
                    }
                }
            }
        } else if ((rowIndex -= countPrimaryRows()) < countSecondaryRows()) {
            // rowIndex now counts from the first secondary row. Example: with 3 visible primary
            // elements, row 4 becomes 1 and picks the second visible secondary element.
            PathElementIterator path = timing != null ? getSecondaryPaths() : null;
            if (path != null) {
                while (path.hasNext()) {
                    TimingObject element = path.next();
                    if (element.isVisible()) {
                        if (rowIndex-- == 0) {
                            aRow = element;
                            break;
                        }
                    }
                }
            }
        }
        return aRow;
    }

    protected int countPrimaryRows() {
        // Counts only the visible elements of the primary path; the count is zero when timing or
        // the iterator is null.
        PathElementIterator path = timing != null ? getPrimaryPaths() : null;
        int count = 0;
        if (path != null) {
            while (path.hasNext()) {
                if (path.next().isVisible()) {
                    count++;
                }
            }
        }
        return count;
    }

    protected int countSecondaryRows() {
        int count = 0;
        // Counting stops at the first element that is invisible or has an empty role and no
        // selectable object, so elements after it are never counted, even visible ones.
        PathElementIterator path = getSecondaryPaths();
        if (path != null) {
            while (path.hasNext()) {
                TimingObject element = path.next();
                // End of real secondary paths
                if (!element.isVisible() || (element.getRole().isEmpty()
                        && element.getSelectable() == null)) {
                    break;
                }
                count++;
            }
        }
        return count;
    }

    // return the list of columns that apply to this path.
    protected List<ReportColumn> getColumns() {
        // The list is built once and cached; with no timing the empty list is cached and returned.
        // Column order follows the enum declaration order.
        if (columns == null) {
            columns = new ArrayList<>(ReportColumn.values().length);

            if (timing == null) {
                return columns;
            }

            for (ReportColumn col : ReportColumn.values()) {
                switch (col) {
                    // The Chip column is added only for multi-chip designs whose device model has
                    // multiple cells.
                    case Chip: {
                        PAFloorplan plan =
                                (PAFloorplan) timing.getDesign();
                        if (plan != null && plan.getDesign().isMultiChip()) {
                            if (plan.getDeviceModel().hasMultipleCells()) {
                                columns.add(col);
                            }
                        }
                        break;
                    }
                    case PBlock: {
                        // The PBlock column is added only when some visible primary element sits
                        // in a block other than the design's top block; the inner break stops the
                        // scan at the first such element.
                        PhyBlock block = timing.getDesign().getTopBlock();
                        PathElementIterator path = getPrimaryPaths();
                        while (path != null && path.hasNext()) {
                            TimingObject element = path.next();
                            if (element.isVisible()) {
                                PhyBlock pb = element.getParentBlock();
                                if (pb != null && !pb.equals(block)) {
                                    columns.add(col);
                                    break;
                                }
                            }
                        }
                        break;
                    }
                    case Pin_Reuse: {
                        if (timing.getDesign().hasPinReuse()) {
                            columns.add(col);
                        }
                        break;
                    }
                    case Partition: {
                        // The PR flow setting is read once here and then cached along with the
                        // list.
                        if (ProjectSettings.isPRFlowEnabled()) {
                            columns.add(col);
                        }
                        break;
                    }
                    default: {
                        columns.add(col);
                        break;
                    }
                }
            }
        }
        return columns;
    }

    /**
     * Resets the shared per-column width maximum to its initial 20 pixels.
     * ReportColumn.setMaxWidth only raises it, so without this the widths measured in
     * ChildTableFactory keep growing across tables.
     */
    public static void resetMaxWidths() {
        for (ReportColumn rt : ReportColumn.values()) {
            rt.m_maxWidth = 20;
        }
    }
    /*Data members*/
    final TimingPath timing;
    private List<ReportColumn> columns;
    private ViewContext2 context;
}
