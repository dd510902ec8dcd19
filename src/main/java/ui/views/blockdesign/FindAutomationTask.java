/*
 * Task that activates the window's block design and collects either IP rules or general rules for
 * the given objects from the design's rule manager. When it finishes, it opens an address tree
 * dialog on the results. The results list is created in the constructor, filled by runTask and
 * read afterwards by endTask.
 */
package ui.views.blockdesign;

import java.awt.Component;
import java.util.ArrayList;

import ui.cmd.DesignCommands2;
import ui.data.common.TaskStatus;
import ui.data.model.RsbMgr;
import ui.data.model.RuleMgr;
import ui.frmwork.Task;

/**
* Task that finds automation rules for the given objects
*/
class FindAutomationTask implements Task {
	public void endTask(int status) {
      // The dialog opens only when the task completes normally and at least one rule was found.
      // The controller receives the inverse of the IP-rules flag.
      if( status == TaskStatus.DONE && results.size() > 0 ) {
        new AddressTreeController(parent,window,!ipRules, results).showDialog();
      }
	}

	public String getTaskInitialMessage() {
		return "Finding automation";
	}

	public String getTaskTitle() {
		return "Find Automation";
	}

	public boolean canCancelTask() { return false; }

	public boolean showProgressBarImmediately() { return false; }

	public boolean isIndeterminate() { return true; }

	public void runTask() {
		DesignCommands2.activateDesign( window.m_project, window.getBlockDesign() );
    RuleMgr ruleMgr = RsbMgr.getMgrForDesign(window.getBlockDesign()).getEngineMgr().getRuleMgr();
    if (ipRules)
      results.addAll(ruleMgr.getIPRules(ruleObjects));
    else                               
      results.addAll(ruleMgr.getGeneralRules(ruleObjects));
  }

	final BlockDesignWindow window;
  final boolean ipRules;
  final ArrayList ruleObjects;
  final Component parent;
    
  ArrayList results;

	FindAutomationTask( BlockDesignWindow window, boolean ipRules, ArrayList ruleObjects, Component parent) {
		this.window = window;
    this.ipRules = ipRules;
    this.ruleObjects = ruleObjects;
    this.parent = parent;
    results = new ArrayList();
	}
}
