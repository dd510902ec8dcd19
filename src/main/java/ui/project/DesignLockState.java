/*
 * Decides whether an object of a design may be edited. It checks the design-wide lock first, so a
 * locked design locks everything in it; otherwise it falls back to the object's own lock.
 */
package ui.project;

import ui.data.Selectable;
import ui.data.model.Block;
import ui.data.model.ExternalPort;

/**
 * The lock states of the objects of a design. An object is locked when the whole design is locked,
 * or when the object itself is locked against edits (a locked block or port).
 */
public class DesignLockState {

    private final Design design;

    public DesignLockState(Design design) {
        this.design = design;
    }

    public boolean isLocked(Selectable object) {
        if (design.isLocked()) {
            return true;
        }
        // Only blocks and external ports have a lock flag of their own; any other selectable, null
        // included, counts as unlocked when the design is not locked.
        if (object instanceof Block) {
            return ((Block) object).isLocked();
        }
        if (object instanceof ExternalPort) {
            return ((ExternalPort) object).isLocked();
        }
        return false;
    }
}
