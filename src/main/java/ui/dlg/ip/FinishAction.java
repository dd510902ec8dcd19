/*
 * Handles Finish on the IP settings page and decides whether to open an existing IP project or
 * create a new one. If no location is available, or the user backs out, FinishRunnable is queued
 * on the event thread and nothing else happens. If a project already exists at the location, the
 * user can open it directly. Otherwise the open project is checked first, and the result is handed
 * to ManageIpWizard.openNewIpProject.
 */
package ui.dlg.ip;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.PABaseTab;
import ui.PlanAhead;
import ui.cmd.ProjectCommands;
import ui.dlg.common.TaskDialog;
import ui.utils.swing.MessageDialogs;
import ui.views.ipactions.OpenIpCatalogTask;

class FinishAction extends AbstractAction
{
   final IpSettingsPage page;
   FinishAction(IpSettingsPage page, String name)
   {
      super(name);
      this.page = page;
   }   
   
   @Override
   public void actionPerformed(final ActionEvent e)
   {
      Runnable r = new FinishRunnable(this);
      
      // A null location stops here: only the FINISH button event is re-fired later on the event
      // thread.
      if (page.getIpLocation() == null)
      {
         SwingUtilities.invokeLater(r);
         return;
      }
      
      if (ProjectCommands.doesIpProjectExist(page.getIpLocation()))
      {
         Object[] options = {"Open", "Cancel"};
         int answer = MessageDialogs.showOptionDialog(page.wizard,
            "An IP project already exists at this location. Would you like to open the existing project?",
            "New IP Location",
            JOptionPane.YES_NO_OPTION,
            JOptionPane.QUESTION_MESSAGE,
            null, options, options[0]);

         // "Open" closes the wizard, records the location as recent, opens the existing project
         // file and then the catalog. No new project is created.
         if (answer == JOptionPane.YES_OPTION)
         {
            page.wizard.close();
            PlanAhead.sharedInstance().getRecentIPMgr().addRecent(page.getIpLocation());
            page.wizard.getMainWindow().getActiveTab().openProject(ProjectCommands.getIpProjectPath(page.getIpLocation()));
            OpenIpCatalogTask openCatalog = new OpenIpCatalogTask(page.wizard.getMainWindow().getActiveProjectTab());
            new TaskDialog(page.wizard.getMainWindow().getActiveTab().getTopLevelFrame(), openCatalog, false).startLongTask();
        }
         else
         {
            SwingUtilities.invokeLater(r);
            return;
         }
      }
      else
      {
         int rc = PABaseTab.checkForOpenProject("New IP Project", page.wizard.getMainWindow(), page.wizard.getMainWindow().getActiveProject());
         // A result of 2 is handled like Cancel. Any other value is passed on, and
         // openNewIpProject uses it to choose how the task is run.
         if (rc == 2)
         {
            SwingUtilities.invokeLater(r);
            return;
         }
         page.wizard.openNewIpProject(rc);
      }
   }
}
