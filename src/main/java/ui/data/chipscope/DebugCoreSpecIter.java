/*
 * Adapts a native iterator over debug-core specifications to java.util.Iterator, forwarding
 * hasNext, next and cleanup to chipscopei on m_cPtr. next returns the same wrapper as nextSpec,
 * typed as Object.
 */
package ui.data.chipscope;

import java.util.Iterator;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;

public class DebugCoreSpecIter extends AbstractIter implements Iterator {
    public DebugCoreSpecIter(long cPtr, OwnedNativeObject owner){
        super(cPtr, owner);
    }
    @Override
    public void deleteCObject() {
        chipscopei.delete_DebugCoreSpecIter(m_cPtr);
    }

    @Override
    public void remove() {

    }

    @Override
    public boolean hasNext() {
        return chipscopei.DebugCoreSpecIter_hasNext(this.m_cPtr);
    }

    @Override
    public Object next() {
        return this.nextSpec();
    }

    public DebugCoreSpec nextSpec() {
        // Each call advances the native iterator and wraps the returned pointer in a new
        // DebugCoreSpec.
        return new DebugCoreSpec(chipscopei.DebugCoreSpecIter_next(this.m_cPtr));
    }
}
