/*
 * Moves the highlighted objects among the command's selectables back to the highlight's default
 * color. canRun is true once any of them is highlighted. run gathers exactly those objects and
 * recolors them, so selected objects that are not highlighted stay unhighlighted.
 */
package ui.views.handlers.highlight;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;

import ui.data.ColorHighlight;
import ui.data.Selectable;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

/**
 * Highlight selected objects in default color
 *
 */
public class HighlightDefaultColorHandler extends ViewCommand {

	/**
	 * Constructor
	 * @param viewContext view context
	 * 
	 */
	public HighlightDefaultColorHandler(ViewContext2 viewContext) {
		super(viewContext);	
	}
	
	/**
	 * We can run this command if any selected object is highlighted
	 * @return
	 */
	protected boolean canRun() {
	    int markedCount = 0;
        for (Selectable sel : (Collection<Selectable>) getSelectables()) {
            if (viewContext.getHighlight().isHighlighted(sel)) {
                markedCount++;
            }
            // With a threshold of one, this returns at the first highlighted object, so
            // markedCount never exceeds one.
            if (markedCount >= 1) {
                return true;
            }
        }
		return false;
	}

	/**
	 * run
	 */
	public void run() {
        ColorHighlight highlight = viewContext.getHighlight();
		Color color = highlight.getDefaultColor();
		ArrayList selection = new ArrayList();
		for (Selectable selectable:(Collection<Selectable>) getSelectables()) {
            if (highlight.isHighlighted(selectable)) {
               selection.add(selectable);
            }
		}
		// The recoloring is made between beginHighlight and endHighlight, the same bracket that
		// cycleHighlightColors uses.
		highlight.beginHighlight();
		highlight.addAllToColor(selection, color);
        highlight.endHighlight();
	}
	
    /**
     * This does not require TCL
     */
    public boolean requiresTcl() {
        return false;
    }
    
	public String getHandlerName() {
		return "HighglightDefaultColor";
	}
}
