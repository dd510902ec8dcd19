/*
 * Hosts a single ConstraintsFilePanel for naming a new constraints file. OK is accepted only after
 * the panel's validateInput passes, and getFileName then reports the chosen name.
 */
package ui.dlg.constraints2;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Insets;
import java.io.File;

import ui.data.design.ConstraintSetType;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.views.ViewContext2;

/**
 * Dialog that creates a new constraints file to add to the project.
 */
public class CreateConstraintsFileDialog extends AbstractInfoDialog {
  public static final String LOCAL_TO_PROJECT = "<Local to Project>";
  
  private ConstraintsFilePanel constraintsPanel;
  
  public CreateConstraintsFileDialog(ViewContext2 ctx, final File projectDir, final ConstraintSetType design) {
    super(ctx.getTopLevelFrame(), "Create Constraints File");
    // Opened from a frame, the panel gets a free directory chooser when the project has a reserved
    // name. Opened from another dialog, it always uses the location combo.
    constraintsPanel = new ConstraintsFilePanel(projectDir, design, getTitle(), ctx.getTopLevelFrame(), false, ((ctx.getProject() != null) && (ctx.getProject().isReservedName())));
    init();
  }
  
  public CreateConstraintsFileDialog(Dialog dialog, final File projectDir, final ConstraintSetType design) {
    super(dialog, "Create Constraints File");
    constraintsPanel = new ConstraintsFilePanel(projectDir, design, getTitle(), dialog, false, false);
    init();
  }

  public String getFileName(boolean includeLoc) {
    // Returns null unless the dialog was closed with OK, so a null result means nothing was
    // chosen.
    return isOK() ?  constraintsPanel.getFileName(includeLoc) : null;
  }

  @Override
  protected String getInfoText() {
    // Also resets the title each time the info text is requested.
    setTitle("Create Constraints File");
    return "Create a new constraints file and add it to your project";
  }
  
  @Override
  protected HResource getInfoResource() {
    return ResourceStrings.CreateConstraintsFileDialog_CREATE_NEW_CONSTRAINTS_FILE_AND_ADD;
  }

  @Override
  protected Component createActionContent() {
    GridPanel content = new GridPanel(false, new Insets(3, 0, 0, 0)); 
    int y = 0;
    content.addComponent(0, y, constraintsPanel, true);
    return content;
  }
  
  @Override
  public void onOK() {
    if (!constraintsPanel.validateInput()) {
      return;
    }
    super.onOK();
  }
}
