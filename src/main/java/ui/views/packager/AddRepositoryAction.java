/*
 * Menu action that asks the user for an xml or zip IP package and, once one is chosen, runs an
 * AddInterfaceTask in a TaskDialog to add it to the repository this action was built with.
 */
package ui.views.packager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.data.coregen.IPRepository;
import ui.dlg.common.TaskDialog;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.utils.Strings;
import ui.views.ipmgmt.tasks.AddInterfaceTask;

class AddRepositoryAction extends AbstractAction {

   final IPRepository repository;
   
   final InterfaceTreeTablePanel treePanel;

   AddRepositoryAction(InterfaceTreeTablePanel treePanel, String string, IPRepository repository) {
      super(string);
      
      this.treePanel = treePanel;
      this.repository = repository;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      String path = FileChooserDialogs.chooseFile(treePanel.view.getTopLevelFrame(),
            "Select Interface to Add to Repository", new String[] { "xml", "zip" }, "IP Packages", false);

      // Nothing happens if the chooser returns no valid path, for example after a cancel, or if no
      // repository was given.
      if (Strings.isValid(path) && repository != null) {
         // The task is started only when checkBackgroundProgressBar returns false; otherwise the
         // click is dropped without a message.
         if (!treePanel.view.checkBackgroundProgressBar()) {
            AddInterfaceTask task = new AddInterfaceTask(treePanel.view, repository.getRepositoryPath(), path,
                  treePanel.view.getProject());

            new TaskDialog(treePanel.view.getTopLevelFrame(), task).showDialog();
         }
      }
   }

}
