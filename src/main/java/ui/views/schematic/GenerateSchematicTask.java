/*
 * Runs as a cancellable background task that flattens each selected hierarchical instance into the
 * schematic, paints it with the expanded-hierarchy fill colour and shows the page. The constructor
 * marks the page size unknown and stores headless state unless a long task or command is already
 * running; endTask undoes both. runTask saves the current state so that a failed or cancelled run
 * can be restored. It also carries the shared tooLarge flag forward through a module count check.
 * On success, selection and highlight are refreshed and onDone runs last.
 */
package ui.views.schematic;

import de.concept.nlview.NlviewArgList;

import java.awt.Color;
import java.util.Collection;
import java.util.Iterator;

import ui.data.Selectable;
import ui.data.ahier.AHInstance;
import ui.data.common.TaskStatus;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.utils.HSystem;
import ui.views.messages.BackgroundTask;

class GenerateSchematicTask extends BackgroundTask {
	
	/**
	 * Holds Selectable objects; only AHInstance elements are acted on and the rest are skipped.
	 */
	Collection selections;
	private String savedState = null;
	private Runnable onDone; 
	final SchematicView2 schematic;
	
	public GenerateSchematicTask(SchematicView2 schematic, Collection selections, Runnable onDone) {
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
	
	public boolean canCancelTask() {
	    return true;
    }
	
	public void runTask() {
		// State is saved only when the view is not already too large, so otherwise savedState
		// stays null and a failed run restores nothing.
		if (!schematic.tooLarge) {
			savedState = schematic.getState();
		}
		
		schematic.execute("increment", "-const");
		// Once wasTooLarge is true it stays true, and the count query is skipped for every
		// remaining instance.
		boolean wasTooLarge = schematic.tooLarge;
		for (Iterator it = selections.iterator(); it.hasNext();) {
			Selectable selectable = (Selectable)it.next();
			if (!(selectable instanceof AHInstance)) {
				continue;
			}
	
			// The instance is flagged only while a schematic host is present.
			if (schematic.schematicHost != null) {
				schematic.commandLine("flag {inst " + schematic.schematicHost.nlviewNameOf(schematic.netlist, (AHInstance)selectable) + "} -autofold");
			}
	    	AHInstance inst = (AHInstance)selectable;
	    	// Without a host the criteria are built with a null instance name.
	    	String moduleName = (schematic.schematicHost != null) ?
	    			schematic.schematicHost.nlviewNameOf(schematic.netlist, inst) :
	    				null;
	    	NlviewArgList searchCriteria = new NlviewArgList();
	    	searchCriteria.set("inst", moduleName);
	    	if (!wasTooLarge) {
	    		// The count query is capped at 12000. If isMinusOne accepts its reply, the view is
	    		// treated as too large from this instance on.
	    		String totalModules = schematic.commandLineAsync("ictrl addmodule -flat 1 {" + searchCriteria.merge() + "} -count " + Integer.toString(12000));
	    		wasTooLarge = schematic.isMinusOne(totalModules);
	    	}
	    	// The module is added whether or not the count check tripped.
	    	schematic.commandLineAsync("ictrl addmodule -flat 1 {" + searchCriteria.merge() + "}");
	    	
			Color expandedColor = Preferences.getInstance().getColor(RenderElement.SCHEM_EXPANDED_HIER_FILL);
	    	schematic.commandLine("attribute \"" + searchCriteria.merge() + "\" -attr @fillcolor " + SchematicView2.colorToHex(expandedColor));
		}

		schematic.addDone();
		schematic.commandLineAsync("show");
    	
    	// Folding is redone only when a host exists and at least one autohide option is on, and
    	// both flags are passed through.
    	if (schematic.schematicHost != null && (schematic.schematicHost.getViewState().isAutohideHierarchyPins() || schematic.schematicHost.getViewState().isAutohidePrimitivePins())) {
    		schematic.updateFolding(schematic.schematicHost.getViewState().isAutohideHierarchyPins(), schematic.schematicHost.getViewState().isAutohidePrimitivePins());
    	}
		// Writing the flag back at the end of runTask lets it carry over to the next task.
		schematic.tooLarge = wasTooLarge;
		
	}
	
	public void endTask(int status) {
    	schematic.setPageSizeUnknown(false);
		schematic.restoreFromHeadless();
    	// Any status other than DONE restores the saved state and skips the refresh and onDone.
    	if (status != TaskStatus.DONE) {
    		if (savedState != null) {
    			schematic.restoreState(savedState);
    		}
    		return;
    	}

        schematic.refreshSelection();
        schematic.updateHighlight();
		if (onDone != null) onDone.run();
	}
	
	public boolean isIndeterminate() {
	    return true;
	}
	
    public boolean showProgressBarImmediately() {
        return false;
    }
	
}
