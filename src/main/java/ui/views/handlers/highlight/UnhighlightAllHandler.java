/*
 * Clears every highlight while any exists, then refreshes the main window menu after the highlight
 * has been emptied.
 */
package ui.views.handlers.highlight;

import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

public class UnhighlightAllHandler extends ViewCommand {

    public UnhighlightAllHandler(ViewContext2 viewContext) {
        super(viewContext);
    }

    public boolean canRun() {
        return viewContext.getHighlight().hasHighlight();
    }

    public void run() {
        viewContext.getHighlight().removeAll();
        m_mainWindow.updateMenu();
    }

    /**
     * This does not require TCL
     */
    public boolean requiresTcl() {
        return false;
    }
    
    public String getHandlerName() {
        return "UnhighlightAll";
    }
}
