/*
 * Recolors marked objects by cycling through the selection's mark colors. canRun needs two marked
 * objects in the selection, and run passes the selection list to the static cycleMarkColors. That
 * method builds a map from color to objects, assigning colors either per object or, when the
 * cursor type is clock distribution, per type group of the selection. It then applies each
 * non-empty group through setColors, in mark-color order.
 */
package ui.views.handlers.marking;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.SelectionSync;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

/**
 * Cycle through mark colors
 *
 */
public class MarkCycleColorsHandler extends ViewCommand {

	/**
	 * Constructor
	 * @param viewContext view context
	 */
	public MarkCycleColorsHandler(ViewContext2 viewContext) {
		super(viewContext);	
	}
	
	/**
	 * We can run this command if there are multiple marked objects in the selection
	 * @return
	 */
	protected boolean canRun() {
	    int markedCount = 0;
        for (Selectable sel : (Collection<Selectable>) viewContext.getSelection().getSelectionList()) {
            if (viewContext.getSelection().isMarked(sel)) {
                markedCount++;
            }
            // The check follows the increment, so the second marked object ends the loop with
            // true.
            if (markedCount > 1) {
                return true;
            }
        }
		return false;
	}
	
	/**
	 * run
	 */
	public void run() {
		cycleMarkColors(viewContext, viewContext.getSelection().getSelectionList());
	}

    /**
     * Cycle mark colors in the input view for the selected objects
     * @param viewContext
     * @param selectedObjects object selection.
     */
    public static void cycleMarkColors(ViewContext2 viewContext, Collection selectedObjects) {
        SelectionSync selectionManager = viewContext.getSelection();
        ArrayList colors = selectionManager.getMarkColors();
        int numColors = selectionManager.getMarkColors().size();
        int nextColor = 0;
        Map map = new HashMap();
        Selectable selectable;
        boolean haveSelectedObjects = false;
        
        // If the selection cursor is clocks, the cycling color should base on
        // the clock's group, and color the group by the same color.
        if (selectionManager.getCursorType().equals(ObjectType.CLOCK_DISTRIBUTION)) {
        	Iterator it = selectionManager.getTypeMap().keySet().iterator();
        	// Each type key takes one color for all its marked objects, and the color index
        	// advances once per key, even for a key with no marked objects. Example with two
        	// colors and keys T1 (a and b marked) and T2 (c marked): T1 gives color 0 to a and b,
        	// T2 gives color 1 to c, and a third key would wrap back to color 0.
        	while (it.hasNext()) {
        		ResourceItem type = (ResourceItem)it.next();
        		ArrayList sel = new ArrayList();
                Iterator itr = ((Collection)selectionManager.getTypeMap().get(type)).iterator();
                Selectable sb;
                while (itr.hasNext()) {
                	sb = (Selectable)itr.next();
                    if (!selectionManager.isMarked(sb)) {
                        continue;
                    }
                    sel.add(sb);
                }
                nextColor %= numColors;
                Color color = (Color)colors.get(nextColor);
                haveSelectedObjects = true;
                ArrayList selection = (ArrayList)map.get(color);
                if (selection == null) {
                    selection = new ArrayList();
                    map.put(color, selection);
                }
                selection.addAll(sel);
                nextColor++;
        	}
        } else {
	        Iterator selections = selectedObjects.iterator();
	        // Unmarked objects are skipped without taking a color, so with colors [c0, c1] and
	        // marked objects x, y, z the result is c0→[x, z] and c1→[y].
	        while (selections.hasNext()) {
	            selectable = (Selectable)selections.next();
	            if (!selectionManager.isMarked(selectable)) {
	                continue;
	            }
	            nextColor %= numColors;
	            Color color = (Color)colors.get(nextColor);
	            haveSelectedObjects = true;
	            ArrayList selection = (ArrayList)map.get(color);
	            if (selection == null) {
	                selection = new ArrayList();
	                map.put(color, selection);
	            }
	            selection.add(selectable);
	            nextColor++;
	        }
	    }
        
        // Returns without calling setColors when no marked object was found in the object branch,
        // or when the type map has no keys in the clock branch.
        if (!haveSelectedObjects) {
            return;
        }
        Iterator it = selectionManager.getMarkColors().iterator();
        while (it.hasNext()) {
            Color color = (Color)it.next();
            ArrayList selection = (ArrayList)map.get(color);
            if ((selection == null) || (selection.size() == 0)) {
                continue;
            }
            viewContext.getSelection().setColors(selection, color, viewContext);
        }
    }
    
    /**
     * This does not require TCL
     */
    public boolean requiresTcl() {
        return false;
    }
    
	public String getHandlerName() {
		return "MarkCycleColors";
	}
}
