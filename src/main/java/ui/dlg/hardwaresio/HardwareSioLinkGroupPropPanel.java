package ui.dlg.hardwaresio;

import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.data.Selectable;
import ui.data.labtools.siolink.LinkGroup;
import ui.data.labtools.siolink.SioManager;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.ibert.ScanDialogBase;
import ui.frmwork.ActionCommand;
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
 * Property panel of a link group with a general tab and a links tab.
 */
public class HardwareSioLinkGroupPropPanel extends ScanDialogBase {

    /**
     * Index 1 is left to the base class, which shows the toolbar tab created with TAB_ONE.
     */
    private static final int GENERAL_TAB = 0;
    private static final int TAB_ONE = 1;
    private static final int LINKS_TAB = 2;
    private static final int TAB_THREE = 3;

    /**
     * Package-visible so that the refresh action can read the group it works on.
     */
    LinkGroup linkGroup;

    private PropertyPanel generalPanel;
    private HardwareSioLinkTablePanel linksPanel;

    private ResourceTextField nameField;
    private ResourceTextField descriptionField;

    /**
     * Guards applyTab from running saveDescription again while a save is still in progress.
     */
    private boolean saving = false;

    private PropertyEditor propertyEditor;

    public HardwareSioLinkGroupPropPanel(ViewContext2 viewContext, Component parent) {
        super(viewContext, parent);
        // Property changes go through the editor so that they reach the design.
        propertyEditor = new PropertyListProvider(viewContext.getDesign());
    }

    /**
     * Creates objects in the general panel
     */
    private void buildGeneralPanel() {
        generalPanel = new PropertyPanel();
        GridPanel gridPanel = generalPanel.getGridPanel();

        int row = 0;

        nameField = gridPanel.createPropertyField(0, row++, "Name: ", "",
                PAResourceEtoH.HardwareSioLinkGroupPropPanels_NAME, true);

        // The description sits on the same grid row as the name, because row was already
        // incremented for the name field.
        descriptionField = createTextField(gridPanel, 0, 0, row, "Description: ", "", null,
                PAResourceEtoH.HardwareSioLinkGroupPropPanels_DESCRIPTION, true, false);
        descriptionField.setColumns(15);
    }


    /**
     * Update the field values when refreshed or a new selectable
     * has been set.
     */
    private void loadFields() {
        nameField.setText(linkGroup.getHandle());
        descriptionField.setText(linkGroup.getDescription());
    }

    private void createLinksPanel() {
        linksPanel = new HardwareSioLinkTablePanel(view);
        linksPanel.setParentComponent(component);
    }

    private void loadLinks() {
        linksPanel.setObjects(linkGroup.createLinkIter());
    }

    /**
     * Creates the buttons on the toolbar.
     */
    protected void buildPanels() {
        buildGeneralPanel();
        // The toolbar is built only once, even if buildPanels runs again.
        if (propertiesView == null) {
            initPanel(TAB_ONE);
            propertiesView.getToolbar().addButton(ActionCommand.REFRESH_SIO_OBJECTS.getKey(),
                    ActionCommand.REFRESH_SIO_OBJECTS.getIconSpec(),
                    ActionCommand.REFRESH_SIO_OBJECTS.getCaption(),
                    ActionCommand.REFRESH_SIO_OBJECTS.getResource());
        }

        // The links panel has to exist before super.buildPanels asks for the tab panels.
        createLinksPanel();
        super.buildPanels();
    }

    /**
     * Provides the view implementation that will handle the actions.
     */
    protected PropertiesView createPropertiesView() {
        return new HardwareSioLinkGroupRefreshAction(this, view);

    }


    /**
     * If editor is already open, sets the selectable in the panels.
     *
     * @param obj selectable object.
     */
    protected void applySelectable(Selectable obj) {
        // Casting a selectable that is not a LinkGroup throws ClassCastException.
        linkGroup = (LinkGroup)obj;

        // The panels are created before the fields are loaded, so that the text fields exist.
        createPanels();
        loadFields();
        loadLinks();
        showObject(linkGroup);
    }

    /**
     * Returns true if something has changed on the given tab.
     *
     * @param index Index of tab panel
     */
    public boolean isPanelModified(int index) {

        if (index == GENERAL_TAB) {
            // On the general tab, only the description counts as a change; the name field is not
            // compared.
            return hasDescriptionChanged();
        }
        return super.isPanelModified(index);
    }

    boolean hasDescriptionChanged() {
        return (!descriptionField.getText().equals(linkGroup.getDescription()));
    }

    /**
     * Handle refresching current tab.
     *
     * @param index tab to refresh
     */
    public void onPanelCancel(int index) {
        // Does nothing until a link group has been applied.
        if (linkGroup == null) return;

        loadFields();
        showObject(linkGroup);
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

        super.onPanelApply(index);
        // Runs for every tab, after the base class has applied its changes.
        SioViewHelper.applyToSingle(linkGroup);
    }

    void saveDescription() {

        String newDescription = descriptionField.getText();

        // An invalid description puts back the stored value and leaves the model unchanged.
        if (!Strings.isValid(newDescription)) {
            MessageDialogs.showMessage(generalPanel,
                    "Please enter a valid description.",
                    "Invalid Description",
                    JOptionPane.OK_OPTION);

            descriptionField.setText(linkGroup.getDescription());
            saving = false;
            return;
        }

        if (!newDescription.equals(linkGroup.getDescription())) {
            // The new description has to be free among link group names.
            if (!SioManager.isLinkGroupNameFree(newDescription)) {
                final String msg = "The description '" + newDescription + "' is already in use. " +
                        "Please specify a unique description.";
                MessageDialogs.showMessage(generalPanel, msg, "Duplicate Description", JOptionPane.OK_OPTION);
                descriptionField.setText(linkGroup.getDescription());
                saving = false;
            }
            try {
                // Writes the field's current text; if the editor throws, the field goes back to
                // the stored description.
                propertyEditor.setValue(linkGroup, LinkGroup.DESCRIPTION, descriptionField.getText());
            } catch (Exception e) {
                reportPropertyError(LinkGroup.DESCRIPTION, e);
                descriptionField.setText(linkGroup.getDescription());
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
        // Three tabs: general at 0, the base class tab at 1 and links at 2. TAB_THREE lies outside
        // this count.
        return 3;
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
            case LINKS_TAB:
                return linksPanel;
        }

        return super.createPanel(index);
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
            case LINKS_TAB:
                return linksPanel.getName();
        }

        return super.getPanelTitle(index);
    }

    /**
     * Returns tab resource.
     *
     * @param index Index of tab panel
     */
    public HResource getPanelResource(int index) {
        PAResourceEtoH res = null;
        String name;

        switch (index) {
            case GENERAL_TAB:
                name = "General";
                res = PAResourceEtoH.HardwareSioLinkGroupPropPanels_GENERAL;
                break;

        }
        // Only the general tab has a resource of its own; the rest fall back to the base class.
        return res != null ? res : super.getPanelResource(index);
    }

}
