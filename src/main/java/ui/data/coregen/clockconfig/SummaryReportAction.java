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
   public void actionPerformed(ActionEvent var1) {
      // Writes ps7_summary.html into the project directory, then opens it.
      String var2 = this.owner.model.getCustomizer().getProjectDirectory();
      String var3 = var2 + "/ps7_summary.html";
      this.owner.setCursor(SwingUtils.HAND_CURSOR);
      // NONE before and after the directory makes each request a fresh change and leaves the
      // parameter idle afterwards.
      this.owner.model.applyStringPairSilently(ClockParamIds.SUMMARY_REPORT, "NONE");
      this.owner.model.applyStringPairSilently(ClockParamIds.SUMMARY_REPORT, var2);
      this.owner.model.applyStringPairSilently(ClockParamIds.SUMMARY_REPORT, "NONE");
      HUtils.openURL(null, var3);
      this.owner.setCursor(SwingUtils.DEFAULT_CURSOR);
   }
}
