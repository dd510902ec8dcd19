package ui.views.timing.constraints;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import ui.data.design.DesignGroup;
import ui.data.design.SourceFile;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.TaskDialog;
import ui.dlg.constraints.ConstraintsDialog;
import ui.dlg.constraints.SelectionListener;
import ui.frmwork.Task;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panel.HTextPanel;
import ui.views.ViewContext2;

/**
 * A dialog that displays an information panel with a "Select Target" panel embedded. 
 */
public class ConstraintsTargetDialog extends AbstractInfoDialog implements SelectionListener {

   private ViewContext2 owner;
  private ConstraintsDialog targetPanel;
  private HTextPanel infoPanel;
  /**
   * Static, so only the most recently created instance's result is visible. The constructor resets
   * it to false.
   */
  private static boolean okPressed;

  /**
   * Creates a new instance.
   * 
   * @param projectTabXdcRtl the view context that owns the dialog
   */
  public ConstraintsTargetDialog(ViewContext2 projectTabXdcRtl) {
    super(projectTabXdcRtl.getTopLevelFrame(), "Define Constraints and Target");
    owner = projectTabXdcRtl;
    okPressed = false;
    createPanels();
    // OK starts disabled. selectionChanged enables it once the table reports a valid selection.
    getOkButton().setEnabled(false);

    setPreferredSize(getPreferredSize().width, SwingUtils.scaleSize(400.0F));
  }
  
  /**
   * A check to determine if OK was pressed.
   * 
   * @return true, if it was; false, otherwise
   */
  public static boolean wasOkPressed() {
	  return okPressed;
  }
  
  /**
   * Sets the text in the information panel.
   */
  public void setInfoText(String infoText) {
	 infoPanel.setText(infoText);  
  }

  @Override
  protected String getInfoText() {
    return "Add or modify a constraints set.";
  }
  
  @Override
  protected HResource getInfoResource() {
    return PaResourceKeysTtoZ.TimingConstraintsWizardHandler_ADD_OR_MODIFY_CONSTRAINTS_SET;
  }

  /**
   * Creates the information content.
   */
  @Override
  protected Component createInfoContent() {
    infoPanel = getInfoComponent();
    return infoPanel;
  }

  /**
   * Creates the "Select Target" panel.
   */
  @Override
  protected Component createActionContent() {
	targetPanel = new ConstraintsDialog(owner, this);
	String name = targetPanel.getSelectedSetName();
	// Only enabled files from the selected constraint set are listed. If no group matches that
	// name, no file list is passed to the panel.
	DesignGroup dg = owner.getProject().getDesignMgr().getFileSet(name);
	ArrayList<SourceFile> files = new ArrayList<SourceFile>();
	if (dg != null) {
		for (SourceFile file : dg.getSourceFiles()) {
			if (file.isEnabled()) {
				files.add(file);
			}
		}
		targetPanel.addFilesByOrder(files);
	} 
	  targetPanel.setCallback(this);
	  return targetPanel;
  }
   
  /**
   * When no constraint file is listed, asks whether the user wants to specify one.
   * Otherwise validates the files and runs the task built by the target panel.
   */
  @Override
  public void onOK() {
	  // With an empty table, answering Yes (0) keeps the dialog open so the user can add a file.
	  // Answering No falls through to validation.
	  if (targetPanel.getTable().getRowCount() == 0 ) {
		  if (0 == MessageDialogs.showQuestionDialog(this, "No valid constraints files are specified. Would you like to specify a constraint file to add to your project?", "Specify Constraints File", JOptionPane.YES_NO_OPTION)) {
			  return;
		  }
	  }
	  if (!targetPanel.validateFiles(false)) {
		  return;
	  }
	  // Set before the task runs, so the caller sees true once validation has passed, even if the
	  // task itself later fails.
	  okPressed = true;
	  Task task = targetPanel.createTaskWithSources();
	  new TaskDialog(owner.getTopLevelFrame(), task).startLongTask();
	  super.onOK(); 			
  }
  
  /**
   * Enables the OK button when there is a table selection.
   * Disables the OK button when there is no table selection (the constraints file table is empty).
   * 
   * @param valid the boolean value of the selection
   */
  @Override
  public void selectionChanged(boolean valid) {
	  getOkButton().setEnabled(valid);
  }
}
