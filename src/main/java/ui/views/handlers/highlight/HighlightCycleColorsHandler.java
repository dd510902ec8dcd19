/*
 * Spreads the highlighted objects of the current selection across the highlight palette in
 * round-robin order. canRun needs at least two highlighted selected objects. run passes the
 * selection list to the static cycleHighlightColors, which groups objects by their assigned color
 * and reapplies them inside a beginHighlight/endHighlight bracket.
 */
package ui.views.handlers.highlight;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import ui.data.ColorHighlight;
import ui.data.Selectable;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

/**
 * Cycle through highlight colors
 *
 */
public class HighlightCycleColorsHandler extends ViewCommand {

	/**
	 * Constructor
	 * @param viewContext view context
	 */
	public HighlightCycleColorsHandler(ViewContext2 viewContext) {
		super(viewContext);	
	}
	
	/**
	 * We can run this command if there are multiple highlighted objects in the selection
	 * @return
	 */
	public boolean canRun() {
        int markedCount = 0;
        for (Selectable sel : (Collection<Selectable>) viewContext.getSelection().getSelectionList()) {
            if (viewContext.getHighlight().isHighlighted(sel)) {
                markedCount++;
            }
            // The check follows the increment, so it returns as soon as the second highlighted
            // object is seen; a single highlighted object leaves the command disabled.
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
		cycleHighlightColors(viewContext, viewContext.getSelection().getSelectionList());
	}
	
    /**
     * Cycle highlight colors in the input view for the selected objects
     * @param viewContext
     * @param selectedObjects object selection.
     */
    public static void cycleHighlightColors(ViewContext2 viewContext, Collection selectedObjects) {
        ColorHighlight highlight = viewContext.getHighlight();
        ArrayList colors = new ArrayList(highlight.getColors());
        int numColors = highlight.getColors().size();
        int nextColor = 0;
        Map map = new HashMap();
        Iterator selections = selectedObjects.iterator();
        Selectable selectable;
        boolean haveSelectedObject = false;
        // Only highlighted objects take a color and advance nextColor; all others are skipped.
        // Example with colors [red, green, blue] and highlighted A, B, C, D: A gets red, B green
        // and C blue, then nextColor 3 wraps to 0, so D gets red and the map holds red→[A, D].
        while (selections.hasNext()) {
            selectable = (Selectable)selections.next();
            if (highlight.isHighlighted(selectable)) {
                // Wrapping before each use keeps the index within the palette. An empty palette
                // makes this a modulo by zero, which throws, once a highlighted object is found.
                nextColor %= numColors;
                Color color = (Color)colors.get(nextColor);
                haveSelectedObject = true;
                ArrayList selection = (ArrayList)map.get(color);
                if (selection == null) {
                    selection = new ArrayList();
                    map.put(color, selection);
                }
                selection.add(selectable);
                nextColor++;
            }
        }
        
        if (!haveSelectedObject) {
            return;
        }
        
		// All color changes are made between beginHighlight and endHighlight, visiting colors in
		// palette order and skipping those that received no objects.
		highlight.beginHighlight();
        Iterator it = highlight.getColors().iterator();
        while (it.hasNext()) {
            Color color = (Color)it.next();
            ArrayList selection = (ArrayList)map.get(color);
            if ((selection == null) || (selection.size() == 0)) {
                continue;
            }
            highlight.addAllToColor(selection, color);
        }

        highlight.endHighlight();
    }

    /**
     * This does not require TCL
     */
    public boolean requiresTcl() {
        return false;
    }
    
	public String getHandlerName() {
		return "HighlightCycleColors";
	}
}
