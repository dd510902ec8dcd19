/*
 * Removes highlights from the command's selectables. canRun first rejects an empty highlight, then
 * needs at least one selectable that has a highlight color. run removes the selectables from the
 * highlight and refreshes the menu.
 */
package ui.views.handlers.highlight;

import java.awt.Color;
import java.util.Collection;

import ui.data.Selectable;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

public class UnhighlightSelectionHandler extends ViewCommand {

    public UnhighlightSelectionHandler(ViewContext2 viewContext) {
        super(viewContext);
    }

    public boolean canRun() {
        if (viewContext.getHighlight().isEmpty()) {
            return false;
        }

        for(Selectable selectable: (Collection<Selectable>) getSelectables() ) {
            Color color = viewContext.getHighlight().getColorOf(selectable);
            // A non-null result from getColorOf counts as highlighted, and the first such object
            // enables the command.
            if ( color != null ) {
                return true;
            }
        }
        return false;
    }

    public void run() {
        unhighlightSelection();
    }

    private void unhighlightSelection() {
        // With null or no selectables nothing is removed, but the menu is still refreshed.
        if (getSelectables() != null && !getSelectables().isEmpty()) {
            viewContext.getHighlight().removeSelected(getSelectables());
        }
        m_mainWindow.updateMenu();
    }

    public String getHandlerName() {
        return "UnhighlightSelection";
    }

    /**
     * This does not require TCL
     */
    public boolean requiresTcl() {
        return false;
    }
}
