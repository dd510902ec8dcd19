/*
 * Opens a utilization report dialog each time it runs. The command is shown once the design is
 * elaborated, synthesized or implemented, and only on the netlist planning and results analysis
 * pages.
 */
package ui.views.commands;

import utilization.ReportUtilizationDialog;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;
import ui.views.save.DesignTask;

public class ReportUtilizationCommand extends ViewCommand {

  public ReportUtilizationCommand(ViewContext2 viewContext) {
    super(viewContext);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean canRun() {
    // Enabling is delegated to canShowCommand from the base class rather than to canShow directly.
    return canShowCommand();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean canShow() {
    return projectTab.getDesign().isElaborated() || projectTab.getDesign().isSynthesized() || projectTab.getDesign().isImplemented();
  }

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean canShowForPage(DesignTask designTask) {
		return designTask.equals(DesignTask.NETLIST_PLANNING)
					  || designTask.equals(DesignTask.RESULTS_ANALYSIS);
	}

  /**
   * {@inheritDoc}
   */
  @Override
  public void run() {
  	super.run();
    // A fresh dialog is built on every run; none is cached.
    new ReportUtilizationDialog(floorplanTab).showDialog();
  }

  @Override
  public String getHandlerName() {
    return "ReportUtilization";
  }
}
