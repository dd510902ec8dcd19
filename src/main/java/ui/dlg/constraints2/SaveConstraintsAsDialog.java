/*
 * Asks for a new constraint set name, an optional new constraints file, and whether to make the
 * set active. onOK validates the name in a fixed order, checks the file panel only when a file
 * name is typed, closes the dialog, and then starts a SaveConstraintsTask in a TaskDialog. The
 * task reads the package-private fields projectView, filePanel and makeActiveCheckBox after the
 * dialog has closed.
 */
package ui.dlg.constraints2;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.Comparator;

import javax.swing.JOptionPane;

import ui.data.design.ConstraintSetType;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.frmwork.ActionCommand;
import ui.frmwork.validation.NameValidator;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.resource.utils.HResourceUtils;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;

/**
 * Saves the constraints into a new constraints set, optionally with a new constraints file.
 */
public class SaveConstraintsAsDialog extends AbstractInfoDialog
{

  ViewContext2 projectView;
  private ResourceTextField nameField;
  ResourceCheckBox makeActiveCheckBox;
  /**
   * Built with a null project directory, so Local to Project gives the task a null location.
   */
  ConstraintsFilePanel filePanel;  
    
  public SaveConstraintsAsDialog(ViewContext2 projectView) {
    super(projectView.getTopLevelFrame(), ActionCommand.SAVE_DESIGN_AS.getShortName(true));
    this.projectView = projectView;
    createPanels();
    Dimension size = getPreferredSize();
    // The width is fixed at 500 and the height is at least 300, both scaled.
    setPreferredSize(SwingUtils.scaleSize(500, Math.max(size.height, 300)));
  }
  
  @Override
  protected String getInfoText() {
    return "Save constraints into a new constraints set.";
  }

  @Override
  protected HResource getInfoResource() {
    return ResourceStrings2.SaveConstraintsAsDialog_SAVE_CONSTRAINTS_INTO_NEW_CONSTRAINTS;
  }
  
  @Override
  protected Component createActionContent() {
    GridPanel content = getBorderedPanel("Specify Constraints Set");
    int y = 0;
    // Prefilled with the next set name suggested by the design manager.
    nameField = content.createTextField(0, y, "Constraints set name:",
        projectView.getProject().getDesignMgr().nextConstraintSetName((Comparator) null),
        ResourceStrings2.SaveConstraintsAsDialog_CONSTRAINTS_SET_NAME,
        true, true);
    
    GridPanel filePanel1 = getBorderedPanel("Constraints file name and location (optional):");
    filePanel1.addComponent(0, 0, filePanel = createFilePanel(), true);
    y++;
    content.addComponent(0, y, filePanel1, true);
    
    GridPanel result = new GridPanel(false, new Insets(3, 0, 0, 0)); 
    y = 0;
    result.addComponent(0, y, content, true);
    
    y++;
    // This is a static field, so the caption stays set after this dialog. It is assigned just
    // before the Make active checkbox is created.
    HResourceUtils.ms_tipUseCaption = "Use the new Constraint Set to synthesize and implement";
    makeActiveCheckBox = result.createCheckBox(0,y, "Make active", true /*selected*/, ResourceStrings2.SaveConstraintsAsDialog_MAKE_ACTIVE, true /*control label*/, false);
    return result;
  }
  
  private ConstraintsFilePanel createFilePanel()
  {
    return new ConstraintsFilePanel(null,  ConstraintSetType.XDC, "Create constraints file", projectView.getTopLevelFrame(), false, ((projectView.getProject() != null) && (projectView.getProject().isReservedName())));
  }
  
  @Override
  public void onOK()
  {
    // Checks run in order: blank, non-English text, invalid characters, then an existing set of
    // the same name. Each check stops at its own warning.
    String name = nameField.getText().trim();
    if (name.isEmpty())
    {
      MessageDialogs.showTypedMessage(this, "Please enter a name for the new Constraint Set.", "Save Constraints As", JOptionPane.WARNING_MESSAGE);
      return;
    }
    if (!Strings.isStringEnglishLanguage(name))
    {
      SwingUtils.issueUseASCIIMessage(this, "Save Constraints As", null);
      return;
    }  
    StringBuffer msg = new StringBuffer();
    if (!NameValidator.isValidName(name, msg))
    {
      MessageDialogs.showMessageDialog(this, msg, "Save Constraints As", JOptionPane.WARNING_MESSAGE);
      return;
    }
    if (projectView.getProject().getDesignMgr().getFileSet(name) != null)
    {
      msg.append("'" + name + "' already exists. Please enter another name.");
      MessageDialogs.showMessageDialog(this, msg, "Save Constraints As", JOptionPane.WARNING_MESSAGE);
      return;
    }
    // The file is optional. With a blank file name the panel is not validated, and the task saves
    // with no file.
    if (Strings.isValid(filePanel.getFileName(false)) && !filePanel.validateInput()) { return; }
    super.onOK();    
    // The task is built with the validated set name and later reads the file panel and checkbox
    // from this closed dialog.
    new TaskDialog(projectView.getTopLevelFrame(), new SaveConstraintsTask(this, projectView.getPlanAheadTab(), name), false).startLongTask();
  }
}
