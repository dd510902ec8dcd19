/*
 * Dialog for naming and placing a new project. A ProjectNameChooser supplies the fields, and a
 * ButtonUpdateListener on the name field enables OK only while a project name is present.
 * getProjectName and getProjectPath read the choices back. Cancelling deletes the project location
 * when the chooser reports a new target.
 */
package ui.dlg.newproject2;

import java.awt.Component;
import java.io.File;

import javax.swing.SwingUtilities;

import ui.PlanAhead;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.export.ProjectNameChooser;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.utils.swing.SwingUtils;

public class NewProjectDialog extends AbstractInfoDialog {
  protected static final String dialogTitle = "New Vivado Lab Edition Project";
  protected ProjectNameChooser projectPanel;

  public NewProjectDialog() {
    super(PlanAhead.sharedInstance().getActiveMainWindow(), dialogTitle);
    buildUi();
  }

  private void buildUi() {
    this.setPreferredSize( SwingUtils.scaleSize(600, 235) );
    // projectPanel must be created first, because createActionContent dereferences it.
    this.projectPanel = new ProjectNameChooser(this, dialogTitle, false);
    init();
    // Queued to run later on the Swing event thread, not during construction.
    SwingUtilities.invokeLater(() -> projectPanel.updateCreatedPath());
  }

  protected String getInfoText() {
    return "Specify the name and location for a new Vivado Lab Edition project.";
  }

  protected HResource getInfoResource() {
    return PaResourceKeys.NewLabtoolsProjectDialog_SPECIFY_NAME_AND_LOCATION;
  }

  protected Component createActionContent() {
    GridPanel main = new GridPanel(false);
    projectPanel.addComponents(main, 0, 0);

    projectPanel.getNameField().getDocument().addDocumentListener(new ButtonUpdateListener(this));
    return main;
  }

  final void updateButtons() {
    boolean enabled = false;
    if (projectPanel.hasProjectName())
      enabled = true;
    getOkButton().setEnabled(enabled);
  }

  public String getProjectName() {
    return projectPanel.getProjectName();
  }

  public String getProjectPath(boolean folderOnly) {
    return projectPanel.getProjectLocation(folderOnly);
  }

  public void onCancel() {
    // File.delete succeeds only for a file or an empty directory.
    if (projectPanel.isNewTarget()){
        String path = projectPanel.getProjectLocation(false);
        File f = new File(path);
        f.delete();
    }       
    super.onCancel();
  }

}
