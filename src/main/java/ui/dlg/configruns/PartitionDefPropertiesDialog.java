package ui.dlg.configruns;

import java.awt.Component;

import javax.swing.JPanel;

import ui.data.Selectable;
import ui.data.partition.PartitionDef;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.frmwork.resource.HResource;
import ui.resource.Resources;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;

/**
 * Properties dialog class for partition definitions.
 */
public class PartitionDefPropertiesDialog extends PropertyPanelBase {
    // panel indices
    public static final int PAGE_GENERAL    = 0;
    public static final int PAGE_PROPERTIES = 1;
    public static final int PAGE_OPTIONS    = 2;

    private Selectable selectable;

    private PropertyPanel propPanel;

    private ResourceTextField nameField;

    /**
     * Constructor for the PartitionDefPropertiesDialog class.
     * @param context ui context.
     * @param parentComponent parent.
     */
    public PartitionDefPropertiesDialog(ViewContext2 context, Component parentComponent) {
        // The selectable is null until setSelectable is called, and createNameField reads it, so
        // panels must be built only after it has been set.
        super(context, parentComponent);

    }

    /** Checks if to support editing the dialog or not. */
    @Override
    protected boolean supportsEditing() {
        return false;
    }

    /** Creates the panels for the dialog. */
    @Override
    protected void buildPanels() {
        // initPanel is given PAGE_PROPERTIES, while getPanel returns the name panel for
        // PAGE_GENERAL.
        createNameField();

        initPanel(PAGE_PROPERTIES);
    }

    /** Creates the editing components for the name field. */
    private void createNameField() {
        propPanel = new PropertyPanel();
        int row = 0;
        int labelCol = 0;
        String name = selectable.getName();
        String label = "Name";

        nameField = propPanel.getGridPanel().createPropertyField(row, labelCol, "Name: ", name,
                Resources.PartitionDefPropPanels_NAME, true);
    }

    /**
     * Returns the panel from the property dialog based on
     * the page value passed in.
     * @param page page index.
     * @return the panel at the specified index.
     */
    @Override
    public JPanel getPanel(int page) {
        PropertyPanel panel = null;

        // create the correct panel
        switch (page) {
            case PAGE_GENERAL:
                panel = propPanel;
                break;
        }

        // Any page other than general falls back to the base class.
        return panel == null ? super.getPanel(page) : panel;
    }

    /** Sets the selectable value being shown in the dialog. */
    @Override
    public void setSelectable(Selectable obj) {
        selectable = obj;
        // The panels are rebuilt for each new object, which replaces nameField, before the name is
        // filled in.
        createPanels();

        showObject((PartitionDef) selectable);
        String name = selectable.getName();

        nameField.setText(name);
    }

    /** Returns the number of panels from the property dialog. */
    @Override
    public int getPanelCount() {
        // Reports two pages, general and properties, even though PAGE_OPTIONS is defined.
        return 2;
    }

    /**
     * Returns the panel name from the property dialog based
     * on the page value passed in.
     * @param page page index.
     * @return String
     */
    @Override
    public String getPanelName(int page) {
        String panelName = null;

        // get the correct panel name
        switch (page) {
            case PAGE_GENERAL:
                panelName = propPanel.getName();
                break;
        }

        return panelName == null ? super.getPanelName(page) : panelName;
    }

    /**
     * Returns the panel resource based on the page.
     * @param page page.
     * @return the resource of the page
     */
    @Override
    public HResource getPanelResource(int page) {
        Resources resource = null;
        String rsrcName = "";

        // get the resource for the page
        switch (page) {
            // Uses the literal 0, which is the value of PAGE_GENERAL.
            case 0: {
                String rscName = "General";
                resource = Resources.PartitionDefPropPanels_GENERAL;
                break;
            }
        }

        return resource == null ? super.getPanelResource(page) : resource;
    }

    @Override
    protected void refreshProperties() {
        if (panel != null && settings != null) {
            propertiesView.updateToolbar();
        }
    }
}
