/*
 * Read-only property panel for a ProbeInfo, with a single General tab that holds name, type and
 * device fields. applySelectable stores the new object, rebuilds the grid when it differs from the
 * one already held, and then copies its values into the fields; onPanelCancel copies them again.
 * Editing is off, canShow reports false, and the General tab cannot be left because
 * isGeneralTabEnabled returns false.
 */
package ui.dlg.ibert;

import java.awt.Component;

import javax.swing.JPanel;

import ui.data.Selectable;
import ui.data.labtools.ProbeInfo;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.dlg.selection.SelectionPanel;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;

public class DevicePropertiesPanel extends PropertyPanelBase {

    private static final int TAB_GENERAL = 0;
    private static final int TAB_OTHER = 1;
    private ProbeInfo device;
    private PropertyPanel generalPanel;    // The general property panel.
    private ResourceTextField nameField;
    private ResourceTextField typeField;
    private SelectionPanel deviceCombo;

    public DevicePropertiesPanel(ViewContext2 view, Component parentComponent) {
        super(view, parentComponent);
    }

    /**
     * Rows advance with y: name goes in row 0, type in row 1, and the device label and selection
     * panel share row 2 in columns 0 and 1. Each call replaces generalPanel and all three fields.
     */
    private void buildPanel() {
        generalPanel = new PropertyPanel();
        GridPanel gridPanel = generalPanel.getGridPanel();

        int y = 0;
        nameField = gridPanel.createPropertyField(0, y++, "Name: ", "", PAResourceEtoH.HardwareXsdbCorePropPanels_NAME, false);
        typeField = gridPanel.createPropertyField(0, y++, "Type: ", "", PAResourceEtoH.HardwareXsdbCorePropPanels_TYPE, false);

        String deviceLabel = "Device: ";
        gridPanel.createLabel(0, y, deviceLabel, PAResourceEtoH.HardwareXsdbCorePropPanels_DEVICE);

        deviceCombo = new SelectionPanel(view, component);

        gridPanel.addComponent(1, y, deviceCombo, false);
    }

    /**
     * Needs a non-null device and a prior buildPanel; a null device throws NullPointerException at
     * the first getter.
     */
    private void refreshFields() {
        nameField.setText(device.getName());
        typeField.setText(device.getCoreKind());
        deviceCombo.setSelectable(device.getDevice());
    }

    @Override
    protected boolean supportsEditing() {
        return false;
    }

    @Override
    protected void buildPanels() {
        buildPanel();
    }

    @Override
    protected void applySelectable(Selectable newObj) {
        // Compared by identity, so an equal but distinct object still counts as changed and
        // rebuilds the grid; the same object only goes through createPanels.
        boolean changed = (device != newObj);
        device = (ProbeInfo) newObj;
        if (changed) {
            buildPanels();
        } else {
            createPanels();
        }
        refreshFields();
    }

    @Override
    public boolean canDeselectTab(int unselectedTabId) {
        // Leaving the General tab depends on isGeneralTabEnabled, which always returns false here;
        // any other tab id is decided by the superclass.
        if (unselectedTabId == TAB_GENERAL) {
            return isGeneralTabEnabled();
        }
        return super.canDeselectTab(unselectedTabId);
    }

    @Override
    public void onPanelCancel(int tab) {
        // Nothing to restore before any object has been applied.
        if (device == null) {
            return;
        }
        refreshFields();
        onPanelSelected(tab);
    }

    @Override
    public boolean canShow() {
        return false;
    }

    boolean isGeneralTabEnabled() {
        return false;
    }

    @Override
    public int getPanelCount() {
        return 1;
    }

    @Override
    public JPanel getPanel(int tabId) {
        switch (tabId) {
            case TAB_GENERAL:
                return generalPanel;
            default:
                return super.getPanel(tabId);
        }
    }// end of getPanel

    @Override
    public String getPanelName(int tabId) {
        switch (tabId) {
            case TAB_GENERAL:
                return generalPanel.getName();
            default:
                return super.getPanelName(tabId);
        }
    }// end of getPanelName

    @Override
    public HResource getPanelResource(int tabId) {
        // Only TAB_GENERAL yields a resource; any other id leaves it null, so the superclass
        // answer is returned.
        HResource resource = null;
        switch (tabId) {
            case TAB_GENERAL:
                String name = "General";
                resource = PAResourceEtoH.HardwareXsdbCorePropPanels_GENERAL;
                break;
            default:
        }
        return (resource != null) ? resource : super.getPanelResource(tabId);
    }
}
