/*
 * Asks the user for a Generic Tree Table protobuf file and opens it in the workspace. It is a
 * debug command that is shown only when HSystem reports a debug license, and it is always enabled.
 */
package ui.views.debug;

import ui.dlg.common.chooser.FileChooserDialogs;
import ui.frmwork.CommandHandler;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.views.BaseTab;

/**
 * Opens the Generic Tree Table view
 */
public class GenericTreeTableViewHandler extends CommandHandler {
  public GenericTreeTableViewHandler(BaseTab baseTab) {
    super(baseTab);
  }

  /**
   * A method handler canShow is based on license check.
   */
  public boolean canShow() {
    return HSystem.isDebugLicensed();
  }

  /**
   * GenericTreeTableViewHandler is always enabled.
   */
  @Override
  protected boolean canRun() {
    return true;
  }

  @Override
  protected void run() {
    // The chooser offers only the gtp, xprf, xhls and xutil extensions.
    String filename = FileChooserDialogs.chooseFile(m_baseTab.getTopLevelFrame(), "Select Generic Tree Table Protobuf File", new String[]{"gtp", "xprf", "xhls", "xutil"}, "Generic Tree Table Protobuf Files", false);
    // Only a filename that Strings.isValid accepts goes on to the workspace, and nothing is opened
    // when the tab has no workspace.
    if (Strings.isValid(filename)) {
      if (getBaseTab().getWorkspace() != null) {
        getBaseTab().getWorkspace().openGenericTreeTable(filename);
      }
    }
  }
  
  public String getHandlerName() {
    // The name returned ends in CmdHandler rather than matching the class name.
    return "GenericTreeTableViewCmdHandler";
  }
}
