/*
 * Backs the panel when no constraint model is supplied. It reports SdcCommand.UNSUPPORTED both as
 * its constraint set and as its only row key, so the panel's edit dialog and info command, which
 * skip UNSUPPORTED, do nothing for it.
 */
package ui.views.timing.constraints2;

import java.util.ArrayList;

import ui.data.timing.sdc.ConstrCategory;
import ui.data.timing.sdc.ConstraintManager;
import ui.data.timing.sdc.SdcCommand;

class UnsupportedConstraintModel extends ConstraintTableModel {
    final ConstraintTablePanel owner;

    UnsupportedConstraintModel(ConstraintTablePanel owner, ConstraintManager rm) {
        super(rm);
        this.owner = owner;
    }

    @Override
    public ConstrCategory getConstraintSet() {
        return SdcCommand.UNSUPPORTED;
    }

    @Override
    public ArrayList getRowKeys() {
        ArrayList keys = new ArrayList(1);
        keys.add(SdcCommand.UNSUPPORTED);
        return keys;
    }
}
