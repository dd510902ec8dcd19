/*
 * Configures a finder for pins with name, direction and parent-cell columns and the pin object
 * type, with hierarchical capability enabled. The title and query command vary with the netlist
 * and the hierarchical flag.
 */
package ui.dlg.finder;

import ui.dlg.find.FinderDialog;
import ui.views.ViewContext2;

public class PinsFinder extends Finder {

    private static final String columns[] = { "NAME", "DIRECTION",
            "PARENT_CELL" };

    public PinsFinder(final ViewContext2 viewContext, final FinderDialog dialog) {
        super(viewContext, dialog);
        hierarchicalCapable = true;
    }

    @Override
    public String[] getColumnNames() {
        return columns;
    }

    @Override
    public String getTitle() {
        // Reports RTL Pins whenever the netlist is an RTL one.
        if(netlist.isRtl())
            return "RTL Pins";
        return "Pins";
    }

    @Override
    public String getQueryCommand() {
        // Adds the -hierarchical option when the flag is set; the plain command keeps a trailing
        // space.
        if (hierarchical)
            return "get_pins -hierarchical";
        return "get_pins ";
    }

    @Override
    public String getObjectType() {
        return "pin";
    }
}
