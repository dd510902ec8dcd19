/*
 * Shows and edits one link's properties in a tabbed dialog: a general tab with name, description,
 * status and the link's link group, plus tabs from the base class. applySelectable stores the
 * link, builds the panels and loads the fields. An applied description is checked for validity and
 * uniqueness before it is written through the property editor. The constructor registers with the
 * shared event broker for link group add and delete events so the link-group row follows those
 * changes, and cleanup unregisters. The toolbar refresh button is handled by
 * HardwareSioLinkRefreshAction, which reads linkItem.
 */
package ui.dlg.hardwaresio;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.data.Selectable;
import ui.data.labtools.siolink.Link;
import ui.data.labtools.siolink.LinkGroup;
import ui.data.labtools.siolink.SioManager;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.ibert.ScanDialogBase;
import ui.dlg.selection.SelectionPanel;
import ui.frmwork.ActionCommand;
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
import ui.views.link.tree.SioViewHelper;
import ui.views.objects.PropertiesView;
import ui.views.objects.PropertyListProvider;
import ui.views.propertyeditor.PropertyEditor;

/**
 * Property panel of a link; shows its link group and follows link group events.
 */
public class HardwareSioLinkPropPanel extends ScanDialogBase implements HTclEventListener {

    /**
     * Tab index checked by isPanelModified, onPanelApply, createPanel, getPanelTitle and
     * getPanelResource; other indexes go to the base class.
     */
    private static final int GENERAL_TAB = 0;

    /**
     * Passed to initPanel in buildPanels.
     */
    private static final int TAB_ONE = 1;
    private static final int TAB_TWO = 2;

    /**
     * Set by applySelectable and read by HardwareSioLinkRefreshAction, so it stays
     * package-visible.
     */
    Link linkItem;

    private PropertyPanel generalPanel;

    private ResourceTextField nameField;
    private ResourceTextField descriptionField;
    private ResourceTextField statusField;
    private JLabel linkGroupLabel;
    private SelectionPanel linkGroupPanel;

    /**
     * Set at the start of saveDescription and cleared on each of its exits; onPanelApply skips
     * saving while it is set.
     */
    private boolean saving = false;

    private PropertyEditor propertyEditor;

    public HardwareSioLinkPropPanel(ViewContext2 viewContext, Component parent) {
        super(viewContext, parent);
        // Descriptions are written through this editor, built on the view's design, rather than
        // set on the link directly.
        propertyEditor = new PropertyListProvider(viewContext.getDesign());

        // Listen for link group events
        HTclEventBroker eb = HTclEventBroker.sharedInstance();
        // Both link group events go to handleTclEvent until cleanup removes this listener.
        eb.addListener(RDITclEventType.HW_SIO_LINKGROUP_DELETE, null, this);
        eb.addListener(RDITclEventType.HW_SIO_LINKGROUP_ADD, null, this);
    }

    public void cleanup() {
        // The listener is removed before base cleanup so no event reaches this panel after it is
        // torn down.
        HTclEventBroker.sharedInstance().removeListener(this);
        super.cleanup();
    }


