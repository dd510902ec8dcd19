/*
 * Tree table for the package pin tree. It maps each column's title to a PackageTreeColumn to
 * choose a renderer and an editor. Before an editor is returned, it is bound to the edited row's
 * selected signals or pins. Unless a row comparator exists, the model is wrapped in
 * SortablePackageTreeModel. Edits go through setValueAt, which adjusts or confirms the value per
 * column, writes it, closes any pending command group and refocuses the table. Failures appear as
 * an error tip below the cell, which hides on a mouse press or after a timer.
 */
package ui.views.packagetable;

import com.google.common.primitives.Ints;
import com.jidesoft.grid.ISortableTableModel;
import com.jidesoft.grid.NumberCellRenderer;
import com.jidesoft.grid.Row;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import javax.swing.JOptionPane;

import javax.swing.Timer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import ui.CommandsProcessor;
import ui.cmd.PortCommands;
import ui.data.Floorplan;
import ui.data.Selectable;
import ui.dlg.common.selectablepanel.CheckboxCellRenderer;
import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.dlg.signalprops.DirectionCellEditor;
import ui.dlg.signalprops.StyledCellRenderer;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.jide.table.HTreeTable;
import ui.utils.jide.table.editors.EditableCellRenderer;
import ui.utils.jide.tip.TipHelper;
import ui.utils.jide.tip.TipType;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.panel.HTextPanel;
import ui.utils.swing.renderer.NameColumnRenderer;
import ui.utils.swing.renderer.NumberColumnRenderer;
import ui.views.ItemsBindable;
import ui.views.SelectionHandler;
import ui.views.propertyeditor.CheckBoxEditor;
import ui.views.propertyeditor.CheckBoxRenderer;
import ui.views.propertyeditor.DefaultCellRenderer;
import ui.views.signaltree.IOStdCellEditor;
import ui.resource.PAResourceKey2;

/**
 * Sortable tree table showing the package pin tree
 */
class PackageTreeTable extends HTreeTable {

    /**
     * The panel that owns this table
     */
    final PackageTreePanel owner;


    public PackageTreeTable(PackageTreePanel panel) {
        super(PAResourceKey2.PackageTreePanel_PACKAGE_TREE_PANEL);
        owner = panel;
        // With auto-creation off, columns are built only when the owning panel calls
        // createDefaultColumnsFromModel, as its constructor and resetColumns do.
        setAutoCreateColumnsFromModel(false);
    }

    /**
     * This is the reference key for the preference file location
     */
    @Override
    public String getTableColumnPreferenceKey() {
        // Saved column settings are stored under this key, so changing it leaves settings saved
        // under the old key unread.
        return "PACKAGE_TREE_TABLE_COLUMNS";
    }

    /**
     * Returns the default columns to hide initially
     */
    @Override
    public int[] getDefaultHiddenColumns() {

        // The LOWCAP column is hidden by default only when the device package's hasLowCap returns
        // false.
        List hiddenColumns = new ArrayList();
        if (!owner.getFloorplan().getDevicePackage().hasLowCap())
            hiddenColumns.add(columnIndexOf(PackageTreeColumn.LOWCAP_COL));

        // When nothing is hidden, the method returns null rather than an empty array.
        return (hiddenColumns.isEmpty() ? null : Ints.toArray(hiddenColumns));
    }

    /**
     * Returns the model index of the specified column, or -1 if no column
     * with its title is found. User Defined columns are not supported.
     */
    private int columnIndexOf(PackageTreeColumn column) {
        // This check runs only when assertions are enabled.
        assert column != PackageTreeColumn.USER_DEF_COL;

        String columnName = column.getTitle();
        int columnCount = this.getColumnCount();

        // find the column by column name
        for (int i = 0; i < columnCount; i++) {
            final String columnTitle = this.getModel().getColumnName(i);

            // The comparison is null-safe: a null title matches only a column whose name is also
            // null.
            if (columnName != null ? columnName.equals(columnTitle) : columnTitle == null) {
                return convertColumnIndexToModel(i);
            }
        }
        return -1;
    }

