/*
 * Configures a finder for I/O ports with name, I/O bank and connection columns, the get_ports
 * query command and the port object type, and turns on hierarchical capability at construction.
 */
package ui.dlg.finder;

import ui.dlg.find.FinderDialog;
import ui.views.ViewContext2;

public class PortsFinder extends Finder {

    private static final String columns[] = { "NAME", "IOBANK",
            "UNCONNECTED" };

    public PortsFinder(ViewContext2 viewContext, final FinderDialog dialog) {
        super(viewContext, dialog);
        hierarchicalCapable = true;
    }

    @Override
    public String[] getColumnNames() {
        return columns;
    }

    @Override
    public String getTitle() {
        return "I/O Ports";
    }

    @Override
    public String getQueryCommand() {
        return "get_ports";
    }

    @Override
    public String getObjectType() {
        return "port";
    }
}
