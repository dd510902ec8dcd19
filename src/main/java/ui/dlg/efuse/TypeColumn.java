/*
 * Table column whose cell text for a part is that part's memory type, backed by a
 * TypeColumnSource.
 */
package ui.dlg.efuse;

import ui.data.labtools.hwconfig.CfgMemPart;

class TypeColumn extends ColumnBase {

    final ConfigMemChooser owner;


    TypeColumn(final ConfigMemChooser owner, final String n) {
        super(owner, n, new TypeColumnSource(owner));
        this.owner = owner;
    }


    String typeText(final CfgMemPart p) {
        return p.getMemType();
    }
}
