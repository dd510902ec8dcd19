/*
 * Adapts a native iterator over debug-port specifications to java.util.Iterator, forwarding
 * hasNext, next and cleanup to debugcorei on m_cPtr. next returns the same wrapper as nextSpec,
 * typed as Object.
 */
package ui.data.chipscope;

import java.util.Iterator;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;

public class DebugPortSpecIter extends AbstractIter implements Iterator {
    public DebugPortSpecIter(long cPtr, OwnedNativeObject owner){
        super(cPtr, owner);
    }

    @Override
    public void deleteCObject() {
        debugcorei.delete_DebugPortSpecIter(m_cPtr);
    }

    @Override
    public void remove() {

    }

    @Override
    public boolean hasNext() {
        return debugcorei.DebugPortSpecIter_hasNext(this.m_cPtr);
    }

    @Override
    public Object next() {
        return this.nextSpec();
    }

    public DebugPortSpec nextSpec() {
        // Each call advances the native iterator and wraps the returned pointer in a new
        // DebugPortSpec.
        return new DebugPortSpec(debugcorei.DebugPortSpecIter_next(this.m_cPtr));
    }
}
