/*
 * Configures a finder for I/O banks: a single NAME column, the get_iobanks query command, the
 * iobank object type, and hierarchical capability turned on at construction.
 */
package ui.dlg.finder;

import ui.dlg.find.FinderDialog;
import ui.views.ViewContext2;

public class IoBanksFinder extends Finder {

    private static final String columns[] = { "NAME" };

    public IoBanksFinder(final ViewContext2 viewContext, final FinderDialog dialog) {
        super(viewContext, dialog);
        this.hierarchicalCapable = true;
    }
    
    @Override
    public String[] getColumnNames() {
        return columns;
    }

    @Override
    public String getTitle() {
        return "I/O Banks";
    }

    @Override
    public String getQueryCommand() {
        return "get_iobanks";
    }

    @Override
    public String getObjectType() {
        return "iobank";
    }
}
