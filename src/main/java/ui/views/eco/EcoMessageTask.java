/*
 * Base for background ECO tasks that collect warning, critical-warning and error messages while
 * they run. After the task, a critical-messages dialog shows what was collected and the routing
 * display is refreshed.
 */
package ui.views.eco;

import javax.swing.SwingUtilities;

import ui.dlg.designs.CriticalMessagesDialog;
import ui.views.ViewContext;
import ui.views.fed.util.FedUtils;
import ui.views.messages.BackgroundTask;
import ui.views.crossprobe.MessageSeverity;
import ui.views.save.PlanAheadTab;

public abstract class EcoMessageTask extends BackgroundTask {
  private ViewContext app;

  public EcoMessageTask(ViewContext app) {
    super(app);
    this.app = app;
  }

  @Override
  public void runTask() {
    addMsgListener(false);
    int mask = MessageSeverity.warning.getMask() | MessageSeverity.critical_warning.getMask() | MessageSeverity.error
        .getMask();
    // The three severity masks are ORed and narrowed to a byte, so the listener keeps only those
    // levels.
    m_msgListener.setLevelMask((byte)mask);
  }

  @Override
  public void endTask(int conditionCode) {
    // The routing refresh is queued on the Swing event dispatch thread, where UI state has to be
    // changed.
    SwingUtilities.invokeLater(() -> FedUtils.updateRouting(app));
  }

  @Override
  public void showMessages(PlanAheadTab tab, String title) {
    // The dialog opens only with a tab, a listener and at least one collected message of a kept
    // level.
    if ((tab != null) && (m_msgListener != null) && (m_msgListener.hasWarningMessages() || m_msgListener
        .hasCriticalWarningMessages() || m_msgListener.hasErrorMessages())) {
      CriticalMessagesDialog dlg = new CriticalMessagesDialog(tab.getTopLevelFrame(), tab, getUserPreference(),
          m_msgListener, title);
      dlg.showDialog();
    }
  }
}
