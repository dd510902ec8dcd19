/*
 * Adapts a native debug-port iterator to java.util.Iterator, with hasNext, next and deleteCObject
 * forwarding to debugcorei on m_cPtr. The constructor is package-private, so only classes in this
 * package such as DebugNode and DebugPortVector create these iterators.
 */
package ui.data.chipscope;

import java.util.Iterator;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;

public class DebugPortIter extends AbstractIter implements Iterator {
    DebugPortIter(long cPtr, OwnedNativeObject owner){
        super(cPtr, owner);
    }

    @Override
    public void deleteCObject() {
        debugcorei.delete_DebugPortIter(m_cPtr);
    }

    @Override
    public void remove() {

    }

    @Override
    public boolean hasNext() {
        return debugcorei.DebugPortIter_hasNext(m_cPtr);
    }

    @Override
    public Object next() {
        return nextPort();
    }

    public DebugPort nextPort() {
        // Each call advances the native iterator and returns a new DebugPort wrapper.
        return new DebugPort(debugcorei.DebugPortIter_next(m_cPtr));
    }
}
