/*
 * Runs as a background task that adds the parent module of each selected instance to the
 * schematic, with each parent added once, then shows the page and centres on those parents. It
 * uses the same page-size and headless bracket as the other generate tasks, and it saves state so
 * a run that does not finish as DONE can be restored. instanceLists is filled in runTask and read
 * in endTask, so endTask depends on runTask having run first.
 */
package ui.views.schematic;

import de.concept.nlview.NlviewArgList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import ui.data.Selectable;
import ui.data.ahier.AHInstance;
import ui.data.common.TaskStatus;
import ui.utils.HSystem;
import ui.views.messages.BackgroundTask;

class GenerateSelectedTask extends BackgroundTask {

	Collection selections;
	private boolean unresolved;
	/**
	 * Holds one NlviewArgList per distinct parent instance; endTask passes the list to
	 * centerObjects.
	 */
	private ArrayList instanceLists = new ArrayList();
	private String savedState;
	private Runnable onDone; 
	final SchematicView2 schematic;
	
	public GenerateSelectedTask(SchematicView2 schematic, Collection selections, Runnable onDone) {
		this.schematic = schematic;
		this.selections = selections;
		this.onDone = onDone;
		schematic.setPageSizeUnknown(true);
		if (!HSystem.isLongTaskReallyRunning() && !HSystem.isCommandRunning()) {
			schematic.storeHeadless();
		}
	}
	
	public String getTaskTitle() {
	    return "Generate Schematic";
	}
	
	public String getTaskInitialMessage() {
	    return "Generating schematic...";
	}
	
	public void runTask() {
		if (!schematic.tooLarge) {
			savedState = schematic.getState();
		}
		// Holds the parents already queued, so two selected siblings under one parent produce a
		// single addmodule.
		HashSet modules = new HashSet();
		schematic.commandLine("increment");
		for (Iterator it = selections.iterator(); it.hasNext();) {
			Selectable obj = (Selectable)it.next();
			if (!(obj instanceof AHInstance)) {
				continue;
			}
			
	    	AHInstance inst = (AHInstance)obj;
	    	AHInstance parentInstance = schematic.netlist.getParentInstance(inst);
	    	// An instance with no parent marks the run unresolved; a plain addmodule is then
	    	// issued and the view ends with zoomFit instead of centerObjects.
	    	if (parentInstance == null) {
	    		unresolved = true;
	    		continue;
	    	}
	    	if (modules.contains(parentInstance)) {
	    		continue;
	    	}
	    	modules.add(parentInstance);
	    	
	    	String moduleName = (schematic.schematicHost != null) ?
	    			schematic.schematicHost.nlviewNameOf(schematic.netlist, parentInstance) :
	    				null;
	    	NlviewArgList searchCriteria = new NlviewArgList();
	    	searchCriteria.set("inst", moduleName);
	    	instanceLists.add(searchCriteria);
		}
		if (unresolved) {
			// An unresolved instance leads to one addmodule with no criteria, issued before the
			// per-parent adds.
			schematic.commandLineAsync("ictrl addmodule");
		}
		if (instanceLists.size() > 0) {
			for (Iterator it = instanceLists.iterator(); it.hasNext();) {
				NlviewArgList args = (NlviewArgList)it.next();
				schematic.commandLineAsync("ictrl addmodule -flat 1 {" + args.merge() + "}");
			}
		}
		
		schematic.commandLineAsync("ictrl addDone");
		schematic.commandLineAsync("show");
	}
	
	public void endTask(int status) {
		schematic.setPageSizeUnknown(false);
		schematic.restoreFromHeadless();
    	if (status != TaskStatus.DONE) {
    		if (savedState != null) {
    			schematic.restoreState(savedState);
    		}
    		return;
    	}
		// Here onDone runs before the zoom or centring, while GenerateSchematicTask runs it last.
		if (onDone != null) onDone.run();
		if (unresolved) {
			schematic.zoomFit();
		} else {
			schematic.centerObjects(instanceLists);
		}
        schematic.refreshSelection();
        schematic.updateHighlight();

	}
	
}
