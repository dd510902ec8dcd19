/*
 * Launches the license registration ID update utility through a new XlcLicenseMgr, passing the
 * force flag given at construction. It shows an error dialog when the launch reports failure.
 */
package ui.views.commands;

import javax.swing.JOptionPane;

import ui.PABaseTab;
import ui.data.license.XlcLicenseMgr;
import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;

/**
 * Refreshes the license registration ID.
 */
public class UpdateRegIdCommand extends TabCommand
{
  private boolean forceUpdate;

  public UpdateRegIdCommand (PABaseTab tab, boolean forceUpdate) {
    super(tab);
    this.forceUpdate = forceUpdate;
  }

  @Override
  protected void run() {
    XlcLicenseMgr licenseManager = new XlcLicenseMgr();
    // A false return from launch is the only failure handled, and the message names the utility,
    // not the cause.
    if (!licenseManager.launch(forceUpdate)) {
      MessageDialogs.showMessageDialog(tab.getTopLevelFrame(), "Unable to launch the registration ID update utility.",
          "Update Registration ID", JOptionPane.ERROR_MESSAGE);
    }
  }

  @Override
  protected boolean canRun() {
    // Always enabled; only visibility depends on standalone mode.
    return true;
  }

  @Override
  public boolean canShow() {
    // Disabled in standalone mode
    return !HSystem.isLabtoolsStandaloneMode();
  }

  @Override
  public String getHandlerName() {
    return "UpdateRegId";
  }
}
