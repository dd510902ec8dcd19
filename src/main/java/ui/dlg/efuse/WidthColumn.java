/*
 * Table column whose cell text for a part is that part's data width, backed by a
 * WidthColumnSource.
 */
package ui.dlg.efuse;

import ui.data.labtools.hwconfig.CfgMemPart;

class WidthColumn extends ColumnBase {

    final ConfigMemChooser owner;


    WidthColumn(final ConfigMemChooser owner, final String n) {
        super(owner, n, new WidthColumnSource(owner));
        this.owner = owner;
    }


    String widthText(final CfgMemPart p) {
        return p.getDataWidth();
    }
}
