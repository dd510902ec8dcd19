/*
 * Disables one catalog core by running an EnableIpTask in disable mode, with the canonical path of
 * the core's component XML and its repository path, inside a TaskDialog.
 */
package ui.views.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.data.coregen.IpDataSummary;
import ui.dlg.common.TaskDialog;
import ui.utils.file.HFileUtils;

class DisableCoreAction extends AbstractAction {
   
   
   DisableCoreAction(final CoreTreePanel coreTreeTablePanel, final String name, final IpDataSummary ipDataSummary) {
      super(name);
      this.view = coreTreeTablePanel;
      this.core = ipDataSummary;
   }
   
   public void actionPerformed(final ActionEvent ae) {
      // The final false selects disable mode; EnableCoreAction builds the same task with true.
      final EnableIpTask task = new EnableIpTask(view.view, HFileUtils.getCanonicalPath(core.getComponentXMLPath()), core.getRepoPath(), view.view.getProject(), false);
      new TaskDialog(view.view.getTopLevelFrame(), task, true).startLongTask();
   }
   
   final IpDataSummary core;
   final CoreTreePanel view;
   
}
