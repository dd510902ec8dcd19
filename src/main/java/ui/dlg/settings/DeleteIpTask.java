/*
 * Background task that deletes IPs from a repository through DesignCommands. It can be set up for
 * one IP or a list of IPs from an IpPanelController's repository, or for one IP with an explicit
 * repository path and no controller. With a controller, the controller is cleared before the
 * deletion and refreshed afterwards in endTask. The task cannot be cancelled.
 */
package ui.dlg.settings;

import java.util.List;

import ui.cmd.DesignCommands;
import ui.data.coregen.IPRepository;
import ui.views.ViewContext2;
import ui.views.messages.BackgroundTask;

public class DeleteIpTask extends BackgroundTask
{
	/**
	 * Each constructor assigns one of ipName and ipNames and sets the other to null.
	 */
	private final String ipName;
	private final List ipNames;
	/**
	 * Both this and controller are null for the path-based constructor, in which case repoPath
	 * gives the directory.
	 */
	private final IPRepository ipInstance;
	private  String repoPath;
	private final IpPanelController controller;
	private ViewContext2 parentView;	
  
	
	private DeleteIpTask(ViewContext2 vc, IpPanelController controller, String ipName) {
	    super(vc);
	    this.ipName = ipName;
	    this.ipNames = null;
	    this.parentView = vc;
	    this.controller = controller;
	    this.ipInstance = controller.repository;
	}
	
	DeleteIpTask(ViewContext2 vc, IpPanelController controller, List ipNames) {
        super(vc);
        this.ipNames = ipNames;
        this.parentView = vc;
        this.ipName = null;
        this.controller = controller;
        this.ipInstance = controller.repository;
    }

	public DeleteIpTask(ViewContext2 vc, String ipName, String repoPath) {
        super(vc);
        this.ipName = ipName;
        this.parentView = vc;
        this.ipNames = null;
        this.controller = null;
        this.ipInstance = null;
        this.repoPath = repoPath;
    }	

  @Override
  public String getTaskTitle() {
    return "Delete IP";
  }
	  
  @Override
  public String getTaskInitialMessage() {
	  // The message names ipName if set, else the first entry of ipNames, else "selected IP" when
	  // the list is null or empty.
	  return "Deleting IP (" + 
              ((ipName != null) ? ipName : 
              ((ipNames != null && !ipNames.isEmpty()) ? 
                      (String) ipNames.get(0) : "selected IP")) + ")...";
  }
  
  @Override
  public boolean canCancelTask() {
	  return false;
  }
  
  @Override
  public void   runTask()
  {
	// The controller is cleared before the deletion starts.
	if (this.controller != null) {
		this.controller.clear();
	}
	super.runTask();
    // A known repository's own path wins over repoPath.
    String repoDir = (this.ipInstance != null)? this.ipInstance.getRepositoryPath() : this.repoPath;
    // When both ipName and ipNames are null, nothing is deleted.
    if (this.ipName != null) {
      DesignCommands.deleteIPFromRepo(this.parentView.getProject(), this.ipName, repoDir);
    } else if (this.ipNames != null) {
      DesignCommands.deleteIPFromRepo(this.parentView.getProject(), this.ipNames, repoDir);
    } 
  }
  
  @Override
  public void   endTask(int status)
  {
	super.endTask(status);
	// Refreshing happens only in the controller-based set-ups; the repository is updated before
	// the list is reloaded.
	if (this.controller != null) {
		this.controller.updateRepository(this.ipInstance);
		this.controller.refreshIpList();
	}
  }
}
