/*
 * Background task base whose showMessages opens a critical-messages dialog, parented on the Tcl
 * store dialog, once the inherited message listener holds errors or critical warnings.
 */
package ui.data.tclapp;

import ui.dlg.designs.CriticalMessagesDialog;
import ui.views.messages.BackgroundTask;
import ui.views.save.PlanAheadTab;
import ui.views.commands.TclStoreAction;

public abstract class AppMessagingBase extends BackgroundTask {

    public AppMessagingBase(PlanAheadTab tab) {
        super(tab);
    }
    
    @Override
    public void showMessages(PlanAheadTab tab, String action) {
          
      // A null tab, a null listener or a listener with only lesser messages means no dialog is
      // shown.
      if (tab != null) {
        if ((m_msgListener != null) && (
              m_msgListener.hasErrorMessages() || m_msgListener.hasCriticalWarningMessages())) {
            
              final CriticalMessagesDialog dlg =
                  new CriticalMessagesDialog(
                      TclStoreAction.getTclStoreDialog(),
                      tab, getUserPreference(), m_msgListener, action);
              dlg.setXprobeToMessages(false);
              dlg.showDialog();
          }
        }
    }
}
