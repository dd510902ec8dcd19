/*
 * Asks for a new parameter's name on behalf of a ParameterTable and validates it. On acceptance it
 * looks the parameter up by that name in the table owner's current IP. A found parameter gets the
 * USER value resolve type, is registered with the project through ProjectCommands.addParameter and
 * is opened for editing through the table. A rejected name only produces an error message.
 */
package ui.views.packager2;

import java.awt.Component;

import ui.customizerjni.StringPairVector;
import ui.data.coregen.IPComponentUtilities;
import ui.data.coregen.ProjectCommands;
import ui.data.coregen.UserParameter;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.definition.base.ParamValueType;
import ui.dlg.componenttasks.PackagerActions;
import ui.dlg.componenttasks.UserParameterSetters;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceKey2;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.textfield.ResourceTextField;

class AddParameterDialog extends AbstractInfoDialog
{
  private ResourceTextField nameField;
  /**
   * Supplies the dialog's parent component, the owner's current IP, the project and the follow-up
   * edit.
   */
  final ParameterTable table;

  public AddParameterDialog(ParameterTable table)
  {
    super(table, "Add Parameter");
    this.table = table;
    init();
  }

  @Override
  protected String getInfoText()
  {
    return "Provide parameter name that needs to be added.";
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * ui.dlg.common.AbstractInfoDialog#getInfoResource()
   */
  @Override
  protected HResource getInfoResource()
  {
    return PAResourceKey2.ParameterFacetTable_PROVIDE_PARAMETER_NAME_THAT_NEEDS;
  }

  @Override
  protected Component createActionContent()
  {
    GridPanel content = new GridPanel();

    // The only input field, at grid cell 0,0 with an empty initial value; getEnteredName reads it,
    // so it must exist before onOK runs.
    nameField = content.createTextField(0, 0, "Name:", 
                                        "", 
                                        PAResourceKey2.ParameterFacetTable_NAME, true, true);
    return content;
  }

  /**
   * Gets the name entered by the user in this dialog.
   * 
   * @return The actual name typed by the user
   */
  public String getEnteredName()
  {
    return nameField.getText();
  }

  @Override
  public void onOK()
  {
    String enteredName = getEnteredName();
    String message = "";
    // An entry failing Strings.isValid gets the generic prompt; one passing it but rejected by
    // IPComponentUtilities.isValidName gets a message quoting the name.
    if (!Strings.isValid(enteredName) || !IPComponentUtilities.isValidName(enteredName))
    {
      if (!Strings.isValid(enteredName))
      {
        message = "Please provide a valid parameter name";
      }
      else
      {
        message = "The parameter name '" + enteredName
                  + "' is not a valid name. It should not contain any whitespace, special characters or start "
                  + "with a numeric value.";
      }

      MessageDialogs.showTypedMessage(this, message, "Invalid Parameter Name", 
                                      0);
    }
    else
    {
      enteredName = enteredName.replace(' ', '_');
      // Base OK handling is reached only for accepted names, and it runs before the name lookup.
      super.onOK();

      UserParameter param = PackagerActions
        .findComponentItem(table.owner.getCurrentIp(), enteredName);
      // A null result ends the flow without registering or editing anything.
      if (param != null)
      {
        UserParameterSetters.setValueResolveType(param, ParamValueType.USER.getIpxactString());

        // add the parameter to coregen project
        ProjectCommands.addParameter(param.getName().replaceAll(" ", "_"), null, 
                                     table.getProject(), 
                                     new StringPairVector());
        // select and edit the new param
        table.editObject(param);
      }
    }
  }
}
