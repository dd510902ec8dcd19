/*
 * Opens the I/O ports import dialog for a floorplan tab. It is shown when the tab's design is
 * elaborated, synthesized or an I/O design, and only on the empty I/O, netlist and RTL planning
 * pages. run stops first if the project is read-only.
 */
package ui.views.commands;

import ui.dlg.signalprops.ImportIoPortsDialog;
import ui.views.ViewContext;
import ui.views.save.DesignTask;

public class ImportPortsCommand extends FloorplanBaseCommand {
  
  public ImportPortsCommand(ViewContext view) {
    super(view);
  }

  @Override
  public boolean canRun() {
    return canShowCommand();
  }
  
	@Override
	public boolean canShow() {
	  return getFloorplanTab().getDesign().isElaborated() ||
	         getFloorplanTab().getDesign().isSynthesized() ||
	         getFloorplanTab().getDesign().isIoDesign();
	}
	
	@Override
	public boolean canShowForPage(DesignTask viewItem) {
    return viewItem.equals(DesignTask.IO_EMPTY_PLANNING) ||
           viewItem.equals(DesignTask.NETLIST_PLANNING) ||
           viewItem.equals(DesignTask.RTL_PLANNING);
  }

  @Override
  protected void run() {
    if (!getFloorplanTab().checkReadOnlyProject())
      return;
    new ImportIoPortsDialog(getFloorplanTab()).showDialog();
  }
  
  public String getHandlerName() {
    return "ImportPorts";
  }
}
