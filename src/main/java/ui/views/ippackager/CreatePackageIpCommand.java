/*
 * Command that starts the create-and-package-IP wizard. It is hidden when the project restricts or
 * blocks packaging, in lab-tools standalone mode, or when packaging is disabled on the tab.
 */
package ui.views.ippackager;

import javax.swing.JOptionPane;

import ui.dlg.ipwizard.CreatePackageIpWizard;
import ui.utils.HSystem;
import ui.utils.jide.wizard.TimingWizardDialog;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;

public class CreatePackageIpCommand extends ui.views.commands.base.ViewCommand
{
  public CreatePackageIpCommand(ViewContext2 context)
  {
    super(context);
  }

  protected boolean canRun() { return true; }

  public boolean canShow()
  {
    // With no project open, only the standalone-mode and tab checks decide; a project adds its own
    // two packaging flags.
    return ((m_project == null) ||
      ((!m_project.isPackagingRestricted()) &&
      (!m_project.isPackagingBlocked()))) &&
      (!HSystem.isLabtoolsStandaloneMode()) &&
      (!tab.getPlanAheadTab().isPackagingDisabled());
  }

  public String getHandlerName()
  {
    return "IPPackagerWizardHandler"; }

  protected void run() {
    // A false result from checkReadOnlyProject ends the command with no dialog; with no project
    // this check is skipped.
    if ((m_project != null) && !projectTab.checkReadOnlyProject()) {
      return;
    }
    if ((m_project != null) && m_project.isPrFlowProject()) {
      // Partial reconfiguration projects get only an error message.
      MessageDialogs.showMessage(projectTab.getTopLevelFrame(), "Packaging a project with partial reconfiguration enabled is not supported.", "Create and Package New IP", JOptionPane.ERROR_MESSAGE);
    }
    else
    {
      TimingWizardDialog.showWizard(new CreatePackageIpWizard(projectTab));
    }
  }
}
