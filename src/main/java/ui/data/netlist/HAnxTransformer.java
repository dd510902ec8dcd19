/*
 * Holds a native transformer built for one netlist and answers, for each hierarchical instance
 * asked about, which child is its major child; the native object lives until cleanup is called.
 */
package ui.data.netlist;

import ui.data.HierInstance;
import ui.data.Netlist;
import ui.data.common.OwnedNativeObject;
import ui.views.floorplan.netutilsi;

public class HAnxTransformer extends OwnedNativeObject {
    public HAnxTransformer(final Netlist netlist) {
        super(netutilsi.new_HANXTransformer(netlist.getCPtr()), true);
    }

    // The native object is released explicitly through cleanup()
    @Override
    public void deleteCObject() {
    }

    public HierInstance getMajorChild(final HierInstance hierInstance) {
        final long hanxTransformer_getMajorChild = netutilsi.HANXTransformer_getMajorChild(this.m_cPtr, hierInstance.getCPtr());
        // A zero native pointer means there is no major child and becomes null.
        return (hanxTransformer_getMajorChild != 0L) ? new HierInstance(hanxTransformer_getMajorChild) : null;
    }

    public void cleanup() {
        if (this.m_cPtr != 0L) {
            netutilsi.delete_HANXTransformer(this.m_cPtr);
            // Zeroing the pointer makes a second cleanup call do nothing.
            this.m_cPtr = 0L;
        }
    }
}
