/*
 * Shows the display names of the unsupported simulator keys in a multi-select OK/Cancel dialog. On
 * OK with at least one choice, each chosen name is mapped back to its key, removed from the
 * unsupported list and added to the table model. The remaining list is then set on the current IP,
 * and the table is refreshed. The list passed in is changed in place, so the caller sees the
 * removals.
 */
package ui.views.packager.dialogs.simulators;

import java.util.ArrayList;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import ui.dlg.componenttasks.ComponentCommands;
import ui.dlg.packaging.tasks.FamilyEntryConverter;
import ui.utils.swing.MessageDialogs;
import ui.views.packager.IpPackagerView;
import ui.views.packager2.SimulatorSupportTableModel;
import ui.views.simulation2.SimulatorNames;

/**
 * Lists the simulators the current component marks as unsupported. The ones chosen are taken off
 * the component's unsupported list and shown in the simulator support table.
 */
public class SimulatorChooser {

    private final IpPackagerView viewContext;
    private final SimulatorSupportTableModel tableModel;
    private final ArrayList unsupportedSimulators;

    public SimulatorChooser(IpPackagerView viewContext, SimulatorSupportTableModel tableModel,
                            ArrayList unsupportedSimulators) {
        this.viewContext = viewContext;
        this.tableModel = tableModel;
        this.unsupportedSimulators = unsupportedSimulators;
    }

    public void showDialog() {
        ArrayList displayNames = new ArrayList();
        for (Object key : unsupportedSimulators) {
            // Keys become display names for the list, and the name-to-key lookup below must give
            // back the same key for the removal to take effect.
            displayNames.add(SimulatorNames.getSimulatorDisplayName((String) key));
        }
        JList list = new JList(displayNames.toArray());
        list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        int answer = MessageDialogs.showOptionDialog(viewContext, new JScrollPane(list), "Add Simulators",
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, null, null, null);
        // Cancel, closing the dialog, or OK with nothing selected leaves the list, the table and
        // the component untouched.
        if (answer != JOptionPane.OK_OPTION || list.getSelectedValuesList().isEmpty())
            return;
        for (Object name : list.getSelectedValuesList()) {
            unsupportedSimulators.remove(SimulatorNames.getSimulatorKeyByName((String) name));
            tableModel.add((String) name);
        }
        // The whole remaining unsupported list is written back to the component.
        ComponentCommands.setUnsupportedSimulators(viewContext.getCurrentIp(),
                FamilyEntryConverter.toQueue(unsupportedSimulators));
        tableModel.fireTableDataChanged();
    }
}
