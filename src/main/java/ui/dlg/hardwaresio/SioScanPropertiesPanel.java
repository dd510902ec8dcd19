/*
 * Shows an HwSioScan in a General tab whose only editable value is the description, plus a second
 * tab from PropertyPanelBase. The constructor subscribes to link-delete events on the shared
 * HTclEventBroker and cleanup unsubscribes, so cleanup has to run when the panel is discarded.
 * Applying General checks the description text, checks that no scan already uses it, and writes it
 * through a PropertyListProvider; each rejection resets the field to the stored value. A link
 * deleted while the panel is open is hidden through handleTclEvent without reloading the other
 * fields.
 */
package ui.dlg.hardwaresio;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.data.Selectable;
import ui.data.labtools.siolink.DeviceRef;
import ui.data.labtools.siolink.HwSioScan;
import ui.data.labtools.siolink.Link;
import ui.data.labtools.siolink.LinkSubgroup;
import ui.data.labtools.siolink.SioManager;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.dlg.selection.SelectionPanel;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;
import ui.views.objects.PropertyListProvider;
import ui.views.propertyeditor.PropertyEditor;

public class SioScanPropertiesPanel extends PropertyPanelBase
  implements HTclEventListener
{
    private static final int GENERAL_TAB = 0;
    private static final int LINK_TAB = 1;
    private static final int TAB_COUNT = 2;

    /**
     * Object currently shown; null until applySelectable runs.
     */
    private HwSioScan sioScan;
    private PropertyPanel gridHolder;
    private ResourceTextField nameField;
    private ResourceTextField descriptionField;
    private ResourceTextField statusField;

    private JLabel linkLabel;
    private SelectionPanel linkField;
    private JLabel rxLabel;
    private SelectionPanel rxField;
    private JLabel txLabel;
    private SelectionPanel txField;

    /**
     * Raised for the length of saveDescription, so an apply reached again while a save is running
     * does not start a second save.
     */
    private boolean updatingDescription = false;
    /**
     * Property writer built from the view's design; saveDescription sends the new description
     * through it.
     */
    private PropertyEditor editor;

    public SioScanPropertiesPanel(ViewContext2 view, Component parent)
    {
        super(view, parent);
        editor = new PropertyListProvider(view.getDesign());
        // Registered here and removed in cleanup.
        HTclEventBroker.sharedInstance().addListener(RDITclEventType.HW_SIO_LINK_DELETE, null, this);
    }

    // creates the panels
    private void createGeneralPanel()
    {
        gridHolder = new PropertyPanel();
        GridPanel propertyGrid = gridHolder.getGridPanel();
        int row = 0;

        nameField = propertyGrid.createPropertyField(0, row++, "Name: ", "",
                                             PAResourceEtoH.HardwareSioScanPropPanels_NAME, true);
        descriptionField = createTextField(propertyGrid, 0, 0, row++, "Description: ", "", null,
                                        PAResourceEtoH.HardwareSioScanPropPanels_DESCRIPTION,
                                        true, false);
        // Sets only the field's preferred width, to 15 columns.
        descriptionField.setColumns(15);
        statusField = propertyGrid.createPropertyField(0, row++, "Status: ", "",
                                                   PAResourceEtoH.HardwareSioScanPropPanels_STATUS, false);

        linkLabel = propertyGrid.createLabel(0, row, "Link: ", PAResourceEtoH.HardwareSioScanPropPanels_LINK);
        linkField = new SelectionPanel(view, component);
        propertyGrid.addComponent(1, row++, linkField, false);

        rxLabel = propertyGrid.createLabel(0, row, "RX: ", PAResourceEtoH.HardwareSioScanPropPanels_RX);
        rxField = new SelectionPanel(view, component);
        propertyGrid.addComponent(1, row++, rxField, false);

        txLabel = propertyGrid.createLabel(0, row, "TX: ", PAResourceEtoH.HardwareSioScanPropPanels_TX);
        txField = new SelectionPanel(view, component);
        propertyGrid.addComponent(1, row, txField, false);
    }

    private void refreshFields()
    {
        nameField.setText(sioScan.getHandle());
        descriptionField.setText(sioScan.getDescription());
        statusField.setText(sioScan.getStatus());

        Link link = sioScan.getLink();
        // The TX row shows the link's TX subgroup, so it is hidden when the scan has no link and
        // also when the link's TX is null.
        LinkSubgroup subgroup = null;

        if (link != null) {
            subgroup = link.getTx();
        }

        // RX comes from the scan itself, so it can show even when there is no link.
        DeviceRef rx = sioScan.getRx();

        linkField.setSelectable(link);
        linkLabel.setVisible(link != null);
        linkField.setVisible(link != null);

        txField.setSelectable(subgroup);
        txLabel.setVisible(subgroup != null);
        txField.setVisible(subgroup != null);

        rxField.setSelectable(rx);
        rxLabel.setVisible(rx != null);
        rxField.setVisible(rx != null);
    }

    /**
     * Compares the native pointer of the scan's link with the deleted object's pointer; only a
     * match hides the link row, and the RX and TX rows are left as they are.
     */
    private void clearLinkIfDeleted(long cPtr)
    {
        if (sioScan.getLink() != null && sioScan.getLink().getCPtr() == cPtr) {
            linkField.setSelectable(null);
            linkLabel.setVisible(false);
            linkField.setVisible(false);
        }
    }

    @Override
    protected boolean supportsEditing()
    {
        return false;
    }

    @Override
    protected void buildPanels()
    {
        createGeneralPanel();

        if (propertiesView == null) {
            initPanel(1);
        }
    }

    @Override
    protected void applySelectable(Selectable sel)
    {
        // Compared by reference: a different object, including the first one when sioScan is still
        // null, rebuilds the General grid via buildPanels, dropping any unsaved text in the old
        // fields; the same object again only goes through createPanels.
        boolean isDifferent = (sioScan != sel);

        // Any selectable that is not an HwSioScan throws ClassCastException here.
        sioScan = (HwSioScan) sel;

        if (isDifferent) {
            buildPanels();
        } else {
            createPanels();
        }

        refreshFields();
        showObject(sioScan);
    }

    @Override
    public boolean isPanelModified(int panelIndex)
    {
        if (panelIndex == GENERAL_TAB) {
            return hasChanges();
        } else {
            return super.isPanelModified(panelIndex);
        }
    }

    boolean hasChanges()
    {
        String description = descriptionField.getText();

        // String.equals is false for null, so a scan whose stored description is null reads as
        // modified even when the field is empty.
        return !description.equals(sioScan.getDescription());
    }

    /*
     * Reloads the fields from the current object.
     */
    @Override
    public void onPanelCancel(int panelIndex)
    {
        // Cancel before any object is shown does nothing.
        if (sioScan == null) {
            return;
        }

        refreshFields();
        showObject(sioScan);
        onPanelSelected(panelIndex);
    }

    @Override
    public void onPanelApply(int panelIndex)
    {
        switch (panelIndex) {
            case GENERAL_TAB: {
                if (!updatingDescription) {
                    saveDescription();
                }

                break;
            }
        }

        // Runs after the switch, so the General save happens first and every tab, General
        // included, also gets the base apply.
        super.onPanelApply(panelIndex);
    }

    void saveDescription()
    {
        // Raised before any dialog is shown and lowered on both normal exits below.
        updatingDescription = true;

        String desc = descriptionField.getText();

        // Text rejected by Strings.isValid is reported, the field is reset to the stored
        // description and nothing is written.
        if (!Strings.isValid(desc)) {
            MessageDialogs.showMessage(
                gridHolder, "Please enter a valid description.", "Invalid Description",
                          JOptionPane.ERROR_MESSAGE
            );
            descriptionField.setText(sioScan.getDescription());

            updatingDescription = false;
            return;
        }

        // Unchanged text ends the save with no write and no uniqueness check.
        if (!desc.equals(sioScan.getDescription())) {
            boolean isNameAvailable = SioManager.isScanNameFree(desc);

            if (isNameAvailable) {
                try {
                    // On a failure while setting the property the user is told and the field is
                    // reset to the stored description.
                    editor.setValue(sioScan, HwSioScan.DESCRIPTION, desc);
                } catch (Exception e) {
                    MessageDialogs.showMessage(
                        gridHolder, "The description could not be set.", "Invalid Description",
                                  JOptionPane.ERROR_MESSAGE
                    );
                    descriptionField.setText(sioScan.getDescription());
                }
            } else {
                // Example: stored "scan_a", typed "scan_b" that SioManager reports as taken, so
                // the message names 'scan_b' and the field goes back to "scan_a".
                StringBuilder msg = new StringBuilder();
                msg.append("The description '");
                msg.append(desc);
                msg.append("' is already in use. ");
                msg.append("Please specify a unique description.");

                MessageDialogs.showMessage(
                    gridHolder, msg.toString(), "Duplicate Description",
                              JOptionPane.ERROR_MESSAGE
                );

                descriptionField.setText(sioScan.getDescription());
            }
        }

        updatingDescription = false;
    }

    @Override
    public int getPanelCount()
    {
        return TAB_COUNT;
    }

    @Override
    public JPanel getPanel(int panelIndex)
    {
        switch (panelIndex) {
            case GENERAL_TAB:
                // general properties
                return gridHolder;

            default:
                return super.getPanel(panelIndex);
        }
    }

    @Override
    public String getPanelName(int panelIndex)
    {
        switch (panelIndex) {
            case GENERAL_TAB:
                // general properties
                return gridHolder.getName();

            default:
                return super.getPanelName(panelIndex);
        }
    }

    @Override
    public HResource getPanelResource(int panelIndex)
    {
        // key stays null for every tab but General, which sends those tabs to the base class
        // resource.
        PAResourceEtoH key = null;

        if (panelIndex == GENERAL_TAB) {
            String name = "General";
            key = PAResourceEtoH.HardwareSioScanPropPanels_GENERAL;
        }

        if (key != null) {
            return key;
        } else {
            return super.getPanelResource(panelIndex);
        }
    }

    @Override
    public boolean canShow()
    {
        return true;
    }

    @Override
    public void handleTclEvent(HTclEvent event)
    {
        // Only HW_SIO_LINK_DELETE is registered in the constructor, and only its
        // before-notification is acted on; other types fall through the switch.
        RDITclEventType cmd = (RDITclEventType) event.getType();

        switch (cmd) {
            case HW_SIO_LINK_DELETE:
                if (event.isBefore()) {
                    clearLinkIfDeleted(event.getDataCPtr());
                }

                break;
        }
    }

    @Override
    public void cleanup()
    {
        // Unregisters from the shared broker, pairing the constructor's addListener.
        HTclEventBroker.sharedInstance().removeListener(this);

        super.cleanup();
    }
}
