/*
 * Keeps a reference to the owning chooser for the width column.
 */
package ui.dlg.efuse;

import ui.utils.Function2;

class WidthColumnSource implements Function2 {

    final ConfigMemChooser owner;


    WidthColumnSource(final ConfigMemChooser owner) {
        this.owner = owner;
    }
}
