/*
 * Configures a finder for path groups with a NAME column, the get_path_groups command and the
 * path_group type; it does not set hierarchical capability.
 */
package ui.dlg.finder;

import ui.dlg.find.FinderDialog;
import ui.views.ViewContext2;

public class PathGroupsFinder extends Finder {

    private static final String columns[] = { "NAME" };

    public PathGroupsFinder(ViewContext2 viewContext, final FinderDialog dialog) {
        super(viewContext, dialog);
    }
    
    /**
     * The empty body replaces the inherited initialize, which therefore does not run for path
     * groups.
     */
    @Override
    public void initialize() {
        
    }

    @Override
    public String[] getColumnNames() {
        return columns;
    }

    @Override
    public String getTitle() {
        return "Path Groups";
    }

    @Override
    public String getQueryCommand() {
        return "get_path_groups ";
    }

    @Override
    public String getObjectType() {
        return "path_group";
    }
}
