/*
 * Title-bar action that opens the summary report, an HTML file in the project directory, after
 * writing the SUMMARY_REPORT parameter to the model with silent apply calls.
 */
package ui.data.coregen.clockconfig;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.icon.HIcon;
import ui.utils.HUtils;
import ui.utils.swing.SwingUtils;

class SummaryReportAction extends AbstractAction {
   final ZynqDesignPanel owner;

   public SummaryReportAction(ZynqDesignPanel owner, String name) {
      super(name, HIcon.PROJECT_SETTINGS.getIcon());
      this.owner = owner;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      String projectDir = this.owner.model.getCustomizer().getProjectDirectory();
      // With project directory /work/proj, the opened path is /work/proj/ps7_summary.html.
      String reportPath = projectDir + "/ps7_summary.html";
      this.owner.setCursor(SwingUtils.HAND_CURSOR);
      // The directory value sits between two NONE writes, so each click moves the parameter from
      // NONE to the directory and leaves it at NONE afterwards.
      this.owner.model.applyStringPairSilently(ClockParamIds.SUMMARY_REPORT, "NONE");
      this.owner.model.applyStringPairSilently(ClockParamIds.SUMMARY_REPORT, projectDir);
      this.owner.model.applyStringPairSilently(ClockParamIds.SUMMARY_REPORT, "NONE");
      HUtils.openURL(null, reportPath);
      this.owner.setCursor(SwingUtils.DEFAULT_CURSOR);
   }
}
