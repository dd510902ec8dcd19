/*
 * Checks which selected remote hosts can be reached before a remote launch and leaves only the
 * reachable ones in the owner's runList. runTask reads host entries from preferences, rebuilds
 * runList as host and job-limit pairs and tests the hosts with the remote job command; endTask
 * then reports the outcome in dialogs and prunes runList. Every path through endTask calls the
 * owner's pendingAction exactly once, with true only when at least one host is reachable and the
 * user accepts any that are not.
 */
package ui.data.experiment;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JOptionPane;

import ui.CommandsProcessor;
import ui.data.common.TaskStatus;
import ui.data.common.collections.StringIterator;
import ui.data.common.collections.StringVector;
import ui.frmwork.Preferences;
import ui.utils.collection.couples.Pair;
import ui.utils.collection.couples.Triplet;
import ui.utils.swing.MessageDialogs;
import ui.views.messages.BackgroundTask;

class RemoteHostCheckTask extends BackgroundTask
{
   private StringVector remoteHosts = new StringVector();
   /**
    * Set by testHosts; stays 0 when no host is selected.
    */
   private int failedCount;
   private StringVector accessibleHosts;

   final ExpRunMgr owner;
   
   
   RemoteHostCheckTask(ExpRunMgr runManager)
   {
      owner = runManager;
   }
   
   @Override
   public String getTaskTitle()
   {
      return "Check Remote Hosts";
   }
   
   @Override
   public String getTaskInitialMessage()
   {
      return "Checking remote hosts...";
   }
   
   @Override
   public boolean canCancelTask()
   {
      return false;
   }
   
   @Override
   public void runTask()
   {
      ArrayList hosts = Preferences.getInstance().getRemoteHosts();
      // runList is replaced on every run, so entries from an earlier check never carry over.
      owner.runList = new ArrayList();

      for (Iterator i = hosts.iterator(); i.hasNext(); /* empty */)
      {
         // Each preference entry holds the host name, its maximum jobs and whether it is selected.
         Triplet triplet = (Triplet) i.next();
         String hostname = (String) triplet.getObj1();
         int maxJobs = ((Integer) triplet.getObj2()).intValue();
         if (((Boolean) triplet.getObj3()).booleanValue()) // if host selected
         {
            remoteHosts.pushBack(hostname);
            owner.runList.add(new Pair(hostname, maxJobs));
         }
      }

      if (remoteHosts.size() > 0)
      {
         accessibleHosts = new StringVector();
         StringVector unreachableHosts = new StringVector();
         TaskStatus taskStatus = CommandsProcessor.getTaskStatus();
         String remotejobCmd = ExperimentUtils.getRemoteJobCmd();

         // testHosts fills the accessible and unreachable lists and returns how many hosts failed.
         failedCount = ExperimentUtils.testHosts(remoteHosts, remotejobCmd, accessibleHosts, unreachableHosts, taskStatus);
      }
   }
   
   @Override
   public void endTask(int status)
   {
      if (remoteHosts.size() == 0)
      {
         MessageDialogs.showTypedMessage(owner.parentComponent, "No remote hosts have been defined. Please configure remote hosts or else launch on your local host.", owner.m_title, JOptionPane.ERROR_MESSAGE);
         owner.pendingAction.onComplete(false);
         return; // EARLY EXIT
      }

      int totalHosts = remoteHosts.size();
      int okHosts = totalHosts - failedCount;
      // For example, 3 hosts with 3 failures leave okHosts at 0 and stop the launch here.
      if (okHosts == 0)
      {
         MessageDialogs.showTypedMessage(owner.parentComponent, "Unable to launch runs, as none of the defined remote hosts can be accessed. Please resolve these connection issues before launching remotely.", owner.m_title, JOptionPane.ERROR_MESSAGE);
         owner.pendingAction.onComplete(false);
         return; // EARLY EXIT
      }

      // Entries for hosts that cannot be accessed are collected first and removed in a second pass,
      // so owner.runList is never changed while it is being iterated.
      ArrayList itemsToRm = new ArrayList(owner.runList);
      // For example, runList a, b, c with a and c accessible leaves only b in itemsToRm, so
      // runList ends as a and c.
      for (StringIterator iter = accessibleHosts.createIter(); iter.hasNext(); /* empty */)
      {
         String host = iter.next();
         for (Iterator iter2 = owner.runList.iterator(); iter2.hasNext(); /* empty */)
         {
            Pair pair = (Pair) iter2.next();
            if (((String) pair.getObj1()).equals(host))
            {
               itemsToRm.remove(pair);
            }
         }
      }

      for (Iterator iter3 = itemsToRm.iterator(); iter3.hasNext(); /* empty */)
      {
         Pair item = (Pair) iter3.next();
         owner.runList.remove(item);
      }

      if (failedCount > 0)
      {
         // With 1 of 3 failing the text reads "1 of 3 hosts cannot be accessed. OK to launch on
         // the remaining 2 hosts?"; the first plural follows the total, not the failures.
         String msg = failedCount + " of " + totalHosts + " host";
         if (totalHosts > 1)
         {
            msg += "s";
         }
         msg += " cannot be accessed. OK to launch on the remaining " + okHosts + " host";
         if (okHosts > 1)
         {
            msg += "s";
         }
         msg += "?";

         int opt = MessageDialogs.showOptionsDialog(owner.parentComponent, msg, owner.m_title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
         // In JOptionPane OK returns the same value as YES_OPTION, so anything else, including
         // closing the dialog, cancels the launch.
         if (opt != JOptionPane.YES_OPTION)
         {
            owner.pendingAction.onComplete(false);
            return; // EARLY EXIT
         }
      }
      //continue on
      owner.pendingAction.onComplete(true);
   }
   
   @Override
   public boolean isIndeterminate()
   {
      return false;
   }
}
