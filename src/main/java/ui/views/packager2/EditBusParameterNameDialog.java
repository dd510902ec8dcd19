package ui.views.packager2;

import java.awt.Component;
import javax.swing.JOptionPane;

import ui.data.coregen.BusParameter;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.componenttasks.BusParameterSetters;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.textfield.ResourceTextField;

/**
 * Renames one bus parameter; nothing changes until OK passes validation.
 */
class EditBusParameterNameDialog extends AbstractInfoDialog
{
    private ResourceTextField nameField;
    
    private BusParameter parameter;
    
    private String m_title;
    
    /**
     * Constructor
     * 
     * @param parent the parent component
     * @param title the title of the dialog
     * @param parameter the parameter whose name is edited in this dialog
     */
    public EditBusParameterNameDialog(Component parent, String title, BusParameter parameter)
    {
        super(parent, title);
        this.parameter = parameter;
        this.m_title = title;
    }
    
    /**
     * @see ui.dlg.common.AbstractInfoDialog#getInfoText()
     */
    @Override
    protected String getInfoText()
    {
        return "Edit Bus Parameter Name.";
    }

    /**
     * @see ui.dlg.common.AbstractInfoDialog#getInfoResource()
     */
    @Override
    protected HResource getInfoResource()
    {
        return ResourceStrings.BusParameterFacetTable_EDIT_BUS_PARAMETER_NAME;
    }

    /**
     * This method creates the dialog contents.
     * 
     * @return content of this dialog in a JPanel
     */
    @Override
    protected Component createActionContent()
    {
        GridPanel contentPanel = new GridPanel();

        int row = 0;

        contentPanel.addComponent(row, 0, new HLabel("Name:", ResourceStrings.BusParameterFacetTable_NAME), false);
        nameField = new ResourceTextField(parameter.getName(), ResourceStrings.BusParameterFacetTable_NAME);
        // The label sits in row 0 and the text field in row 1 below it.
        contentPanel.addComponent(++row, 0, nameField, true);

        return contentPanel;
    }

    /**
     * This method adds buttons to this dialog and shows the dialog with the default size.
     */
    public void showDialog()
    {
        // init must run before the dialog is shown; 0, 0 asks for the default size.
        init(); 
        showDialog(0, 0);
    }

    /**
     * @return the name
     */
    public String getEnteredName()
    {
        // The field exists only after createActionContent has built it.
        return nameField.getText();
    }
    
    public void onOK(){
        // Spaces are replaced before validation, so "bus width" is accepted and stored as
        // "bus_width".
        String name = getEnteredName().replace(' ', '_');
        if(!Strings.isValid(name) || !Strings.areLegalObjectNames(name)){
            MessageDialogs.showTypedMessage(this, "Please provide a valid name", m_title, JOptionPane.ERROR_MESSAGE);
            // Returning before super.onOK keeps the dialog open for a corrected name.
            return;
        }
        // The setter is called only for a real change; an unchanged name just closes the dialog.
        if(!name.equals(parameter.getName()) ){
            BusParameterSetters.setName(parameter, name);
        }
        super.onOK();
    }
}
