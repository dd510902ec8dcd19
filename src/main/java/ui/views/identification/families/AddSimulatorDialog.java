/*
 * Dialog that lets the user tick simulators in a list and add them to the packager's simulator
 * support table. The list shows display names built from the keys in simulatorNames, a list shared
 * with the caller. On OK, each ticked name is added to the table model and its key removed from
 * simulatorNames; then the keys that remain are stored as the current IP's unsupported simulators
 * and the table is told to refresh.
 */
package ui.views.identification.families;

import com.jidesoft.swing.JideScrollPane;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;

import javax.swing.DefaultListModel;

import ui.dlg.componenttasks.ComponentCommands;
import ui.dlg.packaging.tasks.FamilyEntryConverter;
import ui.dlg.common.GridPanel;
import ui.dlg.common.AbstractInfoDialog;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.jide.checkbox.ResourceCheckBoxList;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panel.HPanel;
import ui.views.packager.IpPackagerView;
import ui.views.packager2.SimulatorSupportTableModel;
import ui.views.simulation2.SimulatorNames;

public class AddSimulatorDialog extends AbstractInfoDialog
{

    /**
     * Keys of simulators not yet supported; the caller's own list, so removals in onOK are visible
     * to it.
     */
    private final ArrayList simulatorNames;
    private ResourceCheckBoxList simulatorList;
    private IpPackagerView parentView;

    private SimulatorSupportTableModel tableModel;

    public AddSimulatorDialog(IpPackagerView view, SimulatorSupportTableModel tableModel, ArrayList simulatorNames)
    {
        super(view, "Add Simulator");
        this.parentView = view;
        this.tableModel = tableModel;
        this.simulatorNames = simulatorNames;
        init();
    }

    @Override
    protected String getInfoText()
    {
        return "Choose a set of simulators.";
    }

    @Override
    protected HResource getInfoResource()
    {
        String infoText = "Choose a set of simulators";
        return ResourceStrings2.SimulatorSelectionPanel_CHOOSE_SET_OF_SIMULATORS;
    }

    @Override
    protected Component createActionContent()
    {
        GridPanel page = new GridPanel(false);
        DefaultListModel model = new DefaultListModel();

        // Entries are display names; onOK maps them back to keys with getSimulatorKeyByName.
        for (String s : (ArrayList<String>)simulatorNames) {
            model.addElement(SimulatorNames.getSimulatorDisplayName(s));
        }

        String title = "Simulators";
        simulatorList = new ResourceCheckBoxList(model,
            ResourceStrings2.SimulatorSelectionPanel_SIMULATORS);
        // Clicking anywhere on a row toggles its check box, not only the box itself.
        simulatorList.setClickInCheckBoxOnly(false);
        JideScrollPane scrollPane = new JideScrollPane();
        scrollPane.setViewportView(simulatorList);
        scrollPane.setBorder(SwingUtils.createLineBorder());

        HPanel simulatorPanel = new HPanel();
        simulatorPanel.setBorder(SwingUtils.createTitledBorder(title, false));
        simulatorPanel.setLayout(new BorderLayout());
        simulatorPanel.add(scrollPane, BorderLayout.CENTER);

        page.addComponent(0, 0, simulatorPanel, true);
        return page;
    }

    /**
     * Returns the display names of the ticked entries as strings, in list order, or an empty list
     * when none are ticked.
     */
    ArrayList getSelectedSimulators()
    {
        ArrayList values = new ArrayList();
        for (int i = 0; i < simulatorList.getCheckBoxListSelectedValues().length; i++) {
            values.add(simulatorList.getCheckBoxListSelectedValues()[i].toString());
        }
        return values;

    }

    @Override
    public void onOK()
    {
        for (String s : (ArrayList<String>)getSelectedSimulators()) {
            tableModel.add(s);
            simulatorNames.remove(SimulatorNames.getSimulatorKeyByName(s));
        }
        // Sent after the loop, so the list passed no longer holds any simulator just added to the
        // table.
        ComponentCommands.setUnsupportedSimulators(parentView.getCurrentIp(), FamilyEntryConverter.toQueue(simulatorNames));
        tableModel.fireTableDataChanged();
        super.onOK();
    }
}
