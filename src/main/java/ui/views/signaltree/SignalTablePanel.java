/*
 * Panel that shows the project's I/O ports in a SignalTable and connects that table to the
 * project. The constructor requires a floorplan, installs a SignalTableModel, builds the columns
 * explicitly and registers the panel as a project event listener until cleanup. Loading, adding
 * and removing rows are passed to the SignalTable, which passes them to its model. The context
 * menu is built from a CellController over the selected objects.
 */
package ui.views.signaltree;

import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.JPopupMenu;

import ui.actions.CellController;
import ui.actions.MenuItem;
import ui.data.Selectable;
import ui.data.signal.Signal;
import ui.data.signal.SignalBus;
import ui.dlg.common.SelectablePanel;
import ui.frmwork.ActionCommand;
import ui.frmwork.WorkspaceCommand;
import ui.resource.ResourceStrings2;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.views.ViewContext;

/**
 * Description:
 *
 * Panel showing the I/O Ports (Signals) as a table.
 *
 */
public class SignalTablePanel extends SelectablePanel {

    ViewContext projectView;

    public SignalTablePanel(ViewContext view) {

        super(view, ResourceStrings2.SignalTablePanel_SIGNAL_TABLE);
        String s = "Signal Table";

        // Fails at once with IllegalStateException, before any model is built, if the view has no
        // floorplan.
        if (view.getFloorplan()==null)
            throw new IllegalStateException("SignalTablePanel needs a Floorplan");

        this.projectView = view;

        // Column setup must come after the model is set: the table does not build columns from its
        // model automatically, so they are created explicitly here.
        setModel(new SignalTableModel(this.projectView));

        // the table needs to be told to create it's own columns
        table.createDefaultColumnsFromModel();

        setDragEnabled(true);

        // Registration is undone in cleanup; skipping cleanup leaves the panel registered with the
        // project.
        this.projectView.getProject().addEventListener(this);

        // Columns are sized once, after they exist.
        HTableUtils.sizeAllColumns(table);
    }


    public void populateFromNetlist() {
        // The guard reads the signal tree through projectView.getNetlist(), but the rows are taken
        // from the floorplan's netlist: every signal the tree's root iterates is handed to
        // removeObjects, which here fills the table.
        if (projectView.getNetlist().getSigTree() != null)
            removeObjects(projectView.getFloorplan().getNetlist().getSigTree().getRoot().signalIterator() );
    }



    @Override
    public Selectable getObject(int row) {
        // Assumes the table field holds the SignalTable made by createTableView.
        return ((SignalTable)table).getObjectAt(row);
    }


    /**
     * Fills the table with the given signals.
     *
     * @param rows
     */
    @Override
    public void removeObjects(Iterator rows ) {
        ((SignalTable) table).populateRows(rows);
    }


    /**
     * Adds the signal to the table.
     * @param signal
     */
    public void selectSignal(Signal signal) {
        ((SignalTable)table).addSignals(Collections.singleton(signal));

    }



    /**
     * Removes the signal from the table.
     * @param signal
     */
    public void deselectSignal(Signal signal) {
        ((SignalTable)table).removeSignals(Collections.singleton(signal));
    }


    public void selectSignals(SignalBus bus) {
        ((SignalTable)table).addSignals(bus.collectBits());
    }


    public void deselectSignals(SignalBus bus) {
        ((SignalTable)table).removeSignals(bus.collectBits());
    }


    /**
     * Also clears the signals held by the model.
     */
    @Override
    public void clearTable() {
        // Besides the superclass clearing, the model's own signal list is emptied and a structure
        // change is fired, when a SignalTableModel can be found.
        super.clearTable();
        SignalTableModel stableModel = (SignalTableModel)TableModelWrapperUtils.getActualTableModel(table.getModel());
        if (stableModel!=null) {
            stableModel.getSignals().clear();
            stableModel.fireTableStructureChanged();
        }
    }

    public void reloadTable() {
        // Clearing first means the refill starts from an empty model instead of adding to the old
        // rows.
        clearTable();
        populateFromNetlist();
    }


    public void resetColumns() {
        SignalTableModel model = (SignalTableModel)TableModelWrapperUtils.getActualTableModel(table.getModel());
        if (model!=null) {
            // The model rebuilds its column list, and the table columns are then recreated from
            // it, since the table does not do that by itself.
            model.rebuildColumns();
            table.createDefaultColumnsFromModel();
        }
    }


    @Override
    protected ExtendedTable createTableView() {
        // Assigns the panel's table field as well as returning the new table, which the
        // SignalTable casts elsewhere in this class depend on.
        return table=new SignalTable( this );
    }


    @Override
    protected void addExportMenuItems(JPopupMenu popup) {
        MenuItem exportPinoutItem;
        try {
            // A MenuItem constructor that throws IllegalStateException leaves the export item out
            // of the menu.
            exportPinoutItem = new MenuItem(ActionCommand.EXPORT_PINOUT, projectView);
        } catch (IllegalStateException e) {
            exportPinoutItem = null;
        }
        if (exportPinoutItem!=null) {
            popup.add(exportPinoutItem);
            // only show this item if we have an open project
            exportPinoutItem.setVisible(view.isProject());
        }
    }

    /**
     * Init with our popup menu.  Use the CellController for the actual
     * operations.
     * @param popup
     */
    @Override
    protected void initPopup(JPopupMenu popup) {
        // The menu's actions work on the model objects selected when the popup is built.
        ArrayList signals = getSelectedModelObjects();

        CellController cellController = new CellController(projectView, signals);

        popup.add(cellController.createPropertiesItem());
        popup.add(cellController.getSelectItem());
        popup.addSeparator();

        popup.add(cellController.createCommandItem(ActionCommand.CREATE_PORTS));
        popup.add(cellController.createCommandItem(ActionCommand.CREATE_PORT_INTERFACE));
        popup.add(cellController.getAssignInterfaceItem());
        popup.add(cellController.createCommandItem(WorkspaceCommand.DELETE));
        popup.addSeparator();
        popup.add(cellController.createCommandItem(ActionCommand.PLACE_PORTS_BANK_MODE));
        popup.add(cellController.createCommandItem(ActionCommand.PLACE_PORTS_AREA_MODE));
        cellController.addPlacementItems(popup);
        popup.add(cellController.createFixPortsItem());
        popup.add(cellController.createUnfixPortsItem());

        popup.add(cellController.createCommandItem(ActionCommand.UNPLACE));
        popup.addSeparator();
        popup.add(cellController.getConfigureIoItem());
        popup.add(cellController.getSetStandardItem());
        popup.add(cellController.getSetDriveItem());
        popup.addSeparator();

        popup.add(cellController.createCommandItem(ActionCommand.HIGHLIGHT));
        popup.add(cellController.createUnhighlightItem());

        popup.add(cellController.createCommandItem(ActionCommand.MARK));
        popup.add(cellController.createUnmarkItem());
        popup.add(cellController.createFindItem());

        cellController.addUnselectItems(popup);

        cellController.addViewItems(popup);
    }


    @Override
    public String getName() {
        // Fixed panel name, not taken from the resource strings.
        return "I/O Ports";
    }


    @Override
    public void cleanup() {
        super.cleanup();
        // Unregisters the listener added in the constructor, after the superclass cleanup.
        projectView.getProject().removeEventListener(this);
    }

    @Override
    protected SortableTable createTable() {
        // Table creation goes through createTableView, so the table that is built is always a
        // SignalTable.
        return createTableView();
    }


}
