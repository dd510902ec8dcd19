/*
 * Wraps a native database context. The wrapper either adopts an existing address or creates a new
 * context over a floorplan and an optional design, and it frees the native context through
 * dbtagsi.delete_DBContext.
 */
package ui.data.dbcontext;

import ui.data.Floorplan;
import ui.data.common.NativeObject;
import ui.data.common.OwnedNativeObject;

/**
 * The database context (a floorplan and, optionally, a design or netlist within it) that rule
 * checks and metrics are computed against.
 */
public class DbContext extends OwnedNativeObject {

    /**
     * ownMem is handed to OwnedNativeObject unchanged; the other constructor always passes true.
     */
    public DbContext(long cPtr, boolean ownMem) {
        super(cPtr, ownMem);
    }

    /**
     * A null design gives a context over the whole floorplan.
     */
    public DbContext(Floorplan floorplan, NativeObject design) {
        // A context made here is always marked as owned by this wrapper. A null design is sent to
        // native code as address 0.
        super(dbtagsi.new_DBContext(floorplan.getCPtr(), design == null ? 0 : design.getCPtr()), true);
    }

    @Override
    public void deleteCObject() {
        dbtagsi.delete_DBContext(m_cPtr);
    }
}
