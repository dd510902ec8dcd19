/*
 * Walks the probes of a native probe iterator and wraps each handle in a new DebugProbe. Both next
 * and nextProbe advance the native cursor, so call hasNext first. deleteCObject frees the native
 * iterator.
 */
package ui.data.chipscope;

import ui.data.common.ListBackedIter;
import ui.data.common.OwnedNativeObject;

/**
 * Java wrapper around the C++ DebugProbeIter class.
 */

public class ProbeIter extends ListBackedIter {

    // -- Constructor ------------------------------------------------------ //

    public ProbeIter(long ptr, OwnedNativeObject owner) {
        super(ptr, owner);
    }

    public void deleteCObject() {
        debugprobei.delete_DebugProbeIter(m_cPtr);
    }

    // -- Accessors -------------------------------------------------------- //

    public boolean hasNext() {
        return debugprobei.DebugProbeIter_hasNext(m_cPtr);
    }

    public DebugProbe nextProbe() {
        return new DebugProbe(debugprobei.DebugProbeIter_next(m_cPtr));
    }

    public Object next() { return nextProbe(); }
}
