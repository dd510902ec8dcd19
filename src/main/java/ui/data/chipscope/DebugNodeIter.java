/*
 * Adapts a native debug-node iterator to java.util.Iterator; hasNext, next and deleteCObject each
 * call chipscopei with m_cPtr.
 */
package ui.data.chipscope;

import java.util.Iterator;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;

public class DebugNodeIter extends AbstractIter implements Iterator{
    public DebugNodeIter(long cPtr, OwnedNativeObject owner){
        super(cPtr, owner);
    }

    @Override
    public boolean hasNext() {
        return chipscopei.DebugNodeIter_hasNext(this.m_cPtr);
    }

    @Override
    public Object next() {
        // A zero node pointer from the native next call is returned as null rather than wrapped.
        long nodePtr = chipscopei.DebugNodeIter_next(this.m_cPtr);
        return nodePtr == 0L?null:new DebugNode(nodePtr);
    }

    @Override
    public void deleteCObject() {
        chipscopei.delete_DebugNodeIter(this.m_cPtr);
    }
}
