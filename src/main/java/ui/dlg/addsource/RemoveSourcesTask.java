/*
 * Removes design sources from the owning dialog's project as a background task that reports it
 * cannot be cancelled. runTask works in a fixed order: it runs each queued Tcl command through the
 * shared CommandsProcessor, unsets the block on each of the dialog's affected sets, removes the
 * plain sources while keeping their files, then removes the flagged sources. When the dialog's
 * delete-local checkbox is selected, removing the flagged sources also deletes their files. In
 * labtools standalone mode removal goes through HwCommands, otherwise through DesignCommands.
 * endTask resumes design updates on the project.
 */
package ui.dlg.addsource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import ui.CommandsProcessor;
import ui.cmd.DesignCommands;
import ui.cmd.HwCommands;
import ui.data.common.collections.StringVector;
import ui.data.design.DesignGroup;
import ui.utils.HSystem;
import ui.views.ViewContext2;
import ui.views.messages.BackgroundTask;

class RemoveSourcesTask extends BackgroundTask {
	
	
	/**
	 * Both maps pair a DesignGroup with a StringVector of file names; the constructor replaces
	 * these empty defaults with the caller's own map and list objects.
	 */
	private HashMap flaggedSources = new HashMap();
	private HashMap sources = new HashMap();
	private ArrayList tclCommands = new ArrayList();
	
	final SourceFileDeleteDialog owner;
	
     public RemoveSourcesTask(final SourceFileDeleteDialog owner, ViewContext2 viewContext, HashMap sources, HashMap flaggedSources, ArrayList tclCommands) {
		// The task is attached to the PlanAhead tab of the given view context.
		super(viewContext.getPlanAheadTab());
		this.owner = owner;
		this.sources = sources;
		this.flaggedSources = flaggedSources;
		this.tclCommands =tclCommands;
	}
     
     
	@Override
	public boolean canCancelTask() {
		return false;
	}



	@Override
	public String getTaskInitialMessage() {
		return "Removing sources...";
	}




	@Override
	public String getTaskTitle() {
		return SourceFileDeleteDialog.removeSourcesTitle;
	}




	@Override
	public boolean isIndeterminate() {
		return false;
	}




	@Override
	public void runTask() {
		super.runTask();
		
		// Tcl commands run first, before any block is unset or any source is removed.
		if (this.tclCommands.size()>0){
 			for (Iterator it = this.tclCommands.iterator(); it.hasNext();) 
 				CommandsProcessor.sharedInstance().execTclCommand((String)it.next());
 		}
		
 		
 		// Blocks are unset on the affected sets before their sources are removed.
 		for (Iterator iterator = owner.affectedSets.iterator(); iterator.hasNext();) {
			DesignGroup set  = (DesignGroup) iterator.next();
			DesignCommands.unsetBlockFromNode(owner.m_project,set);
		}

		if (this.sources.size()>0){
		
		
			for (Iterator it = this.sources.keySet().iterator(); it.hasNext();) {
				DesignGroup top = (DesignGroup)it.next();
				StringVector sfiles = (StringVector)sources.get(top);
                // Null or empty file lists are skipped; the false argument keeps these files on
                // disk.
                if (sfiles != null && !sfiles.isEmpty()){
                	if (HSystem.isLabtoolsStandaloneMode())
                		HwCommands.removeSource(owner.m_project,top , sfiles, false);
                	else
                		DesignCommands.removeSource(owner.m_project,top , sfiles, false);
                }
                	
                			
			}
		}

		if (this.flaggedSources.size()>0){
			
			for (Iterator it = this.flaggedSources.keySet().iterator(); it.hasNext();) {
				DesignGroup top = (DesignGroup)it.next();
                         //remove file
                        StringVector files = (StringVector)this.flaggedSources.get(top);
                        if (files!=null && !files.isEmpty()){
	                        //delete physical file also
	                        boolean deleteFile = false;
	                        // The checkbox is static and may be null; a null or unselected box
	                        // leaves deleteFile false, so files stay on disk.
	                        if (SourceFileDeleteDialog.deleteLocalCheckBox != null && SourceFileDeleteDialog.deleteLocalCheckBox.isSelected())
	                        	deleteFile=true;
	                        
	                        if (HSystem.isLabtoolsStandaloneMode())
	                        	HwCommands.removeSource(owner.m_project,top , files, deleteFile);
	                        else
	                        	DesignCommands.removeSource(owner.m_project,top , files, deleteFile);
	                        
	                        
                        }
                        
			}
		}
		
	}




	@Override
	public void endTask(int status) {
		super.endTask(status);
		// Runs for every end status, so the design updates the dialog suspended always resume.
		owner.m_project.getDesignMgr().setUpdatesSuspended(false); 
		
	}
	

}
