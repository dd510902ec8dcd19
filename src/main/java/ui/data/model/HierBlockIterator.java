/*
 * Iterates a native list of hierarchical blocks by forwarding hasNext and next to the native
 * iterator handle, wrapping each pointer in a new HierBlock; remove does nothing.
 */
package ui.data.model;

import ui.data.rsbi;

public class HierBlockIterator  extends ui.data.common.ListBackedIter {
    public HierBlockIterator(long cPtr, ui.data.common.OwnedNativeObject owner) { super(cPtr, owner); }
    @Override
    public void deleteCObject() 
    {
        // Frees the native iterator that this object wraps.
        rsbi.delete_RSBHierBlkIter(m_cPtr);
    }

    @Override
    public boolean hasNext()
    {
        return rsbi.RSBHierBlkIter_hasNext(m_cPtr);
    }
    
    public HierBlock nextHierBlock()
    {
        long lPtr = rsbi.RSBHierBlkIter_next(m_cPtr);
        return new HierBlock(lPtr);
    }
    
    @Override
    public void remove() { }

    @Override
    public Object next()
    {
        return nextHierBlock();
    }
}
