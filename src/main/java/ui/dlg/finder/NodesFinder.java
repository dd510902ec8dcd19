/*
 * Configures a finder for nodes with NAME and COST_CODE_NAME columns, the get_nodes query command
 * and the node object type, and turns on hierarchical capability at construction.
 */
package ui.dlg.finder;

import ui.dlg.find.FinderDialog;
import ui.views.ViewContext2;

public class NodesFinder extends Finder {

    private static final String columns[] = { "NAME", "COST_CODE_NAME" };

    public NodesFinder(ViewContext2 viewContext, final FinderDialog dialog) {
        super(viewContext, dialog);
        this.hierarchicalCapable = true;
    }

    @Override
    public String[] getColumnNames() {
        return columns;
    }

    @Override
    public String getTitle() {
        return "Nodes";
    }

    @Override
    public String getQueryCommand() {
        return "get_nodes";
    }

    @Override 
    public String getObjectType() {
        return "node";
    }
}
