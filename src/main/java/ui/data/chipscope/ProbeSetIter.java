/*
 * Walks the probe sets of a native iterator and wraps each handle in a new ProbeSet. Both next and
 * nextProbeSet advance the native cursor, so check hasNext before each. deleteCObject frees the
 * native iterator.
 */
package ui.data.chipscope;

import ui.data.common.ListBackedIter;
import ui.data.common.OwnedNativeObject;

/**
 * Java wrapper around the C++ DebugProbeSetIter class.
 */

public class ProbeSetIter extends ListBackedIter {

    // -- Constructor ------------------------------------------------------ //

    public ProbeSetIter(long ptr, OwnedNativeObject owner) {
        super(ptr, owner);
    }

    public void deleteCObject() {
        debugprobei.delete_DebugProbeSetIter(m_cPtr);
    }

    // -- Accessors -------------------------------------------------------- //

    public boolean hasNext() {
        return debugprobei.DebugProbeSetIter_hasNext(m_cPtr);
    }

    public ProbeSet nextProbeSet() {
        return new ProbeSet(debugprobei.DebugProbeSetIter_next(m_cPtr));
    }

    public Object next() { return nextProbeSet(); }
}
