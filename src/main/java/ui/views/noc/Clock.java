/*
 * Abstract tree-table row base keeping the owning objects panel for subclasses.
 */
package ui.views.noc;

import ui.utils.jide.table.HTreeTableRow;

abstract class Clock extends HTreeTableRow {

    Clock(NocDesignObjectsPanel owner) {
        this.owner = owner;
    }

    final NocDesignObjectsPanel owner;
}
