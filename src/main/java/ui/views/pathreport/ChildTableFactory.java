/*
 * Builds the nested table panel that the hierarchical path report shows under an expanded row. For
 * each child model it creates a ChildTable and installs header popup menus. It then measures every
 * column from header and cell text, including icons and the display names of sites, blocks and
 * chips, and adds padding. After that it installs selection handling, renderers and a scroll
 * panel. Widths of TimingReportModel columns pass through the shared ReportColumn maximum, so a
 * column never shrinks below the widest seen in any earlier child table until
 * TimingReportModel.resetMaxWidths runs. Afterwards, Partition and Pin Reuse columns with no valid
 * value are hidden.
 */
package ui.views.pathreport;

import com.jidesoft.grid.AutoResizePopupMenuCustomizer;
import com.jidesoft.grid.HierarchicalTable;
import com.jidesoft.grid.HierarchicalTableComponentFactory;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableColumnChooser;
import com.jidesoft.grid.TableColumnChooserPopupMenuCustomizer;
import com.jidesoft.grid.TableHeaderPopupMenuInstaller;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.grid.TreeLikeHierarchicalPanel;

import java.awt.Component;
import java.util.Enumeration;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import ui.data.PhyBlock;
import ui.data.Selectable;
import ui.data.device.Chip;
import ui.data.device.site.Site;
import ui.resource.PAResourceKey2;
import ui.utils.Strings;
import ui.utils.collection.HIntArrayList;
import ui.utils.jide.table.ColumnChooserMenuCustomizer;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.table.HeaderMenuCustomizer;
import ui.utils.jide.table.editors.FormattedCellRenderer;

class ChildTableFactory implements HierarchicalTableComponentFactory {

    ChildTableFactory(PathReportTableView outer) {
        this.view = outer;
    }

    @Override
    public Component createChildComponent(HierarchicalTable table,
            Object value, int row) {
        // Values that are not table models get an empty panel instead of a table.
        if (!(value instanceof TableModel)) {
            return new JPanel();
        }
        TableModel model = (TableModel) value;

        TimingReportModel tableModel = model instanceof TimingReportModel
                ? (TimingReportModel) model : null;

        // Inclusive upper bound of the rows measured below; for a plain model it is the last row
        // index, for a timing model the data row count.
        int excludeBottom = tableModel == null ? (model.getRowCount() - 1) :
            tableModel.getDataRowCount();

        // The row type decides the column preference key in ChildTable; it is null for plain
        // models.
        PathRowType choice = tableModel == null ? null : tableModel
                .getViewMode();

        SortableTable ta = new ChildTable(this, model,
                PAResourceKey2.PathReportTableView_DESCRIPTION, choice);

        HTableUtils.sizeAllColumns(ta);

        // An installer already attached to the table is reused and a new one is created only when
        // none exists, so all four customizers land on one installer.
        TableHeaderPopupMenuInstaller installer =
                TableHeaderPopupMenuInstaller.getTableHeaderPopupMenuInstaller(
                ta);
        if (installer == null) {
            installer = new TableHeaderPopupMenuInstaller(ta);
        }
        installer.addTableHeaderPopupMenuCustomizer(
                new ColumnChooserMenuCustomizer());
        installer.addTableHeaderPopupMenuCustomizer(
                new AutoResizePopupMenuCustomizer());
        installer.addTableHeaderPopupMenuCustomizer(
                new HeaderMenuCustomizer());
        installer.addTableHeaderPopupMenuCustomizer(
                new TableColumnChooserPopupMenuCustomizer());
        Enumeration columnEnum = ta.getColumnModel().getColumns();
        while (columnEnum.hasMoreElements()) {
            TableColumn column = (TableColumn) columnEnum.nextElement();
            // This index is used both for the cell reads below and, for timing models, for the
            // ReportColumn lookup.
            int index = TableColumnChooser.getColumnIndex(
                    ta.getColumnModel(), column);

            // A floor of 20 pixels, the same as the initial ReportColumn width.
            int largestWidth = 20;
            TableCellRenderer headerRenderer = column.getHeaderRenderer();
            // Columns without their own header renderer are measured with the parent hierarchical
            // table's default header renderer.
            if (headerRenderer == null && table.getTableHeader() != null) {
                headerRenderer =
                        table.getTableHeader().getDefaultRenderer();
            }

            if (headerRenderer != null) {
                Object header = column.getHeaderValue();
                Component c = headerRenderer.getTableCellRendererComponent(ta,
                        header, false, false, -1, index);
                int margins = c.getPreferredSize().width;
                margins += ta.getIntercellSpacing().width;
                largestWidth = Math.max(largestWidth, margins);
            }
            int iconOffset = 0;
            // Look at each cell in the column for largest string
            for (int i = 0; i <= excludeBottom; i++) {
                Object oa = ta.getValueAt(i, index);
                String text = oa == null ? "" : oa.toString();
                // For Selectable values the measured text is the display name shown for sites,
                // blocks and chips rather than toString, and an icon width is recorded; iconOffset
                // keeps the width of the last icon found in the column. A block with no pin
                // assignment gets no icon.
                if (oa != null && oa instanceof Selectable) {
                    Icon icon = oa instanceof PhyBlock
                            && !isPinAssigned((PhyBlock) oa) ? null :
                            view.getBaseTab().getIconForObject((Selectable) oa,
                            true);
                    if (icon != null) {
                        iconOffset = icon.getIconWidth();
                    }

                    if (oa instanceof Site) {
                        Site site = (Site) oa;
                        text = site.getName();
                    } else if (oa instanceof PhyBlock) {
                        PhyBlock block = (PhyBlock) oa;
                        text = PathReportTableView.getDisplayName(block, view
                                .getTiming());
                    } else if (oa instanceof Chip) {
                        Chip chip = (Chip) oa;
                        text = PathReportTableView.getDeviceName(chip);
                    }
                }

                TableCellRenderer rr = ta.getCellRenderer(i, index);
                Component c = rr.getTableCellRendererComponent(ta, oa, false,
                        false, i, index);
                // The width is the string width of the text in the renderer component's font,
                // without the renderer's insets.
                int margins = c.getFontMetrics(c.getFont()).stringWidth(text);
                largestWidth = Math.max(largestWidth, margins);
            }

            if (tableModel != null) {
                // setMaxWidth only raises the shared per-column maximum, so the result can be
                // wider than this table's own text: a Delay column measured at 60 after another
                // table reached 75 uses 75.
                ReportColumn rt = tableModel.getColumns().get(index);
                rt.setMaxWidth(largestWidth);
                largestWidth = rt.getMaxWidth();
            }

            // Numeric columns get extra padding.
            if (tableModel != null && (tableModel.getColumnClass(index) ==
                    Float.class
                    || tableModel.getColumnClass(index) == Double.class
                    || tableModel.getColumnClass(index) == Integer.class)) {
                // Float, Double and Integer columns get 20 extra pixels and other columns get 10;
                // the last column gets 15 more. Example: text 60, icon 16 and a middle non-numeric
                // column give 60 + 16 + 10 = 86.
                column.setPreferredWidth(largestWidth + iconOffset
                        + (columnEnum.hasMoreElements() ? 20 : 35));
            } else {
                column.setPreferredWidth(largestWidth + iconOffset
                        + (columnEnum.hasMoreElements() ? 10 : 25));
            }
        }

        ta.setSelectionModel(new TableSelectionModel(view, ta));
        view.disableCtrlArrowKeys(ta);

        // Slack models are shown without a header and with user-resizable columns.
        if (model instanceof SlackReportModel) {
            ta.setTableHeader(null);
            ta.setColumnResizable(true);
        }

        TreeLikeHierarchicalPanel panel =
                new TreeLikeHierarchicalPanel(
                new ReportScrollPane(ta));
        // Renderers are swapped only after measurement, so the widths above were computed with the
        // table's earlier renderers and fonts.
        Enumeration columns = ta.getColumnModel().getColumns();
        while (columns.hasMoreElements()) {
            ((TableColumn) columns.nextElement()).setCellRenderer(
                    new FormattedCellRenderer(false));
        }
        if (tableModel != null) {
            // Only timing models carry the ReportColumn data needed to decide which columns to
            // hide.
            hideEmptyColumns((PathReportTable2) ta, tableModel);
        }
        panel.setBackground(ta.getMarginBackground());

        return panel;
    }

