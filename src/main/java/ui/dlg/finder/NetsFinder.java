/*
 * Configures a finder for nets with five property columns, the net object type and hierarchical
 * capability. The query command depends on the hierarchical flag, and selectItems passes the found
 * items, with the finder's netlist, to the selector's net display.
 */
package ui.dlg.finder;

import java.util.Collection;

import ui.dlg.find.FinderDialog;
import ui.views.ViewContext2;
import ui.views.netlistview.CollectionWriter;

public class NetsFinder extends Finder {

    private static final String columns[] = { "NAME", "TYPE",
            "FLAT_PIN_COUNT", "ROUTE_STATUS", "MARK_DEBUG" };


    public NetsFinder(ViewContext2 viewContext, final FinderDialog dialog) {
        super(viewContext, dialog);
        this.hierarchicalCapable = true;
    }

    @Override
    public String[] getColumnNames() {
        return columns;
    }

    @Override
    public  String getTitle() {
        return "Nets";
    }

    @Override
    public String getQueryCommand() {
        // The inherited hierarchical flag adds the -hierarchical option; the plain form keeps a
        // trailing space.
        if (hierarchical)
            return "get_nets -hierarchical";
        return "get_nets ";
    }

    @Override 
    public String getObjectType() {
        return "net";
    }

    public void selectItems(final Collection items, final CollectionWriter selector) {
        selector.showNets(this.netlist, items.iterator());
    }
}
