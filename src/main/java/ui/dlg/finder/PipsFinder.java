/*
 * Configures a finder for pips with NAME and SPEED_INDEX columns, the get_pips query command and
 * the pip object type, and turns on hierarchical capability at construction.
 */
package ui.dlg.finder;

import ui.dlg.find.FinderDialog;
import ui.views.ViewContext2;

public class PipsFinder extends Finder {

    private static final String columns[] = { "NAME", "SPEED_INDEX" };

    public PipsFinder(final ViewContext2 viewContext, final FinderDialog dialog) {
        super(viewContext, dialog);
        this.hierarchicalCapable = true;
    }

    @Override
    public String[] getColumnNames() {
        return columns;
    }

    @Override
    public String getTitle() {
        return "Pips";
    }

    @Override
    public String getQueryCommand() {
        return "get_pips";
    }
    
    @Override
    public String getObjectType() {
        return "pip";
    }
}
