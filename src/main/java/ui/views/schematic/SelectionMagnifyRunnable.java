/*
 * Magnifies one selectable on an emptied page. It adds the selectable while in increment mode and
 * ends the add, then clears the page and issues magnify with net arrows, net names, title and
 * border turned off.
 */
package ui.views.schematic;

import de.concept.nlview.NlviewArgList;

import ui.data.Selectable;
import ui.data.ahier.AHInstance;
import ui.data.ahier.BusInstTerm;
import ui.data.ahier.BusTerminal;

class SelectionMagnifyRunnable implements Runnable {
	final Selectable selectable;
	final SchematicView2 schematic;
	
	SelectionMagnifyRunnable(SchematicView2 schematic, Selectable selectable) {
		this.schematic = schematic;
		this.selectable = selectable;
	}
    
	public void run() {
		schematic.commandLine("increment");
    	Object parentInst = null;
		if (selectable instanceof BusInstTerm) {
			AHInstance inst = ((BusInstTerm)selectable).getInstance();
			parentInst = schematic.netlist.getParentInstance(inst);
		} else if (selectable instanceof BusTerminal) {
			BusTerminal port = (BusTerminal)selectable;
			parentInst = schematic.netlist.getParentInstance(port);
		}
		
		NlviewArgList searchCriteria = new NlviewArgList();
		// addSelectableArg fills searchCriteria; the same criteria feed both the ictrl add and the
		// magnify commands.
		schematic.addSelectableArg(selectable, searchCriteria);    	
		schematic.commandLine("ictrl  add -all4magnify " + searchCriteria.merge());
		schematic.commandLine("ictrl addDone");
	
        // The page is emptied after addDone and before magnify draws the same criteria.
        schematic.commandLine("emptypage");
        schematic.commandLine("magnify -nonetarrows -nonetnames -novconst -border 0 -notitle " + searchCriteria.merge());
	}
}
