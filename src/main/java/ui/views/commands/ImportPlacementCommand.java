package ui.views.commands;

import javax.swing.JOptionPane;

import ui.dlg.placement.ImportPlacementDialog;
import ui.dlg.common.BaseDialogUtils;
import ui.project.Design;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext;

/**
 * 
 * This class is responsible for executing a dialog
 * that allows the user to import placement on their current design.
 * 
 */


public class ImportPlacementCommand extends FloorplanBaseCommand {
    
  private ImportPlacementDialog importDialog;  // dialog responsible for handling user input for importing placement
  
  public ImportPlacementCommand(ViewContext view) {
    super(view);
  }
  
  @Override
  public boolean canRun() {
    return !context.getDesign().isEmpty();
  }
  
  public boolean canShow() {
    Design design = context.getDesign();
    // This is true when the flow is not incremental and the design is a planning design or is not
    // a dummy. A non-dummy non-planning design reduces to "not dummy".
    return (!m_project.isIncrementalFlow() && (design.isIoDesign() || (!design.isDummy() && !design.isIoDesign())));
  }
  
  public void run() {
    // Without a netlist the user is warned and nothing is imported, even when canRun allowed it.
    if (!hasNetlist()) { /* can't load a placement file without a design loaded first */
      MessageDialogs.showMessage(floorplanTab.getTopLevelFrame(),
          "Your design is currently empty. Therefore, importing placement at this point will have no effect. You must first open a synthesized or implemented design.",
          "Empty Design", JOptionPane.ERROR_MESSAGE);
      return;
    }
    // The dialog is created once and kept, so later runs reopen the same instance.
    if(!BaseDialogUtils.isNotNull(importDialog)) {
      importDialog = new ImportPlacementDialog(floorplanTab);
    }
    importDialog.showDialog();
  }
  
	public String getHandlerName() {
		return "ImportPlacement";
	}
}
