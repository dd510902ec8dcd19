/*
 * Starting item list for the location combo boxes: the two fixed entries, with spare capacity for
 * one remembered path.
 */
package ui.dlg.export;

import java.util.ArrayList;

class LocationList extends ArrayList {

    final ExportHardwareDialog dialog;

    LocationList(ExportHardwareDialog dialog, int initialCapacity) {
        super(initialCapacity);
        this.dialog = dialog;
        this.add("<Local to Project>");
        this.add("Choose Location...");
    }
}
