/*
 * Walks a native sequence of experiment nodes through the xperimenti binding and wraps each
 * pointer the binding returns in a new ExperimentNode. The owner object is handed to the base
 * iterator together with the native pointer, and deleteCObject frees the native iterator.
 */
package ui.data.experiment;

import java.util.Iterator;

import ui.data.common.OwnedNativeObject;

/**
 ****************************************************************************************
 * Iterator for ExperimentNode objects.
 ****************************************************************************************
 */
public class ExpNodeIterator extends ui.data.common.AbstractIter implements Iterator
{
    public ExpNodeIterator(long cPtr, OwnedNativeObject nativeM_cPtrOwner)
    {
        super(cPtr,nativeM_cPtrOwner);

    }

    @Override
    public boolean hasNext()
    {
        return xperimenti.ExpNodeIter_hasNext(m_cPtr);
    }

    @Override
    public Object next()
    {
        long cPtr = xperimenti.ExpNodeIter_next(m_cPtr);
        // A zero pointer from the native next call gives null instead of a node wrapper around it.
        if (cPtr != 0) {
            return new ExperimentNode (cPtr);
        }
        return null;
    }

    @Override
    public void deleteCObject()
    {
        xperimenti.delete_ExpNodeIter(m_cPtr);
    }

}
