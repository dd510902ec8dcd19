package ui.views.packager2;

import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;

import ui.data.common.collections.StringVector;
import ui.data.coregen.IPComponent;
import ui.dlg.componenttasks.ComponentCommands;
import ui.dlg.packaging.tasks.FamilyEntryConverter;
import ui.resource.ResourceStrings2;
import ui.utils.HSystem;
import ui.utils.collection.HCollectionUtils;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.panel.AbstractTablePanel;
import ui.views.packager.IpPackagerView;
import ui.views.packager.dialogs.simulators.SimulatorChooser;
import ui.views.simulation2.SimulatorNames;

/**
 * Table panel listing the simulators that are not marked unsupported for the current component.
 */

@SuppressWarnings("serial")
public class SimulatorSupportPanel extends AbstractTablePanel {
    /**
     * Panel listing the simulators not marked unsupported for the current IP; removing a row marks
     * it unsupported.
     */
    private final IpPackagerView viewContext;
    private static final ArrayList simulatorColumns = new ArrayList(Arrays.asList(new String[]{"Simulator"}));

    public SimulatorSupportPanel(IpPackagerView view) {
        super("", ResourceStrings2.SimulatorSupportTable_DEVICE_SUPPORT_TABLE, false);
		viewContext = view;

		// init() must run before getTable() is used, and the model is set before editing is
		// configured.
		init();
        getTable().setModel(new SimulatorSupportTableModel(this, simulatorColumns, new ArrayList()));
        configureEditing();

        String title = "Device Support Table";
        getTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    }

    @Override
    protected ExtendedTable createTable() {
        return new SimulatorSupportCellTable(this, getResource());
    }

    @Override
    protected boolean hasAddMenu() {
        return false;
    }

    @Override
    protected boolean hasAddButton() {
        return true;
    }

    public void reload() {
        refreshSimulators();
    }

    /**
     * Removes the selected simulators from the table and marks them as unsupported
     * for the current component.
     */
    @Override
    protected void removeSelectedElements() {
        int[] selectedRows = getTable().getSelectedRows();

        ArrayList simulators = getCurrentSimulators();
        ArrayList sortedRowsList = new ArrayList();
        for (int r = 0; r < getTable().getRowCount(); r++) {
            if (HCollectionUtils.contains(selectedRows, r)) {
                sortedRowsList.add(getTable().getActualRowAt(r));
            }

        }
        // Remove from the highest row down so the remaining indexes stay valid.
        Collections.sort(sortedRowsList, Collections.reverseOrder());

        for (Object o : sortedRowsList) {
            Integer r = (Integer) o;
            // View rows were mapped to model rows when collected, so sorting or filtering
            // does not remove the wrong simulator.
            String simDisplayName = getSimulatorTableModel().getSimulatorNameAt(r, 0);
            // add the simulator key to the unsupported list
            simulators.add(SimulatorNames.getSimulatorKeyByName(simDisplayName));
            getSimulatorTableModel().removeRow(r);
        }
        // The whole unsupported list, old entries plus new ones, is written back to the component.
        ComponentCommands.setUnsupportedSimulators(viewContext.getCurrentIp(),
                FamilyEntryConverter.toQueue(simulators));
        //Make sure table is updated
        getSimulatorTableModel().fireTableDataChanged();
    }

    @Override
    protected void moveSelectedElementsUp() {}
    @Override
    protected void moveSelectedElementsDown() {}

    /**
     * This displays the simulator list chooser dialog that allows for adding simulators to this
     * component
     */
    @Override
    protected void onAdd() {
        // Adding is offered only when at least one simulator is marked unsupported, since only
        // those can be added back.
        if (getCurrentSimulators().size() > 0) {
            final SimulatorChooser dlg =
                new SimulatorChooser(viewContext,
                                     getSimulatorTableModel(),
                                     getCurrentSimulators());
            dlg.showDialog();
        } else {
            MessageDialogs.showMessage(this, "Don't have another simulator to add", "Simulator",
                    JOptionPane.INFORMATION_MESSAGE);

        }
    }

    // Simulator name shown in the given view row.
    String getSimulatorNameAt(int row) {
        int actRow = getTable().getActualRowAt(row);
        String s = getSimulatorTableModel().getSimulatorNameAt(actRow, 0);
        return s;
    }

    @Override
    protected boolean hasMoveButtons() {
        return false;
    }

    /**
     * Return the simulators marked as unsupported by the current component.
     * @return the keys of the unsupported simulators
     */
    private ArrayList getCurrentSimulators() {
        IPComponent component = viewContext.getCurrentIp();
        StringVector list = new StringVector();
        component.getUnsupportedSimulators(list);
        return FamilyEntryConverter.toList(list);
    }

    public void updateParentSize() {
        // The extra pixels are 2 on Windows and 4 elsewhere; the header height is added because
        // the panel size leaves it out.
        int incF = HSystem.isWindows() ? 2 :4;
        getParent().setPreferredSize(new Dimension(getPreferredSize().width + incF,
                getPreferredSize().height + getTable().getTableHeader().getPreferredSize().height + incF));
    }

    public SimulatorSupportTableModel getSimulatorTableModel() {
        // The table model may be wrapped by sorting or filtering, so the actual model is unwrapped
        // by class.
        return (SimulatorSupportTableModel) TableModelWrapperUtils.getActualTableModel(
                getTable().getModel(),
                SimulatorSupportTableModel.class);
    }

    void configureEditing () {
        // Editing ends when the table loses focus, so a pending edit is not left open.
        this.putClientProperty("terminateEditOnFocusLost", true);
    }

    /**
     * Fills the table with all known simulators that are not marked as unsupported.
     */
    public void refreshSimulators() {
        SimulatorSupportTableModel simModel = getSimulatorTableModel();
        simModel.clearNames();
        ArrayList simNames = new ArrayList();

        for (Object o : SimulatorNames.getSimulatorNameMap().keySet()) {
            String simulator = (String) o;
            simNames.add(simulator);
        }
        // Removing the unsupported keys leaves only the supported simulators, which are then shown
        // by display name.
        simNames.removeAll(getCurrentSimulators());

        for (Object simName : simNames) {
            simModel.add(SimulatorNames.getSimulatorDisplayName((String) simName));
        }

        // Make sure table is updated
        getSimulatorTableModel().fireTableDataChanged();
        updateButtons();
    }

}
