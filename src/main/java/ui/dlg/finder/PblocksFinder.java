/*
 * Configures a finder for pblocks with name and count columns, the get_pblocks query command, the
 * pblock object type and hierarchical capability.
 */
package ui.dlg.finder;

import java.util.Collection;

import ui.dlg.find.FinderDialog;
import ui.views.ViewContext2;
import ui.views.netlistview.CollectionWriter;

public class PblocksFinder extends Finder {

    private static final String columns[] = { "NAME", "CELL_COUNT",
            "PRIMITIVE_COUNT", "RECTANGLE_COUNT" };

    @Override
    public String[] getColumnNames() {
        return columns;
    }

    public PblocksFinder(ViewContext2 viewContext, final FinderDialog dialog) {
        super(viewContext, dialog);
        this.hierarchicalCapable = true;
    }

    @Override
    public String getTitle() {
        return "Pblocks";
    }

    @Override
    public String getQueryCommand() {
        return "get_pblocks";
    }

    @Override
    public String getObjectType() {
        return "pblock";
    }
    
    /**
     * Unlike NetsFinder, the selector receives only the items, without the netlist.
     */
    public void selectItems(final Collection items, final CollectionWriter selector) {
        selector.showPblocks(items.iterator());
    }
}
