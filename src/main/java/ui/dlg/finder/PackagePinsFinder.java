/*
 * Configures a finder for package pins with name, bank, pin function and bonding columns, the
 * get_package_pins query command and the package_pin object type, and turns on hierarchical
 * capability at construction.
 */
package ui.dlg.finder;

import ui.dlg.find.FinderDialog;
import ui.views.ViewContext2;

public class PackagePinsFinder extends Finder {

    private static final String columns[] = { "NAME", "BANK", "PIN_FUNC",
            "IS_BONDED" };

    public PackagePinsFinder(ViewContext2 viewContext, final FinderDialog dialog) {
        super(viewContext, dialog);
        this.hierarchicalCapable = true;
    }

    @Override
    public String[] getColumnNames() {
        return columns;
    }

    @Override
    public String getTitle() {
        return "Package Pins";
    }

    @Override
    public String getQueryCommand() {
        return "get_package_pins";
    }

    @Override
    public String getObjectType() {
        return "package_pin";
    }
}
