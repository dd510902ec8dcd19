/*
 * Shows a terminal's hierarchical name, its type, its parent cell and its net on one General tab.
 * applySelectable stores the terminal and updates the netlist target, then creates the panels and
 * fills the fields. The order matters: updateFields reads netlistTarget for both the hierarchical
 * name and the parent instance. The cell and net choosers are hidden when the terminal has no
 * parent instance or no net. Any tab index other than GENERAL_TAB falls through to the superclass
 * in getPanel, getPanelName and getPanelResource.
 */
package ui.dlg.export2;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.data.Selectable;
import ui.data.ahier.AHInstance;
import ui.data.fed.SpeedFormat;
import ui.data.netlist.Net;
import ui.data.netlist.TerminalObject;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.dlg.selection.ModuleSelectionPanel;
import ui.dlg.selection.NetObjectSelectionPanel;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext;
import ui.views.fed.util.FedUtils;

/**
 * Control panel for a terminal's data
 * 
 */
public class TerminalPropPanel extends PropertyPanelBase {
    public static final int GENERAL_TAB = 0;

    /**
     * This is the tab count returned by getPanelCount; only the General tab is defined here.
     */
    public static int tabCount = 1;

    private TerminalObject terminal;

    private ResourceTextField nameField;

    private ResourceTextField typeField;

    private ModuleSelectionPanel cellChooser;

    private JLabel cellLabel;

    private PropertyPanel generalPanel;

    private NetObjectSelectionPanel netChooser;

    /**
     * Constructs a new panel
     * @param context the context
     * @param parent for popup dialogs 
     */
    public TerminalPropPanel(ViewContext context, Component parent) {
        super(context, parent);
    }    

    @Override
    public void buildPanels() {
        buildGridPanel();
    }

    @Override
    public void applySelectable(Selectable object) {
        terminal = (TerminalObject) object;
        // The netlist target is updated before updateFields runs, because that method resolves the
        // name and the parent instance through it.
        updateNetlistTarget(terminal);
        createPanels();
        updateFields();
    }

    /**
     * Builds the grid panel interactive fields
     */
    private void buildGridPanel() {
        generalPanel = new PropertyPanel();
        GridPanel panel = generalPanel.getGridPanel();
        int row = 0; int col = 0;
        String name = "Name";
        String title = "Name: ";
        String value = "";
        nameField =
            panel.createPropertyField(col, row, title, value, PaResourceKeysTtoZ.TerminalPropPanels_NAME, false);
        row++;
        name = "Type";
        title = "Type: ";
        // The starting value is empty, so a hidden terminal's type field begins as " (partition
        // pin)"; updateFields later replaces the whole text with the type name.
        if (terminal.isHiddenIn(floorplan.getDeviceBuilder())) {
            value += " (partition pin)";
        }
        typeField = panel.createPropertyField(col, row, title, value, PaResourceKeysTtoZ.TerminalPropPanels_TYPE, false);
        row++;
        cellLabel = panel.createLabel(col, row, "Cell:", PaResourceKeysTtoZ.TerminalPropPanels_CELL);
        cellChooser = new ModuleSelectionPanel(view, component);
        // col+1 puts the chooser to the right of its "Cell:" label in the same grid row.
        panel.addComponent(col+1, row, cellChooser, false);
        row++;
        panel.createLabel(col, row, "Net:", PaResourceKeysTtoZ.TerminalPropPanels_NET);
        netChooser = new NetObjectSelectionPanel(view, component);
        panel.addComponent(col+1,row,netChooser,false);
    }

    /**
     * Update the values in the interactive fields.
     */
    private void updateFields() {
        // The name comes from the netlist target as a hierarchical name, not from the terminal
        // alone.
        String value = netlistTarget.getHierName(terminal);
        nameField.setText(value);
        value = terminal.getTypeName();
        // The driver suffix is shown only when FedUtils reports the route API available and the
        // terminal is a driver.
        if (FedUtils.isRouteApiAvailable(floorplan, true) && SpeedFormat.isDriverTerm(terminal)) {
            // For example, a driver terminal of type "Q" is shown as "Q (driver)".
            typeField.setText(value + " (driver)");
        } else {
            typeField.setText(value);
        }
        Net net = terminal.getNet2();
        netChooser.setHierarchyObject(net);
        // The net chooser is hidden when the terminal has no net.
        netChooser.setVisible(net != null);
        AHInstance model = netlistTarget.getParentInstance(terminal);
        cellChooser.setHierarchyModule(netlistTarget, model);
        cellChooser.setVisible(model != null);
        // The label is hidden together with the chooser so no empty "Cell:" row is left showing.
        cellLabel.setVisible(model != null);
    }


    @Override
    public int getPanelCount() {
        return tabCount;
    }

    @Override
    public JPanel getPanel(int index) {
        PropertyPanel panel = null;
        switch (index) {
            case GENERAL_TAB:
                panel = generalPanel;
                break;
        }
        return (panel == null) ? super.getPanel(index) : panel;
    }

    @Override
    public String getPanelName(int index) {
        String pName = null;
        switch (index) {
            case GENERAL_TAB:
                // The tab name is read from the panel; if that is null, the superclass supplies
                // the name.
                pName = generalPanel.getName();
                break;
        }
        return (pName == null) ? super.getPanelName(index) : pName;
    }
    
    @Override
    public HResource getPanelResource(int index) {
        PaResourceKeysTtoZ name = null;
        String pName = "";
        switch (index) {
            case GENERAL_TAB:
                pName = "General";
                name = PaResourceKeysTtoZ.TerminalPropPanels_GENERAL;
                break;
        }
        // Only GENERAL_TAB maps to a resource key; for any other index name stays null and the
        // superclass resource is used.
        return (name == null) ? super.getPanelResource(index) : name;
    }

    /**
     * Returns if the field supports editing. This basically returns 
     * if the fields can be modified and is used to warn the user 
     * that their changes have no effect.
     */
    @Override
    protected boolean supportsEditing() {
        return true;
    }
}
