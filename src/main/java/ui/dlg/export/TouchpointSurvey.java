/*
 * Asks the user, at most once per product version, whether to take a feedback survey, and does all
 * of this inside the constructor. The prompt is skipped in regression non-robot mode or when the
 * SHOW_TOUCHPOINT_SURVEY_BITGEN preference already holds the current product version. A Yes or No
 * answer stores that version so the prompt stops for this release; Yes then runs
 * DeviceFeedbackHandler, and No explains how to turn the prompt back on. Remind me later instead
 * stores the passed runCounter minus one as the run count.
 */
package ui.dlg.export;

import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JOptionPane;

import ui.dlg.common.DialogOption;
import ui.frmwork.Preferences;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.HSystem;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.MessageDialogs;
import ui.views.feedback.DeviceFeedbackHandler;
import ui.views.save.PlanAheadTab;

@SuppressWarnings("serial")
public class TouchpointSurvey
{
  /**
   * The constructor completes this message with the major and minor version.
   */
  private String surveyMessage = "Would you like to take a two minute survey to rate your Vivado ";
  private static String TITLE = "Feedback Request";
  private static String ONE_TIME_SURVEY_TEXT = "Take a one-time web Touchpoint survey and don't ask again for this release.";
  private static String DONT_ASK_AGAIN_TEXT = "Don't ask again for this release.";
  private static String ASK_AGAIN_AFTER_BITGEN_TEXT = "Ask me again, after the next successful bitstream generation";

  public TouchpointSurvey(PlanAheadTab parent, int runCounter)
  {
    Preferences prefs = Preferences.getInstance();
    // The full product version is used for the comparison and for the stored value, while the
    // message shows only the shortened form.
    String productVersion = HSystem.getEnvUtils().getProductVersion();
    surveyMessage += getVersion() + " experience?";

    String pnRun = prefs.getPreference("SHOW_TOUCHPOINT_SURVEY_BITGEN", "");

    boolean showIt = true;
    if (HSystem.isRegressionNonRobotMode() || productVersion.equals(pnRun))
    { showIt=false; }
    if (showIt)
    {
      String msg = "Please take a two minute survey to rate your Vivado experience.";
      TouchpointReplyDialog replyDlg = new TouchpointReplyDialog (
            this, parent.getTopLevelFrame (), 
            3, 
            surveyMessage, 
            TITLE, 
            true, 
            DialogOption.YES_NO_CANCEL_OPTION,
            PaResourceKeysTtoZ.TouchpointSurveyDialog_TAKE_TWO_MINUTE_SURVEY_TO_RATE);
      
      // re-word the Cancel button
      replyDlg.getCancelButton().setText("Remind me Later", PaResourceKeysTtoZ.TouchpointSurveyDialog_REMIND_ME_LATER);
      // Re-sizes only the Cancel button, after its label has been replaced with the longer text.
      ArrayList<ui.utils.swing.button.ResourceButton2> replyBtns = new ArrayList<>(Arrays.asList(new ui.utils.swing.button.ResourceButton2[]{replyDlg.getCancelButton()}));
      replyDlg.processReplyButtonsPreferredSize(replyBtns);
      // revise Tool Tip Text
      HToolTipUtils.setToolTipText (replyDlg.getYesButton(),PaResourceKeysTtoZ.TouchpointSurveyDialog_TAKE_ONE_TIME_WEB_TOUCHPOINT_SURVEY);
      HToolTipUtils.setToolTipText (replyDlg.getNoButton(),PaResourceKeysTtoZ.TouchpointSurveyDialog_DONT_ASK_AGAIN_FOR_THIS_RELEASE);
      HToolTipUtils.setToolTipText (replyDlg.getCancelButton(),ASK_AGAIN_AFTER_BITGEN_TEXT);
      // The option checkbox requested from the base dialog with true is hidden before the dialog
      // is shown.
      replyDlg.hideCheckBox();
      replyDlg.showDialog(false);
      // a yes or no answer is remembered for this release
      if (replyDlg.isYes() || replyDlg.isNo())
      {
        prefs.setPreference("SHOW_TOUCHPOINT_SURVEY_BITGEN", productVersion);
        if (replyDlg.isYes())
        {
          DeviceFeedbackHandler feedback = new DeviceFeedbackHandler(parent);
          feedback.run(); 
        } else if (replyDlg.isNo()) {
            MessageDialogs.showMessage (parent.getTopLevelFrame(),
  "Use Tools->Options->Windows Behavior to re-enable the Touchpoint survey dialog.",
    "Touchpoint Survey Dialog", JOptionPane.INFORMATION_MESSAGE);
        }
      }
      if (replyDlg.isCancel()) {
        // maintain runCounter
        int cntr = runCounter;
        // Stores runCounter minus one under the run-count key, so a counter of 5 is saved as 4.
        Preferences.getInstance().setPreference("SHOW_TOUCHPOINT_SURVEY_BITGEN_NUM_RUNS", cntr - 1);
      }
    }
  }
  // keep only the major and minor version
  private String getVersion() {
    String productVersion = HSystem.getEnvUtils().getProductVersion();
    String ver = ""; 
    // Splits on literal dots, so "2.1.3" gives "2.1", while a string without a dot is returned
    // unchanged.
    String[] digits = productVersion.split ("\\.");
    if( digits.length >= 2 ) {
      ver = digits[0] + "." + digits[1];
    } else {
      ver = productVersion;
    }  
    return ver;
  } 
}
