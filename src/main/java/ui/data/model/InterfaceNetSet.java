/*
 * Wraps a native vector of interface connections. It either adopts an existing pointer with the
 * given ownership flag or creates an empty vector it owns. Iteration goes through BifConnIterator,
 * which receives this set as its owner.
 */
package ui.data.model;

import ui.data.common.NativeIterator;
import ui.data.common.collections.IterableBase;
import ui.data.rsbi;

/**
 * Associated to RSBBifConnVec
 */
public class InterfaceNetSet extends IterableBase
{
    public InterfaceNetSet(long cPtr, boolean cMemoryOwn)
    {
        super(cPtr, cMemoryOwn);
    }


    public InterfaceNetSet()
    {
        super(rsbi.new_RSBBifConnVec(), true);
    }


    @Override
    public void deleteCObject()
    {
        rsbi.delete_RSBBifConnVec(m_cPtr);
    }


    public int size()
    {
        return rsbi.RSBBifConnVec_size(m_cPtr);
    }


    public BifConnIterator createConnIter()
    {
        long cIterPtr = rsbi.RSBBifConnVec_createIter(m_cPtr);
        // A zero native iterator pointer yields null instead of a wrapper, and createIterator
        // passes that null on to its callers.
        if (cIterPtr == 0)
            return null;
        else
            return new BifConnIterator(cIterPtr, this);
    }


    public void addConnection(InterfaceNet bifConnection)
    {
        rsbi.RSBBifConnVec_push_back(m_cPtr, bifConnection.getAbstrCPtr());
    }


    /**
     * Creates and returns an iterator over the connections.
     *
     * @return Iterator
     */
    @Override
    public NativeIterator createIterator()
    {
        return createConnIter();
    }
}
