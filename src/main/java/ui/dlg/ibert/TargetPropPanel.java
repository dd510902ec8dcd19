/*
 * Shows read-only details of a hardware target in a General tab: name, type, status and device
 * count, with a Settings tab from the base class. The constructor subscribes to the shared
 * HTclEventBroker for target change and update events, and cleanup removes this listener.
 * handleTclEvent reloads only when the event's data pointer matches the held target, then shows
 * the object again and refreshes the properties. Cancel reloads from the model; Apply passes only
 * the Settings tab to the base class.
 */
package ui.dlg.ibert;

import java.awt.Component;

import javax.swing.JPanel;

import ui.data.Selectable;
import ui.data.labtools.HwTarget;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;

/**
 * Implements HTclEventListener so target events can refresh the panel while it shows that target.
 */
public class TargetPropPanel extends PropertyPanelBase implements HTclEventListener
{
    private static final int TAB_GENERAL = 0;
    private static final int TAB_SETTINGS = 1;
    private static final int TAB_HIDDEN = 2;

    /**
     * Set by initPanels; until then, cancel, apply and events skip their work.
     */
    private HwTarget target;
    private PropertyPanel generalPanel;
    private ResourceTextField nameField;
    private ResourceTextField typeField;
    private ResourceTextField deviceCountField;
    private ResourceTextField statusField;

    /**
     * @param view parent view
     * @param parentComponent parent component
     */
    public TargetPropPanel(ViewContext2 view, Component parentComponent)
    {
        super(view, parentComponent);

        // listen for hardware target Tcl events
        HTclEventBroker eventBroker = HTclEventBroker.sharedInstance();
        // These registrations last until cleanup removes this listener from the broker.
        eventBroker.addListener(RDITclEventType.HW_TARGET_CHANGE, null, this);
        eventBroker.addListener(RDITclEventType.HW_TARGET_UPDATE, null, this);  

    }

    @Override
    public void cleanup()
    {
        // stop listening for Tcl events
        HTclEventBroker eventBroker = HTclEventBroker.sharedInstance();
        eventBroker.removeListener(this);
        super.cleanup();
    }

    @Override
    public void handleTclEvent(HTclEvent evt)
    {
        // The cast assumes every event delivered to this listener has an RDITclEventType.
        RDITclEventType eventType = (RDITclEventType) evt.getType();
        switch (eventType)
        {
            case HW_TARGET_CHANGE:
            case HW_TARGET_UPDATE:
                // Compares the event's data pointer with the held target's pointer, so updates for
                // other targets do nothing.
                if ((target != null) && (evt.getDataCPtr() == target.getCPtr()))
                {
                    // Fields are reloaded first, then the object is shown again and the property
                    // view is refreshed, so every tab reflects the update.
                    loadValues();
                    showObject(target);
                    refreshProperties();                    
                }
                break;
            default:
                break;
        }
    }

    /**
     * Rows in order: name, type, status, number of devices; status comes before the device count.
     */
    private void buildGeneralPanel()
    {
        generalPanel = new PropertyPanel();
        GridPanel gridPanel = generalPanel.getGridPanel();
        int rowCnt = 0;
        nameField = gridPanel.createPropertyField(0, rowCnt++, "Name: ",
                "", PAResourceEtoH.HardwareTargetPropPanels_NAME, false);
        typeField = gridPanel.createPropertyField(0, rowCnt++, "Type: ",
                "", PAResourceEtoH.HardwareTargetPropPanels_TYPE, false);
        statusField = gridPanel.createPropertyField(0, rowCnt++, "Status: ",
                "", PAResourceEtoH.HardwareTargetPropPanels_STATUS, false);
        deviceCountField = gridPanel.createPropertyField(0, rowCnt,
                "Number of devices:", "", PAResourceEtoH.HardwareTargetPropPanels_NUMBER_OF_DEVICES, false);
    }

    /**
     * Requires target to be non-null; initPanels sets it, and the event, cancel and apply paths
     * check for null before calling this.
     */
    private void loadValues()
    {
        nameField.setText(target.getName());
        typeField.setText(target.getType());
        statusField.setText(target.getStatus());
        // The count is converted to text with String.valueOf, so a value of 3 shows as "3".
        deviceCountField.setText(String.valueOf(target.getDeviceCount()));
    }

    // base panel

    @Override
    protected boolean supportsEditing()
    {
        return false;
    }

    @Override
    protected void initPanelsView()
    {
        // Builds the General panel and sets up Settings on every build, with no check for an
        // existing view.
        buildGeneralPanel();
        initPanel(TAB_SETTINGS);
    }

    /**
     * Load each panel with the input HwTarget values
     *
     * @param selected HwTarget hardware object
     */
    @Override
    public void initPanels(Selectable selected)
    {
        // Always calls createPanels and never rebuilds; a selection that is not an HwTarget fails
        // at the cast.
        target = (HwTarget) selected;
        createPanels();
        loadValues();
        showObject(target);
    }

    @Override
    public int getPanelCount()
    {
        return 2; // General and Settings (from parent)
    }

    @Override
    public JPanel getPanel(int index)
    {
        switch (index)
        {
            case TAB_GENERAL:
                return generalPanel;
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
                return generalPanel.getName();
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
                result = PAResourceEtoH.HardwareTargetPropPanels_GENERAL;
                break;
        }
        return (result != null) ? result : super.getPanelResource(index);
    }

    @Override
    public boolean canShow()
    {
        return true;
    }

    /**
     * Returns true if the requested Hardware Target panel has changes to be saved
     * 
     * @param panelIndex index of specific panel being requested
     */
    @Override
    public boolean isPanelModified(int panelIndex)
    {
        // General always reports unmodified because hasChanges returns false; other tabs ask the
        // base class.
        switch (panelIndex)
        {
            case TAB_GENERAL:
                return hasChanges();
            default:
                return super.isPanelModified(panelIndex);
        }
    }

    /**
     * Return false.
     * 
     * @return boolean
     */
    boolean hasChanges()
    {
        return false;
    }

    /**
     * Re-loads the data of the requested panel when cancel has been requested
     * 
     * @param panelIndex index of specific panel being requested
     */
    @Override
    public void onPanelCancel(int panelIndex)
    {
        // Replaces anything shown with the model values and then selects the tab again.
        if (target == null)
            return;
        loadValues();
        showObject(target);
        onPanelSelected(panelIndex);
    }

    /**
     * Applies the settings panel; the general panel has nothing to save
     * 
     * @param panelIndex index of specific panel being requested
     */
    @Override
    public void onPanelApply(int panelIndex)
    {
        // Without a target nothing is applied. General matches a case but does nothing; indexes
        // with no case are also ignored.
        if (target == null)
            return;
        switch (panelIndex)
        {
            case TAB_GENERAL:
                break;
            case TAB_SETTINGS:
                super.onPanelApply(panelIndex);
                break;
        }
    }
}
