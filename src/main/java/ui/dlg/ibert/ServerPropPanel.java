/*
 * Shows read-only details of the hardware server in a General tab: VCSE name, port and version,
 * shown only when HSystem reports VCSE use, plus hardware server host, port and status. The
 * constructor subscribes to the shared HTclEventBroker for server-close and target events, and
 * cleanup removes this listener. A server-close event drops the held server, and target events
 * reload the fields while a server is held. loadValues falls back to LabTools.getCurrentServer
 * when no server is held, and it returns without loading if that is also null.
 */
package ui.dlg.ibert;

import java.awt.Component;

import javax.swing.JPanel;

import ui.data.Selectable;
import ui.data.labtools.LabTools;
import ui.data.labtools.LinkKey;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.utils.HSystem;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;

/**
 * Implements HTclEventListener so broker events can clear or refresh the held server.
 */
public class ServerPropPanel extends PropertyPanelBase implements HTclEventListener
{
    private static final int TAB_GENERAL = 0;
    private static final int TAB_SETTINGS = 1;
    private static final int TAB_HIDDEN = 2;

    /**
     * Null after clear or a server-close event, and possibly null after initPanels; loadValues
     * then looks up the current server.
     */
    private LinkKey server;
    private PropertyPanel generalPanel;
    private ResourceTextField vcseNameField;
    private ResourceTextField vcsePortField;
    private ResourceTextField vcseVersionField;
    private ResourceTextField hwHostField;
    private ResourceTextField hwPortField;
    private ResourceTextField statusField;

    /**
     * @param view parent view
     * @param parentComponent parent component
     */
    public ServerPropPanel(ViewContext2 view, Component parentComponent)
    {
        super(view, parentComponent);

        // listen for hardware server and target Tcl events
        HTclEventBroker eventBroker = HTclEventBroker.sharedInstance();
        // The null second argument is passed through to the broker as it is. These registrations
        // last until cleanup removes the listener.
        eventBroker.addListener(RDITclEventType.HW_SERVER_CLOSE, null, this);
        eventBroker.addListener(RDITclEventType.HW_TARGET_CHANGE, null, this);
        eventBroker.addListener(RDITclEventType.HW_TARGET_UPDATE, null, this);
    }

    @Override
    public void clear()
    {
        // Cleared before the base class clears, so the next loadValues looks up the server again.
        server = null;
        super.clear();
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
            case HW_SERVER_CLOSE:
                // Only the "before" phase of a close clears the reference, so later loads must
                // look up a server again.
                if (evt.isBefore())
                {
                    server = null;
                }
                break;
            case HW_TARGET_CHANGE:
            case HW_TARGET_UPDATE:    
                // Target events reload the fields only while a server is held; with no server they
                // do nothing.
                if (server != null)
                {
                    loadValues();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Rows in order: VCSE name, VCSE port, VCSE version, hardware host, hardware port, status.
     */
    private void buildGeneralPanel()
    {
        generalPanel = new PropertyPanel();
        GridPanel gridPanel = generalPanel.getGridPanel();
        int rowCnt = 0;
        vcseNameField = gridPanel.createPropertyField(0, rowCnt++, "VCSE server name: ",
                "", PAResourceEtoH.HardwareServerPropPanels_VCSE_SERVER_NAME, false);
        vcsePortField = gridPanel.createPropertyField(0, rowCnt++, "VCSE server port: ",
                "", PAResourceEtoH.HardwareServerPropPanels_VCSE_SERVER_PORT, false);
        vcseVersionField = gridPanel.createPropertyField(0, rowCnt++, "VCSE version: ",
                "", PAResourceEtoH.HardwareServerPropPanels_VCSE_VERSION, false);
        hwHostField = gridPanel.createPropertyField(0, rowCnt++, "Hardware server host: ",
                "", PAResourceEtoH.HardwareServerPropPanels_HARDWARE_SERVER_HOST, false);
        hwPortField = gridPanel.createPropertyField(0, rowCnt++, "Hardware server port: ",
                "", PAResourceEtoH.HardwareServerPropPanels_HARDWARE_SERVER_PORT, false);
        statusField = gridPanel.createPropertyField(0, rowCnt, "Status: ",
                "", PAResourceEtoH.HardwareServerPropPanels_STATUS, false);
    }

    private void loadValues()
    {
        if (server == null)
        {
            server = LabTools.getCurrentServer();
            // Example: after a close event, server is null; if LabTools also has no current
            // server, the fields keep their previous text.
            if (server == null) // if still null, cannot load values
            {
                return;
            }
        }
        vcseNameField.setText(server.getServerName());
        // Visibility is checked again on every load, so the three VCSE rows follow the current
        // setting.
        vcseNameField.setVisible(HSystem.isUseVcseServer());
        vcsePortField.setIntegerText(server.getPort());
        vcsePortField.setVisible(HSystem.isUseVcseServer());
        vcseVersionField.setText(server.getVersion());
        vcseVersionField.setVisible(HSystem.isUseVcseServer());
        hwHostField.setText(server.getUrlHost());
        hwPortField.setText(server.getUrlPort());
        statusField.setText(server.getStatus());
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
        // Unlike the IBERT panel, the Settings tab is set up on every build, without a
        // propertiesView check.
        buildGeneralPanel();
        initPanel(TAB_SETTINGS);
    }

    /**
     * Load each panel with the input HwServer values
     *
     * @param selected HwServer hardware object
     */
    @Override
    public void initPanels(Selectable selected)
    {
        // Always calls createPanels and never rebuilds the view. A selection that is not a LinkKey
        // fails at the cast; a null selection makes loadValues use the current server.
        server = (LinkKey) selected;
        createPanels();
        loadValues();
        showObject(server);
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
                result = PAResourceEtoH.HardwareServerPropPanels_GENERAL;
                break;
        }
        return (result != null) ? result : super.getPanelResource(index);
    }

    @Override
    public boolean canShow()
    {
        // Unlike the other panels in this package, this one returns false here.
        return false;
    }

    /**
     * Returns true if the requested HwServer panel has changes to be saved
     * 
     * @param panelIndex index of specific panel being requested
     */
    @Override
    public boolean isPanelModified(int panelIndex)
    {
        // General never reports changes because hasChanges is fixed at false; other tabs ask the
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

}