    /**
     * Nothing is released when a child row's component is destroyed.
     */
    @Override
    public void destroyChildComponent(HierarchicalTable table,
            Component component,
            int row) {
    }

    public boolean isPinAssigned(PhyBlock block) {
        // True when the design has a pin assignment for the block; the width measurement uses it
        // to skip icons for unassigned blocks.
        return view.getTiming().getDesign().getPinAssignment(block) != null;
    }

    private boolean isColumnEmpty(JTable table, int column) {
        // A column is empty when no row holds a value that Strings.isValid accepts; a table with
        // no rows counts as empty.
        for (int row = 0; row < table.getRowCount(); row++) {
            Object value = table.getValueAt(row, column);
            if (Strings.isValid(value)) {
                return false;
            }
        }
        return true;
    }

    private void hideEmptyColumns(PathReportTable2 table,
            TimingReportModel model) {
        HIntArrayList toHide = new HIntArrayList();
        // The scan starts at view column 1, so the first visible column is never hidden. Each view
        // index is mapped to the model and then through any wrapping models to the column of the
        // underlying TimingReportModel, whose ReportColumn decides whether the column is a
        // candidate.
        for (int i = 1; i < table.getColumnCount(); i++) {
            int colCurrent = table.convertColumnIndexToModel(i);
            int modelColumn =
                    TableModelWrapperUtils.getActualColumnAt(table.getModel(),
                    colCurrent);
            ReportColumn reportColumn = model.getColumns().get(modelColumn);
            // Only Partition and Pin Reuse columns may be hidden.
            if (reportColumn == ReportColumn.Partition ||
                    reportColumn == ReportColumn.Pin_Reuse) {
                if (isColumnEmpty(table, i)) {
                    toHide.add(i);
                }
            }
        }
        // Indices are collected first and hidden in one call, rather than hiding columns while the
        // loop still reads view indices.
        if (!toHide.isEmpty()) {
            TableColumnChooser.hideColumns(table, toHide.toArray());
        }
    }
    /**
     * The owning view supplies icons, timing data, the selection model and key handling.
     */
    final PathReportTableView view;
}
