package ui.views.debug;

import ui.frmwork.CommandHandler;
import ui.utils.HSystem;
import ui.views.BaseTab;

/**
 * Opens the Eclipse Bridge view
 */
public class EclipseBridgeHandler extends CommandHandler {
  public EclipseBridgeHandler(BaseTab baseTab) {
    super(baseTab);
  }

  /**
   * A method handler canShow is based on license check.
   */
  public boolean canShow() {
    // Shown only when a debug license is present; it is always enabled once shown.
    return HSystem.isDebugLicensed();
  }

  /**
   * EclipseBridgeHandler is always enabled.
   */
  @Override
  protected boolean canRun() {
    return true;
  }

  @Override
  protected void run() {
    // Does nothing when the tab has no workspace.
    if (getBaseTab().getWorkspace() != null) {
      getBaseTab().getWorkspace().launchEclipseBridge();
    }
  }
  
  public String getHandlerName() {
    return "EclipseBridgeHandler";
  }
}