    @Override
    public TableCellRenderer createTableColumnCellRenderer(int col) {
        // The column's header title picks the enum constant. Constants without a case below fall
        // through to the icon renderer.
        PackageTreeColumn column = PackageTreeColumn.fromTitle(getColumnName(col));

        switch (column) {
            case NAME_COL:
                return new NameColumnRenderer(owner);

            case BANK_COL:
            case AVAILABLE_COL:
            case CHIP_COL:
            {
                // The BANK, AVAILABLE and CHIP columns share a number renderer aligned to the
                // trailing edge.
                NumberCellRenderer renderer = new NumberCellRenderer();
                renderer.setHorizontalAlignment(NumberCellRenderer.TRAILING);
                return renderer;
            }

            case PORTS_COL:
                return new DefaultCellRenderer();
            case LOWCAP_COL:
                return new CheckboxCellRenderer(owner);
            case PROHIBIT_COL:
                return new CheckBoxRenderer();
            case IO_STD_COL:
                return new EditableCellRenderer(
                        new StyledCellRenderer(owner, owner.getFloorplan()));
            case MIN_TRACE_DELAY_COL:
            case MAX_TRACE_DELAY_COL: {
                // Values show at least one integer digit and at most two fraction digits, with
                // DecimalFormat's default half-even rounding, e.g. 0.456 shows as 0.46 and .5 as
                // 0.5.
                NumberFormat f = new DecimalFormat();
                f.setMinimumIntegerDigits(1);
                f.setMaximumFractionDigits(2);
                f.setMaximumFractionDigits(2);

                NumberColumnRenderer renderer = new NumberColumnRenderer(owner, f);
                return renderer;
            }
            case VCCO_COL:
                // VCCO cells turn red when their value holds several comma-separated entries.
                return new ConflictCellRenderer(this, owner);
        }
        //
        // Icon renderer is the default renderer; it displays an icon
        //  and/or text.
        //
        return new IconCellRenderer(owner);
    }

    @Override
    public TableCellEditor createTableColumnCellEditor(int col) {
        PackageTreeColumn column = PackageTreeColumn.fromTitle(getColumnName(col));
        switch (column) {
            case PORTS_COL:
                // The fully qualified name picks this package's IOStdCellEditor for PORTS_COL.
                // IO_STD_COL gets the imported signaltree editor of the same simple name.
                return new ui.views.packagetable.IOStdCellEditor(owner.parentView);
            case PROHIBIT_COL:
                return new CheckBoxEditor();
            case IO_STD_COL:
                return new IOStdCellEditor(owner.parentView);
            case DIR_COL:
                return new DirectionCellEditor();
        }
        // Columns not listed above get no custom editor from this method.
        return null;
    }

    @Override
    public TableCellEditor getCellEditor(int row, int column) {
        TableCellEditor editor = super.getCellEditor(row, column);
        // ItemsBindable is tested first, so an editor that implements both interfaces is bound to
        // the row's selected signals, never its pins.
        if (editor instanceof ItemsBindable) {
            Row r = getRowAt(row);
            assert r instanceof PackageTreeRow;
            List selectedSignals = ((PackageTreeRow) r).getSelectedSignals();
            ((ItemsBindable) editor).handle(selectedSignals, owner.view);
        } else if (editor instanceof SelectionHandler) {
            Row r = getRowAt(row);
            assert r instanceof PackageTreeRow;
            List selectedPorts = ((PackageTreeRow) r).getSelectedPins();
            ((SelectionHandler) editor).handle(selectedPorts, owner.view);
        }
        return editor;
    }

    /**
     * Override to force creation of SortablePackageTreeModel
     */
    @Override
    protected ISortableTableModel createSortableTableModel(TableModel tableModel) {
        // If no Row Comparator is specified default to SortableTableModel
        // behaviour
        if (createRowComparator() != null) {
            // When a row comparator exists, the inherited sortable model is kept. Otherwise
            // SortablePackageTreeModel reads values from the rows and sorts the PORTS column with
            // a natural comparator.
            return super.createSortableTableModel(tableModel);
        }
        return new SortablePackageTreeModel(this, tableModel);
    }


