/*
 * Tests connections to a list of HostEntry objects with the launch command typed on the owning
 * page, then reports the outcome in a message box. runTask collects the host names and passes them
 * to ExperimentUtils.testHosts, which fills the warnings and errors vectors and returns a failure
 * count. endTask reads those fields, so it relies on runTask having run first.
 */
package ui.dlg.settings;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JOptionPane;

import ui.CommandsProcessor;

// Background task that tests the connections to the given remote hosts and reports the result.
class ConnectionTestTask extends ui.views.messages.BackgroundTask
{
    private ui.data.common.collections.StringVector warnings   = new ui.data.common.collections.StringVector();
    /**
     * Filled by testHosts; endTask lists these strings in the failure message.
     */
    private ui.data.common.collections.StringVector errors     = new ui.data.common.collections.StringVector();
    /**
     * Returned by testHosts; zero selects the success message.
     */
    private int failureCount;
    private ArrayList hosts;
    final ManualConfigPage parentDialog;
    public ConnectionTestTask(ManualConfigPage dialog, ArrayList hosts)
    {
        super();
        this.parentDialog = dialog;
        this.hosts = hosts;
       
    }
    
    // @see ui.views.messages.BackgroundTask#getTaskTitle()
    @Override
    public String getTaskTitle()
    {
        return "Testing Connections to Hosts";
    }

    // @see ui.views.messages.BackgroundTask#getTaskInitialMessage()
    @Override
    public String getTaskInitialMessage()
    {
        return "Testing hosts...";
    }
    @Override
    public void   runTask()
    {
           ui.data.common.collections.StringVector names = new ui.data.common.collections.StringVector();
           for(Iterator iter = hosts.iterator(); iter.hasNext();) {
               HostEntry he = (HostEntry)iter.next();
               names.pushBack(he.m_name);
           }
           // The status object from CommandsProcessor goes to the test and is set to DONE once the
           // test returns.
           ui.data.common.TaskStatus  pathTestStatus = CommandsProcessor.getTaskStatus();
           failureCount = ui.data.experiment.ExperimentUtils.testHosts(names,parentDialog.launchCommand.getText(), warnings,errors,pathTestStatus);
           pathTestStatus.setState(ui.data.common.TaskStatus.DONE);
       
    }

    @Override
    public void endTask(int status)   
    {    
      // At most maxCount (10) errors are listed; when the tenth has been added, "etc." is appended
      // and the loop stops.
      if (this.failureCount != 0) {
        int count = 0;
        int maxCount = 10;
        String message ="Connection test failed ";
        // Several hosts give a count header such as "for 2 of 5 hosts:"; one host is named
        // instead, which requires hosts to hold at least one entry.
        if (hosts.size() > 1) {
        	message += "for " + failureCount + " of " + hosts.size() + " hosts:\n";
        } else {
        	message += "for host '" + ((HostEntry)this.hosts.get(0)).m_name + "':\n";
        }
        ui.data.common.collections.StringIterator iterator = this.errors.createIter();
        while (iterator.hasNext()) {
          String errorString = iterator.next();
          String prefix = "";
          // Entries are numbered "(1) ", "(2) " … only when more than one host failed.
          if (failureCount > 1) {
        	  prefix += "(" + (count + 1) + ") ";
          }
          message += prefix + errorString + "\n";
          if (++count >= maxCount) {
            message += "etc.\n";
            break;
          } 
        } 
        ui.utils.swing.MessageDialogs.showTypedMessage(this.parentDialog, message,
        	"Connection Test", JOptionPane.ERROR_MESSAGE);
        return;
      } 
      String message ="Connection test passed ";
      // Success wording follows the same rule: "for 3 hosts" or "for host 'name'".
      if (hosts.size() > 1) {
    	  message += "for " + hosts.size() + " hosts";
      } else {
    	  message += "for host '" + ((HostEntry)this.hosts.get(0)).m_name + "'";
      }
      ui.utils.swing.MessageDialogs.showTypedMessage(this.parentDialog, message, "Connection Test", JOptionPane.INFORMATION_MESSAGE);
      
    }

    // @see ui.views.messages.BackgroundTask#isIndeterminate()
    @Override
    public boolean isIndeterminate()
    {
        // The progress bar is determinate and appears straight away.
        return false;
    }
    // @see ui.views.messages.BackgroundTask#showProgressBarImmediately()
    @Override
    public boolean showProgressBarImmediately()
    {
        return true;
    }    
}
