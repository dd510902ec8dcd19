/*
 * Lets the user pick an IP package file (xml or zip) and runs an AddIPTask that adds it to the
 * repository given at construction, inside a TaskDialog started as a long task.
 */
package ui.views.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.data.coregen.IPRepository;
import ui.dlg.common.TaskDialog;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.utils.Strings;
import ui.views.ipmgmt.tasks.AddIPTask;

class AddRepositoryAction extends AbstractAction {
   
   
   AddRepositoryAction(final CoreTreePanel coreTreeTablePanel, final String actionName, final IPRepository ipRepository) {
      super(actionName);
      this.view = coreTreeTablePanel;
      this.repository = ipRepository;
   }
   
   public void actionPerformed(final ActionEvent ae) {
      
      final String file = FileChooserDialogs.chooseFile(view.view.getTopLevelFrame(),
                             "Select IP to Add to Repository",
                             new String[]{"xml", "zip"},
                             "IP Packages", false);
      // The task starts only if the chooser returned a valid path, a repository was supplied and
      // checkBackgroundProgressBar reports false; otherwise the click does nothing.
      if (Strings.isValid(file) && (repository != null) && !view.view.checkBackgroundProgressBar()) {
         final AddIPTask addIPTask = new AddIPTask(view.view, repository.getRepositoryPath(), file, view.view.getProject());
         new TaskDialog(view.view.getTopLevelFrame(), addIPTask).startLongTask();
      }
   }
   
   final IPRepository repository;
   final CoreTreePanel view;
   
}
