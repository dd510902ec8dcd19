/*
 * Shows read-only details of a selected ILA core in a General tab: name, an optional cell row,
 * device, hardware core, capture sample count and core status, with a Settings tab from the base
 * class. initPanels rebuilds the view only when a different object is selected, and then loads
 * values from the DeviceOptions object. Escape, or a cancel call, reloads the fields from the
 * model. Editing is turned off by AbstractHardwarePropPanel.
 */
package ui.dlg.ibert;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.data.Selectable;
import ui.data.labtools.DeviceOptions;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.selection.SelectionPanel;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;

/**
 * Property panel shown for a selected ILA core. It shows the general properties of the core.
 */
public class IlaPropPanel extends AbstractHardwarePropPanel
{
    /**
     * Tab indexes used by the switches below; only General is handled here.
     */
    private static final int TAB_GENERAL = 0;
    private static final int TAB_SETTINGS = 1;
    private static final int TAB_HIDDEN = 2;

    /**
     * The current selection, compared by reference in initPanels to decide whether to rebuild the
     * view.
     */
    private DeviceOptions ila;
    private PropertyPanel panel;
    private ResourceTextField nameField;
    private SelectionPanel deviceField;
    private ResourceTextField hwCoreField;
    /**
     * The cell label is kept alongside its field so loadValues can hide or show the whole row
     * together.
     */
    private JLabel cellLabel;
    private ResourceTextField cellField;
    private ResourceTextField sampleCountField;
    private ResourceTextField coreStatusField;

    /**
     * @param view parent view
     * @param parentComponent parent component
     */
    public IlaPropPanel(ViewContext2 view, Component parentComponent)
    {
        super(view, parentComponent);
    }

    /**
     * Rows in order: name 0, cell 1, device 2, HW core 3, capture sample count 4, core status 5.
     * Each call creates new components.
     */
    protected void buildPanels()
    {
        panel = new PropertyPanel();
        GridPanel gridPanel = panel.getGridPanel();
        int rowCnt = 0;
        nameField = gridPanel.createPropertyField(0, rowCnt++, "Name: ",
                "", PAResourceEtoH.HardwareIlaPropPanels_NAME, false);
        cellLabel = gridPanel.createLabel(0, rowCnt, "Cell: ",
                PAResourceEtoH.HardwareIlaPropPanels_CELL);
        cellField = gridPanel.createTextField(1, rowCnt++, null,
                "", PAResourceEtoH.HardwareIlaPropPanels_CELL, false, false);
        gridPanel.createLabel(0, rowCnt, "Device: ", PAResourceEtoH.HardwareIlaPropPanels_DEVICE);
        deviceField = new SelectionPanel(view, component);
        gridPanel.addComponent(1, rowCnt++, deviceField, false);
        hwCoreField = gridPanel.createPropertyField(0, rowCnt++, 
                "HW core: ", "", PAResourceEtoH.HardwareIlaPropPanels_HW_CORE, false);
        sampleCountField = gridPanel.createPropertyField(0, rowCnt++, "Capture sample count: ",
                "", PAResourceEtoH.HardwareIlaPropPanels_CAPTURE_SAMPLE_COUNT, false);
        coreStatusField = gridPanel.createPropertyField(0, rowCnt,
                "Core status: ", "", PAResourceEtoH.HardwareIlaPropPanels_CORE_STATUS, false);
    }

    private void loadValues()
    {
        nameField.setText(ila.getName());
        deviceField.setSelectable(ila.getDevice());
        hwCoreField.setText(ila.getCoreName());
        // An empty cell name hides the label and the field; any other value shows both. The name
        // must not be null, because isEmpty is called on it.
        String cell = ila.getCellName();
        if (!cell.isEmpty())
        {
            cellLabel.setVisible(true);
            cellField.setVisible(true);
            cellField.setText(cell);
        }
        else
        {
            cellLabel.setVisible(false);
            cellField.setVisible(false);
        }
        // Shown as captured samples out of total capacity, where capacity is data depth times
        // window count. Example: 512 samples, depth 1024 and 4 windows give "512 of 4096".
        String v = Long.toString(ila.getSampleCount());
        v += " of " + Long.toString(ila.getCaptureDataDepth() * ila.getWindowCount());
        sampleCountField.setText(v);
        coreStatusField.setText(ila.getState());
    }

    // base panel

    @Override
    protected void initPanelsView()
    {
        // The first build also sets up the Settings tab; the base class then finishes the view.
        buildPanels();
        if (propertiesView == null)
            initPanel(TAB_SETTINGS);
        super.initPanelsView();
    }

    /**
     * Load each panel with the input ILA values
     * 
     * @param selected ILA data object
     */
    @Override
    public void initPanels(Selectable selected)
    {
        // Reselecting the same object only calls createPanels. A selection that is not a
        // DeviceOptions fails at the cast.
        boolean start = ila != selected;
        ila = (DeviceOptions) selected;
        if (start)
            initPanelsView();
        else
            createPanels();
        loadValues();
        showObject(ila);
    }

    /**
     * Re-loads the data of the requested panel when cancel has been requested
     * 
     * @param panelIndex index of specific panel being requested
     */
    @Override
    public void onPanelCancel(int panelIndex)
    {
        // With no selection there is nothing to reload; otherwise typed text is replaced by the
        // model values.
        if (ila == null)
            return;
        loadValues();
        showObject(ila);
        onPanelSelected(panelIndex);
    }

    @Override
    public int getPanelCount()
    {
        // Indexes 0 and 1 map to General and Settings.
        return 2; // General and Settings (from parent)
    }

    @Override
    public JPanel getPanel(int index)
    {
        switch (index)
        {
            case TAB_GENERAL:
                return panel;
            default:
                return super.getPanel(index);
        }
    }

    @Override
    public String getPanelName(int index)
    {
        switch (index)
        {
            case TAB_GENERAL:
                return panel.getName();
            default:
                return super.getPanelName(index);
        }
    }

    @Override
    public HResource getPanelResource(int index)
    {
        HResource result = null;
        String name = null;
        switch (index)
        {
            case TAB_GENERAL:
                name = "General";
                result = PAResourceEtoH.HardwareIlaPropPanels_GENERAL;
                break;
        }
        // Only General has its own resource; other indexes use the base class's resource.
        return (result != null) ? result : super.getPanelResource(index);
    }

    @Override
    public boolean canShow()
    {
        return true;
    }
}
