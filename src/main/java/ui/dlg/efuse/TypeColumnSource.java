/*
 * Keeps a reference to the owning chooser for the type column.
 */
package ui.dlg.efuse;

import ui.utils.Function2;

class TypeColumnSource implements Function2 {

    final ConfigMemChooser owner;


    TypeColumnSource(final ConfigMemChooser owner) {
        this.owner = owner;
    }
}
