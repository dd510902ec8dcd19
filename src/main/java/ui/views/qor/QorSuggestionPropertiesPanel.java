package ui.views.qor;

import java.awt.Component;

import javax.swing.JPanel;

import ui.data.Selectable;
import ui.data.suggestion.IdentifiedItem;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.frmwork.resource.HResource;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;

/**
 * <b>Suggestion Properties Panel</b>
 * <p>
 * This class provides the properties panel for a suggestion.
 * 
 */
public class QorSuggestionPropertiesPanel extends PropertyPanelBase {

    /**
     * Index 0 is handled here; other indexes fall through to the base panel.
     */
    public final static int GENERAL_TAB_INDEX = 0;

    /** The default tab index. */
    private static final int DEFAULT_TAB_INDEX = 1;

    /** The selected tab index. */
    public static int selectedTabIndex = DEFAULT_TAB_INDEX + 1;

    private PropertyPanel generalPanel;

    private HLabel infoLabel;

    private ResourceTextField descriptionField;
    private ResourceTextField uniqueIdField;
    private ResourceTextField suggestionIdField;
    private ResourceTextField sourceField;
    private ResourceTextField executionStageField;
    private ResourceTextField linkedSuggestionField;

    private IdentifiedItem suggestion;

    public QorSuggestionPropertiesPanel(ViewContext2 baseTab, Component ownerDialog) {
        super(baseTab, ownerDialog);
    }

    @Override
    public void buildPanels() {
        // create the general panel
        createGeneralPanel();

        // Passes DEFAULT_TAB_INDEX, which is 1.
        initPanel(DEFAULT_TAB_INDEX);
    }

    /**
     * Create the general panel
     */
    private void createGeneralPanel() {

        // create the panel
        generalPanel = new PropertyPanel();        
    }

    @Override
    public void setSelectable(Selectable selected) {
        // get the selected suggestion
        suggestion = (IdentifiedItem) selected;

        // Panels are created before the fields are filled, because updateFields lays out into
        // generalPanel's grid.
        createPanels();
        updateFields();

        showObject(suggestion);
    }

    /**
     * Updates the fields for this item.
     */
    private void updateFields() {
        // Fields are built once, on the first update, in rows 0 to 5. Later updates only change
        // their text.
        if (descriptionField == null) {
            int row = 0;
            GridPanel panel = generalPanel.getGridPanel();
            uniqueIdField = panel.createPropertyField(0, row++, "Unique Id: ", "", null, false);
            suggestionIdField = panel.createPropertyField(0, row++, "Suggestion Id: ", "", null, false);
            descriptionField = panel.createPropertyField(0, row++,"Description: ", "", null, true);
            sourceField = panel.createPropertyField(0, row++, "Source: ", "", null, false);
            executionStageField = panel.createPropertyField(0, row++, "Execution stage: ", "", null, false);
            linkedSuggestionField = panel.createPropertyField(0, row++, "Linked Suggestion: ", "", null, false);  
        }
        
        uniqueIdField.setText(suggestion.getId());
        suggestionIdField.setText(suggestion.getBaseSuggestionId());
        String desc = suggestion.getDesc();
        
        // A null or empty description is shown as "Not available". Other fields take the values as
        // returned.
        if(desc == null || desc.length() == 0)
            desc = "Not available";
        
        descriptionField.setText(desc);
        sourceField.setText(suggestion.getSource());
        executionStageField.setText(suggestion.getCommand());
        linkedSuggestionField.setText(suggestion.getParentId());
        
    }

    // *******************************************************************************************************
    // PropertiesPanel
    // *******************************************************************************************************

    /**
     * Return the number of tabs to display.
     * 
     * @return the number of tabs to display.
     */
    @Override
    public int getPanelCount() {
        return selectedTabIndex;
    }

    /**
     * Return the panel at the specified index.
     * 
     * @param index
     *          the requested panel index.
     * @return the panel at the specified index.
     */
    @Override
    public JPanel getPanel(int index) {
        switch (index) {
        case GENERAL_TAB_INDEX:
            return generalPanel;
        default:
            return super.getPanel(index);
        }
    }

    /**
     * Return the panel name at the specified index.
     * 
     * @param index
     *          the requested panel name index.
     * @return the panel name at the specified index.
     */
    @Override
    public String getPanelName(int index) {
        switch (index) {
        case GENERAL_TAB_INDEX:
            String GENERAL = "General";
            return GENERAL;
        default:
            return super.getPanelName(index);
        }
    }

    /**
     * Return the panel name resource at the specified index.
     * 
     * @param index
     *          the requested panel name index.
     * @return the panel name resource at the specified index.
     */
    @Override
    public HResource getPanelResource(int index) {
        Object resourceArr = null;
        String label = "";

        HResource resource;
        // The general tab has no resource and returns null. Other indexes are delegated.
        switch (index) {
        case GENERAL_TAB_INDEX:
            String GENERAL = "General";
            resource = null;
            break;
        default:
            resource = super.getPanelResource(index);
            break;
        }

        return resource;
    }

    /**
     * Return if editing is supported for the object.
     * 
     * @return true if editing is supported for the object; otherwise, false.
     */
    @Override
    protected boolean supportsEditing() {
        // The panel is read-only.
        return false;
    }

}