    public void handleTclEvent(HTclEvent evt) {
        RDITclEventType eventType = (RDITclEventType)evt.getType();

        switch (eventType) {
            case HW_SIO_LINKGROUP_DELETE:
                // On a group delete the row is hidden if the link has no group, or if this is the
                // before-event for the link's own group, matched by native pointer.
                if (linkItem.getLinkGroup() == null ||
                        (evt.isBefore() &&
                        evt.getDataCPtr() == linkItem.getLinkGroup().getCPtr())) {
                    showLinkGroup(null);
                }
                break;
            case HW_SIO_LINKGROUP_ADD:
                // On a group add the row is hidden when the link has no group, and shown only when
                // the added group's pointer equals the link's group pointer.
                if (linkItem.getLinkGroup() == null) {
                    showLinkGroup(null);
                } else if ((evt.getDataCPtr() == linkItem.getLinkGroup().getCPtr())) {
                    showLinkGroup(linkItem.getLinkGroup());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Creates objects in the general panel
     */
    private void buildGeneralPanel() {
        generalPanel = new PropertyPanel();
        GridPanel gridPanel = generalPanel.getGridPanel();

        // Each field takes the next grid row: name 0, description 1, status 2; the link group
        // label and selection panel share row 3 in columns 0 and 1.
        int row = 0;

        nameField = gridPanel.createPropertyField(0, row++, "Name: ", "",
                PAResourceEtoH.HardwareSioLinkPropPanels_NAME, true);

        descriptionField = createTextField(gridPanel, 0, 0, row++, "Description: ", "", null,
                PAResourceEtoH.HardwareSioLinkPropPanels_DESCRIPTION, true, false);
        descriptionField.setColumns(15);

        statusField = gridPanel.createPropertyField(0, row++, "Status: ", "",
                PAResourceEtoH.HardwareSioLinkPropPanels_STATUS, false);


        // LINK_GROUP
        linkGroupLabel = gridPanel.createLabel(0, row, "Link group: ",
                PAResourceEtoH.HardwareSioLinkPropPanels_LINK_GROUP);
        // The label starts hidden; showLinkGroup sets its visibility with the selection panel's.
        linkGroupLabel.setVisible(false);

        linkGroupPanel = new SelectionPanel(view, component);
        gridPanel.addComponent(1, row, linkGroupPanel, false);
    }

    /**
     * Update the field values when refreshed or a new selectable
     * has been set.
     */
    private void loadFields() {
        nameField.setText(linkItem.getHandle());
        descriptionField.setText(linkItem.getDescription());
        // Also resets the link group row, so a cancel restores it from the model.
        showLinkGroup(linkItem.getLinkGroup());
        statusField.setText(linkItem.getStatus());
    }

    private void showLinkGroup(LinkGroup gr) {
        linkGroupPanel.setSelectable(gr);
        // A null group hides both the label and the selection panel.
        linkGroupLabel.setVisible(gr != null);
        linkGroupPanel.setVisible(gr != null);
    }


    /**
     * Creates the buttons on the toolbar.
     */
    protected void buildPanels() {
        buildGeneralPanel();
        // The toolbar button is added only while propertiesView is null; initPanel must set it,
        // since the next line uses its toolbar.
        if (propertiesView == null) {
            initPanel(TAB_ONE);
            propertiesView.getToolbar().addButton(ActionCommand.REFRESH_SIO_OBJECTS.getKey(),
                    ActionCommand.REFRESH_SIO_OBJECTS.getIconSpec(),
                    ActionCommand.REFRESH_SIO_OBJECTS.getCaption(),
                    ActionCommand.REFRESH_SIO_OBJECTS.getResource());
        }
        super.buildPanels();
    }

    /**
     * Provides the view implementation that will handle the actions.
     */
    protected PropertiesView createPropertiesView() {
        // The returned view keeps this panel so its refresh command can reach linkItem.
        return new HardwareSioLinkRefreshAction(this, view);

    }


    /**
     * If editor is already open, sets the selectable in the panels.
     *
     * @param obj selectable object.
     */
    protected void applySelectable(Selectable obj) {
        // The link is stored before createPanels and loadFields because loadFields reads it.
        linkItem = (Link)obj;

        createPanels();
        loadFields();
        showObject(linkItem);
    }

    /**
     * Returns true if something has changed on the given tab.
     *
     * @param index Index of tab panel
     */
    public boolean isPanelModified(int index) {

        if (index == GENERAL_TAB) {
            return hasDescriptionChanged();
        }
        return super.isPanelModified(index);
    }

    boolean hasDescriptionChanged() {
        // Plain string equality, so a change in case or whitespace counts as a modification.
        return (!descriptionField.getText().equals(linkItem.getDescription()));
    }

    /**
     * Handle refresching current tab.
     *
     * @param index tab to refresh
     */
    public void onPanelCancel(int index) {
        // Nothing is loaded before the first selection, so cancel does nothing then.
        if (linkItem == null) return;

        loadFields();
        showObject(linkItem);
        onPanelSelected(index);
    }

    /**
     * Apply changes on current tab to object model.
     *
     * @param index Index of tab panel
     */
    public void onPanelApply(int index) {
        switch (index) {

            case GENERAL_TAB:
                if (!saving) {
                    saveDescription();
                }
                break;
        }

        // Base apply runs for every tab, then the change is applied to this link alone.
        super.onPanelApply(index);
        SioViewHelper.applyToSingle(linkItem);
    }

    void saveDescription() {

        saving = true;

        String desc = descriptionField.getText();
        // An invalid description shows a message, restores the stored value and leaves without
        // writing.
        if (!Strings.isValid(desc)) {
            MessageDialogs.showMessage(generalPanel,
                    "Please enter a valid description.",
                    "Invalid Description",
                    JOptionPane.OK_OPTION);

            descriptionField.setText(linkItem.getDescription());
            saving = false;
            return;
        }

        // An unchanged description skips both the uniqueness check and the write. Changing "A" to
        // "B" when another link already uses "B" shows the duplicate message and restores "A".
        if (!desc.equals(linkItem.getDescription())) {
            if (!SioManager.isLinkNameFree(desc)) {
                final String msg = "The description '" + desc + "' is already in use. " +
                        "Please specify a unique description.";
                MessageDialogs.showMessage(generalPanel, msg, "Duplicate Description", JOptionPane.OK_OPTION);
                descriptionField.setText(linkItem.getDescription());
                saving = false;
                return;
            }


            try {
                // A failed write is reported for the description property and the field goes back
                // to the stored value.
                propertyEditor.setValue(linkItem, Link.DESCRIPTION, desc);
            } catch (Exception e) {
                reportPropertyError(Link.DESCRIPTION, e);
                descriptionField.setText(linkItem.getDescription());
            }
        }

        saving = false;
    }

    /**
     * Returns the number of tab panels to display
     *
     * @return the number of tab panels for display
     */
    public int getPanelCount() {
        // Two tabs: the general tab and the base class tab at index 1.
        return 2;
    }

    /**
     * Return tab panel.
     *
     * @param index Index of tab panel
     */
    public JPanel createPanel(int index) {
        switch (index) {
            case GENERAL_TAB:
                return generalPanel;
            default:
                return super.createPanel(index);
        }
    }


    /**
     * Returns tab name.
     *
     * @param index Index of tab panel
     */
    public String getPanelTitle(int index) {
        switch (index) {
            case GENERAL_TAB:
                return generalPanel.getName();
            default:
                return super.getPanelTitle(index);
        }
    }

    /**
     * Returns tab resource.
     *
     * @param index Index of tab panel
     */
    public HResource getPanelResource(int index) {
        PAResourceEtoH res = null;
        String name;

        // Only the general tab has its own resource; other indexes use the base class resource.
        switch (index) {
            case GENERAL_TAB:
                name = "General";
                res = PAResourceEtoH.HardwareSioLinkPropPanels_GENERAL;
                break;
        }
        return res != null ? res : super.getPanelResource(index);

    }


}