    @Override
    public void setValueAt(Object value, int row, int col) {
        PackageTreeColumn column = PackageTreeColumn.fromTitle(getColumnName(col));

        // The view row is converted to a model row and then unwrapped to the row of the actual
        // model, which is used to look up the selectable.
        int modelRow = convertRowIndexToModel(row);
        int actualRow = TableModelWrapperUtils.getActualRowAt(getModel(), modelRow);

        // Get selectable
        Selectable selectable = owner.getObject(actualRow);
        Floorplan floorplan = owner.getFloorplan();

        if (column == PackageTreeColumn.PORTS_COL) {
            try {                                    // transform value for the combo box
                // placeSignal replaces the edited value with the value to store. If it throws
                // IllegalStateException, the edit is dropped and only focus is restored.
                value = PlacementUtils.placeSignal(getEditorComponent(), floorplan, value, selectable);
            } catch (IllegalStateException e) { // display tip
                // When isValid rejects the exception's message, no tip is shown.
                if (Strings.isValid(e.getMessage())) {
                    showErrorTip(row, col, e.getMessage(), null);
                }
                requestFocusInWindow();
                return;
            }
        } else if (column == PackageTreeColumn.PROHIBIT_COL) {
            // This identity test passes only for the Boolean.TRUE instance, so turning prohibit on
            // asks for confirmation and turning it off does not.
            if (value == Boolean.TRUE) {
                Collection placedSelectables = floorplan.getNetlist().getSigTree().getPlacedPorts(floorplan, selectable);
                if (!placedSelectables.isEmpty()) {
                    String title = "Prohibiting " + selectable;
                    // One placed port is followed by "is", two or more by "are".
                    String confirmation = Strings.createStringList(placedSelectables) +
                            (placedSelectables.size() == 1 ? " is " : " are ") +
                            " already placed and will be unplaced first. Would you like to continue?";

                    int userOption = MessageDialogs.showConfirmDialog(this, confirmation, title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                    requestFocusInWindow();
                    // Any option other than 0 (YES), such as NO or closing the dialog, cancels the
                    // prohibit edit before anything is written.
                    if (userOption != 0) {
                        return; // unplace canceled
                    }

                    // Placed ports are unplaced before the prohibit value is written below.
                    new PortCommands().unplacePorts(floorplan, placedSelectables);
                }
            }
        } else if (column == PackageTreeColumn.IO_STD_COL) {
            // The text is replaced by the package's matching IO standard object. If that result
            // equals the current cell value, or both are null, no write happens.
            value = floorplan.getDevicePackage().getIoStd(value.toString());

            Object oldValue = getValueAt(row, col);
            if (value == null ? oldValue == null : value.equals(oldValue)) { // don't execute setValue command if no change
                return;
            }
        }

        // The finally block finishes a pending command group even when the write throws, so a
        // failed edit does not leave a group open.
        try {
            // Set new value
            super.setValueAt(value, row, col);
        }
        catch (final Exception ex) {
            // A failed write is reported as an error tip at the cell rather than passed to the
            // caller.
            showErrorTip(row, col, ex.getMessage(), null);
        }
        finally {
            if ((CommandsProcessor.sharedInstance().isStartGroupPending())) {
                CommandsProcessor.sharedInstance().finishCommandGroup();
            }
        }
        requestFocusInWindow(); // get focus back
    }

    private void showErrorTip(int row, int col, String message, HResource res) {

        // An active cell editor is cancelled first, discarding its edit before the tip appears.
        if (isEditing()) {
            cellEditor.cancelCellEditing();
        }

        // Show tip, allow dismissing by a mouse press
        Rectangle rect = getCellRect(row, col, false);
        // A tip appears only when the cell's rectangle is at least partly visible, so an error on
        // an off-screen cell shows nothing.
        if (getVisibleRect().intersects(rect)) {
            HTextPanel textPanel = new HTextPanel(message, null);
            textPanel.setSize(new Dimension(600, 100));
            textPanel.setText(message);
            final TipHelper tip = new TipHelper(textPanel);
            tip.setTipType(TipType.ERROR);

            // The tip has two ways to close: a mouse press on the text panel through this
            // listener, or the 4000 ms timer, which receives the same listener.
            TipDismissListener hider = new TipDismissListener(this, tip, textPanel);
            textPanel.addMouseListener(hider);
            // The tip is centred horizontally on the cell and placed at its bottom edge, e.g. a
            // cell at y=40 with height 20 places it at y=60.
            tip.show(this,
                    (int) rect.getCenterX(),
                    (int) rect.getY() + (int) rect.getHeight());
            // Hide tip after some time
            new Timer(4000, new TipHideListener(this, tip, textPanel, hider)).start();
        }
    }
}
