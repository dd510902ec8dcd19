/*
 * Opens a product survey feedback page whose query carries the build version and the product name
 * taken from PAEnvUtils, shown through EnvUtils in the main window. The command is hidden in
 * system view mode.
 */
package ui.views.feedback;

import ui.data.PAEnvUtils;
import ui.data.common.EnvUtils;
import ui.utils.HSystem;
import ui.views.save.PlanAheadTab;
import ui.views.commands.TabCommand;

public class ProductFeedbackHandler extends TabCommand
{
  public ProductFeedbackHandler(PlanAheadTab tab) {
    super(tab);
  }

  @Override
  public boolean canRun() {
    return true;
  }

  @Override
  public boolean canShow() {
    return !HSystem.isSystemViewMode();
  }

  @Override
  public void run() {
    final String product_version = PAEnvUtils.sharedInstance().getProductVersion();
    final String product_name = PAEnvUtils.sharedInstance().getProductName();
    EnvUtils eu = HSystem.getEnvUtils();
    // Unlike the device survey, the full product version is sent as it is, with no trimming to
    // major.minor.
    String Url = "http://feedback.vendor.example/se.ashx?s=PRODUCT_SURVEY_ID&Build=" + product_version + "&Mode="
        + product_name;
    eu.openHTML(m_mainWindow, Url);
  }

  @Override
  public String getHandlerName() {
    return "LeaveFeedback";
  }
}
