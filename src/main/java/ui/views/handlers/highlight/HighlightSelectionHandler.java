/*
 * A view command that passes the view's selectables to viewContext.highlightObjects and then has
 * the main window update its menu. It can run only when the view context reports a debug
 * selection.
 */
package ui.views.handlers.highlight;

import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

/**
 * Highlight the selected objects in the current highlight color
 *
 */
public class HighlightSelectionHandler extends ViewCommand {

    public HighlightSelectionHandler(ViewContext2 viewContext) {
        super(viewContext);
    }

    /**
     * We can run this command if the selection holds highlightable objects
     */
    public boolean canRun() {
        return viewContext.hasDebugSelection();
    }

    public void run() {
        viewContext.highlightObjects(getSelectables());
        // Runs after highlighting, so the menu is updated against the new highlight state.
        m_mainWindow.updateMenu();
    }

    public String getHandlerName() {
        return "HighlightSelection";
    }

    /**
     * This does not require TCL
     */
    public boolean requiresTcl() {
        return false;
    }
}
