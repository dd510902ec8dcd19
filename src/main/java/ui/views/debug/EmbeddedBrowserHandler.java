package ui.views.debug;

import ui.frmwork.CommandHandler;
import ui.utils.HSystem;
import ui.views.BaseTab;

/**
 * Opens the embedded browser
 */
public class EmbeddedBrowserHandler extends CommandHandler {
  public EmbeddedBrowserHandler(BaseTab baseTab) {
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
   * EmbeddedBrowserHandler is always enabled.
   */
  @Override
  protected boolean canRun() {
    return true;
  }

  @Override
  protected void run() {
    // Does nothing when the tab has no workspace.
    if (getBaseTab().getWorkspace() != null) {
      getBaseTab().getWorkspace().createHtmlView();
    }
  }
  
  public String getHandlerName() {
    return "EmbeddedBrowserHandler";
  }
}
