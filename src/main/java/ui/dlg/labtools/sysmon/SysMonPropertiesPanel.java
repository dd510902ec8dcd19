/*
 * Tabbed properties view for one System Monitor LabConfig, with three tabs. General shows the name
 * and handle read-only, Options is supplied by ScanDialogBase, and Sensors holds a
 * SysMonSensorTablePanel. buildPanels creates the fields and the table. applySelectable stores the
 * chosen LabConfig, then rebuilds the panels, fills the fields and reloads the table. Applying on
 * the Options tab can start a CommitSysMonTask in a TaskDialog, and that task clears the shared
 * committing flag when it ends.
 */
package ui.dlg.labtools.sysmon;

import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;

import ui.data.Selectable;
import ui.data.labtools.sysmon.LabConfig;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.TaskDialog;
import ui.dlg.ibert.ScanDialogBase;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;

public class SysMonPropertiesPanel extends ScanDialogBase {
    /**
     * Tab indices used by getPanel, getPanelName, getPanelResource and the tab callbacks.
     * TAB_COUNT is the number of tabs that getPanelCount reports.
     */
    private static final int TAB_GENERAL = 0;
    private static final int TAB_OPTIONS = 1;
    private static final int TAB_SENSORS = 2;
    private static final int TAB_COUNT = 3;
    /**
     * Set by applySelectable; it is the object that is committed and shown in the sensor table.
     */
    LabConfig selectedSensor;

    private PropertyPanel generalPanel;
    private SysMonSensorTablePanel sensorTable;
    private ResourceTextField nameField;
    private ResourceTextField handleField;
    /**
     * Set in onPanelApply and cleared by CommitSysMonTask.endTask. It has package access so that
     * the task can reset it.
     */
    boolean committing;

    public SysMonPropertiesPanel(ViewContext2 viewContext, Component component) {
        super(viewContext, component);
    }
    
    private void buildPropertyFields() {
        generalPanel = new PropertyPanel();
        GridPanel gridPanel = generalPanel.getGridPanel();
        // The name field goes in row 0. The row++ then puts the handle field in row 1.
        int row = 0;

        nameField = gridPanel.createPropertyField(0, row++, "Name: ", "",
                PAResourceEtoH.HardwareSysMonPropPanels_NAME, false);

        handleField = gridPanel.createPropertyField(0, row, "Handle: ", "",
                PAResourceEtoH.HardwareSysMonPropPanels_HANDLE, true);
    }

    private void createSensorTable() {
        // Passes the current selectedSensor. refreshSensorTable later sets the sensor again and
        // reloads, so the table follows each new selection.
        sensorTable = new SysMonSensorTablePanel(view, selectedSensor);
    }

    @Override
    public void onPanelSelected(int activeTab) {
        if (activeTab == TAB_GENERAL) {
            onGeneralTabActivated();
        }
        super.onPanelSelected(activeTab);
    }

    void onGeneralTabActivated() {
    }

    private void fillFieldsFromSensor() {
        // Requires selectedSensor to be non-null and both fields to be built, otherwise this
        // throws NullPointerException.
        nameField.setText(selectedSensor.getName());
        handleField.setText(selectedSensor.getHandle());
    }

    private void refreshSensorTable() {
        // The sensor must be set before loadSensors, because loadSensors reads the table panel's
        // own sensor field.
        sensorTable.setSelectedSensor(selectedSensor);
        sensorTable.loadSensors();
    }

    protected boolean isEditable() {
        return false;
    }

    protected void buildPanels() {
        buildPropertyFields();
        createSensorTable();
        // The Options tab holds the base class's properties panel.
        initPanel(TAB_OPTIONS);
    }

    protected void applySelectable(Selectable sensor) {
        // Any Selectable that is not a LabConfig makes this cast throw ClassCastException.
        this.selectedSensor = (LabConfig) sensor;

        createPanels();
        fillFieldsFromSensor();
        showObject(selectedSensor);
        refreshSensorTable();
    }
    
    public boolean isPanelModified(int activeTab) {
        // For the General tab the answer comes from canLeaveGeneralTab. Every other tab defers to
        // the base class.
        if (activeTab == TAB_GENERAL) return canLeaveGeneralTab();
        return super.isPanelModified(activeTab);
    }
    
    /**
     * Always false: the General tab's fields are not editable, so it never holds changes.
     */
    boolean canLeaveGeneralTab() {
        return false;
    }
    
    public void onPanelCancel(int row) {
        // With no sensor applied there is nothing to restore. Otherwise the fields, the property
        // view and the table are refilled from the stored sensor, and then the tab given as row is
        // selected again.
        if (selectedSensor == null) return;
        fillFieldsFromSensor();
        showObject(selectedSensor);
        refreshSensorTable();
        onPanelSelected(row);
    }

    private boolean needsCommit() {
        return false;
    }
    
    @Override
    public void onPanelApply(int newActiveTabIndex) {
        // Only the Options tab can commit. Applying on any other tab just refills the General
        // fields from the sensor.
        if (newActiveTabIndex == TAB_OPTIONS) {
            // committing is set before super.onPanelApply and read after it, so the base apply
            // finishes before any commit task starts.
            committing = needsCommit();
            super.onPanelApply(newActiveTabIndex);
            if (committing) {
                CommitSysMonTask commitTask = new CommitSysMonTask(this);
                TaskDialog taskDialog = new TaskDialog(m_mainWindow, commitTask);
                taskDialog.startLongTask();
            }
        } else {
          refreshGeneralTab();
      }
    }

    void refreshGeneralTab() {
        fillFieldsFromSensor();
    }

    @Override
    public int getPanelCount() {
        return TAB_COUNT;
    }

    @Override
    public JPanel getPanel(int n) {
        // General and Sensors are supplied here. Options (index 1) and any other index fall
        // through to the base class.
        switch (n) {
        case TAB_GENERAL:
            return generalPanel;

        case TAB_SENSORS:
            return sensorTable;

        default:
            return super.getPanel(n);
        }
    }

    @Override
    public String getPanelName(int n) {
        switch (n) {
        case TAB_GENERAL:
            return generalPanel.getName();

        case TAB_SENSORS:
            return "Sensors";

        default:
            return super.getPanelName(n);
        }
    }

    @Override
    public HResource getPanelResource(int n) {
        HResource resource = null;
        String name = null;

        switch (n) {
        case TAB_GENERAL:
            name = "General";
            resource = PAResourceEtoH.HardwareSysMonPropPanels_GENERAL;
            break;
        case TAB_SENSORS:
            name = "Sensors";
            resource = PAResourceEtoH.HardwareSysMonPropPanels_SENSORS;
            break;
        default:
            // Options and any unknown index use the base class resource.
            return super.getPanelResource(n);
        }

        return resource;
    }

    @Override
    public boolean isTabbed() {
        return true;
    }

    @Override
    protected void refreshToolbar() {
        // Skips the toolbar update while the properties view or the base panel is null.
        if (propertiesView == null || panel == null) return;
        propertiesView.updateToolbar();
    }

    @Override
    public boolean editingStarting(ChangeEvent e) {
        super.editingStarting(e);
        // Always reports true, whatever the base class decides.
        return true;
    }

    @Override
    public void editingStopped(ChangeEvent e) {
        super.editingStopped(e);
    }

    @Override
    public void editingCanceled(ChangeEvent e) {
        super.editingCanceled(e);
    }

}
