/*
 * Enables one catalog core by running an EnableIpTask in enable mode, with the canonical path of
 * the core's component XML and its repository path, inside a TaskDialog started as a long task.
 */
package ui.views.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.data.coregen.IpDataSummary;
import ui.dlg.common.TaskDialog;
import ui.utils.file.HFileUtils;

class EnableCoreAction extends AbstractAction {
   
   
   EnableCoreAction(final CoreTreePanel coreTreeTablePanel, final String name, final IpDataSummary ipDataSummary) {
      super(name);
      this.view = coreTreeTablePanel;
      this.core = ipDataSummary;
   }
   
   public void actionPerformed(final ActionEvent evt) {
      // The true flag selects enable mode, the counterpart of DisableCoreAction.
      final EnableIpTask task = new EnableIpTask(view.view, HFileUtils.getCanonicalPath(core.getComponentXMLPath()), core.getRepoPath(), view.view.getProject(), true);
      final TaskDialog taskDialog = new TaskDialog(view.view.getTopLevelFrame(), task, true);
      taskDialog.startLongTask();
   }
   
   final IpDataSummary core;
   final CoreTreePanel view;
   
}
