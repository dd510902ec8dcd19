/*
 * Builds a device survey feedback URL from the product's major.minor version, the current part's
 * device and the operating system name, then opens it through EnvUtils in the main window. The
 * command is always shown and always enabled.
 */
package ui.views.feedback;

import ui.data.common.EnvUtils;
import ui.utils.HSystem;
import ui.views.save.PlanAheadTab;
import ui.views.commands.TabCommand;

public class DeviceFeedbackHandler extends TabCommand
{
  public DeviceFeedbackHandler(PlanAheadTab tab) {
    super(tab);
  }

  @Override
  public boolean canRun() {
    return true;
  }

  @Override
  public boolean canShow() {
    return true;
  }

  @Override
  public void run() {
    String ver = getVersion();
    // Spaces are removed from the verbose OS name before it is placed in the query string.
    String osName = HSystem.getOSNameVerbose().replace(" ", "");
    String Url = "http://feedback.vendor.example/se.ashx?s=DEVICE_SURVEY_ID&Version=" + ver + "&Device="
        + m_project.getPart().getDevice() + "&OS=" + osName;
    EnvUtils eu = HSystem.getEnvUtils();
    eu.openHTML(m_mainWindow, Url);
  }

  @Override
  public String getHandlerName() {
    return "LeaveFeedback";
  }

  // Reduces the product version to its "major.minor" form
  private String getVersion() {
    String ver = HSystem.getEnvUtils().getProductVersion();
    // The split takes a regex, so the dot is escaped. For example, "5.3.1" splits into three
    // pieces and becomes "5.3", while a version with no dot is returned unchanged.
    final String[] versions = ver.split("\\.");
    if (versions.length >= 2) {
      ver = (versions[0] + ".");
      ver = ver.concat(versions[1]);
    }
    return ver;
  }
}
