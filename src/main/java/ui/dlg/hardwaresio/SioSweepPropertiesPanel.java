/*
 * Shows a Group as a sweep: a General tab with name, an editable description and its link, plus a
 * second tab from PropertyPanelBase. The constructor subscribes to link-delete events on the
 * shared HTclEventBroker and cleanup unsubscribes, so cleanup has to run when the panel is
 * discarded. Applying General checks the description, asks SioManager whether the name is free and
 * writes it through a PropertyListProvider, resetting the field on each rejection. A link deleted
 * while the panel is open is hidden through handleTclEvent.
 */
package ui.dlg.hardwaresio;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.data.Selectable;
import ui.data.labtools.siolink.Group;
import ui.data.labtools.siolink.Link;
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

public class SioSweepPropertiesPanel extends PropertyPanelBase
  implements HTclEventListener
{
    private static final int GENERAL_TAB = 0;
    private static final int LINK_TAB = 1;
    private static final int TAB_COUNT = 2;

    /**
     * Object currently shown; null until applySelectable runs.
     */
    private Group sioSweep;
    private PropertyPanel gridHolder;
    private ResourceTextField nameField;
    private ResourceTextField descriptionField;

    private JLabel linkLabel;
    private SelectionPanel linkField;

    /**
     * Raised for the length of saveDescription, so an apply reached again during a save does not
     * start a second one.
     */
    private boolean updatingDescription = false;
    private PropertyEditor editor;

    public SioSweepPropertiesPanel(ViewContext2 view, Component parent)
    {
        super(view, parent);
        // Writes from saveDescription go through this editor, built from the view's design.
        editor = new PropertyListProvider(view.getDesign());
        HTclEventBroker.sharedInstance().addListener(RDITclEventType.HW_SIO_LINK_DELETE, null, this);
    }

    // creates the panels
    private void createGeneralPanel()
    {
        gridHolder = new PropertyPanel();
        GridPanel propertyGrid = gridHolder.getGridPanel();
        int row = 0;

        nameField = propertyGrid.createPropertyField(0, row++, "Name: ", "",
                                             PAResourceEtoH.HardwareSioSweepPropPanels_NAME, true);
        descriptionField = createTextField(propertyGrid, 0, 0, row++, "Description: ", "", null,
                                        PAResourceEtoH.HardwareSioSweepPropPanels_DESCRIPTION,
                                        true, false);
        // Sets only the preferred width, to 15 columns.
        descriptionField.setColumns(15);

        linkLabel = propertyGrid.createLabel(0, row, "Link: ", PAResourceEtoH.HardwareSioSweepPropPanels_LINK);
        linkField = new SelectionPanel(view, component);
        propertyGrid.addComponent(1, row, linkField, false);
    }

    private void refreshFields()
    {
        nameField.setText(sioSweep.getHandle());
        descriptionField.setText(sioSweep.getDescription());

        // The link row is the only optional row; it is hidden when the group has no link.
        Link link = sioSweep.getLink();

        linkField.setSelectable(link);
        linkLabel.setVisible(link != null);
        linkField.setVisible(link != null);
    }

    /**
     * Matches the deleted object's native pointer against the group's link; only a match hides the
     * link row.
     */
    private void clearLinkIfDeleted(long cPtr)
    {
        if (sioSweep.getLink() != null && sioSweep.getLink().getCPtr() == cPtr) {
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
        // Compared by reference: a new object, including the first one, rebuilds the General grid
        // via buildPanels, discarding unsaved field text; the same object only goes through
        // createPanels.
        boolean isDifferent = (sioSweep != sel);

        // Any selectable that is not a Group throws ClassCastException here.
        sioSweep = (Group) sel;

        if (isDifferent) {
            buildPanels();
        } else {
            createPanels();
        }

        refreshFields();
        showObject(sioSweep);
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

        // A null stored description makes the panel read as modified, since String.equals is false
        // for null.
        return !description.equals(sioSweep.getDescription());
    }

    /*
     * Reloads the fields from the current object.
     */
    @Override
    public void onPanelCancel(int panelIndex)
    {
        // Cancel before any object is shown does nothing.
        if (sioSweep == null) {
            return;
        }

        refreshFields();
        showObject(sioSweep);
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

        // Runs after the switch, so the General save comes first and every tab also gets the base
        // apply.
        super.onPanelApply(panelIndex);
    }

    void saveDescription()
    {
        updatingDescription = true;

        String desc = descriptionField.getText();

        // Text rejected by Strings.isValid is reported and reset to the stored description with no
        // write.
        if (!Strings.isValid(desc)) {
            MessageDialogs.showMessage(
                gridHolder, "Please enter a valid description.", "Invalid Description",
                          JOptionPane.ERROR_MESSAGE
            );
            descriptionField.setText(sioSweep.getDescription());

            updatingDescription = false;
            return;
        }

        // Unchanged text ends the save with no write and no name check.
        if (!desc.equals(sioSweep.getDescription())) {
            // Uniqueness is checked with SioManager.isLinkNameFree; a taken name shows a duplicate
            // message quoting the typed text and resets the field.
            boolean isNameAvailable = SioManager.isLinkNameFree(desc);

            if (isNameAvailable) {
                try {
                    // On a failure while setting the property the user is told and the field is
                    // reset to the stored description.
                    editor.setValue(sioSweep, Group.DESCRIPTION, desc);
                } catch (Exception e) {
                    MessageDialogs.showMessage(
                        gridHolder, "The description could not be set.", "Invalid Description",
                                  JOptionPane.ERROR_MESSAGE
                    );
                    descriptionField.setText(sioSweep.getDescription());
                }
            } else {
                StringBuilder msg = new StringBuilder();
                msg.append("The description '");
                msg.append(desc);
                msg.append("' is already in use. ");
                msg.append("Please specify a unique description.");

                MessageDialogs.showMessage(
                    gridHolder, msg.toString(), "Duplicate Description",
                              JOptionPane.ERROR_MESSAGE
                );

                descriptionField.setText(sioSweep.getDescription());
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
        // key stays null for every tab but General, so those tabs use the base class resource.
        PAResourceEtoH key = null;

        if (panelIndex == GENERAL_TAB) {
            String name = "General";
            key = PAResourceEtoH.HardwareSioSweepPropPanels_GENERAL;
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
        // Only HW_SIO_LINK_DELETE is registered, and only its before-notification is acted on.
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
