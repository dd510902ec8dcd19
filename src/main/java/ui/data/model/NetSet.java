/*
 * Wraps a native vector of nets. It either adopts an existing pointer with the given ownership
 * flag or creates an empty vector it owns. It hands out NetIterator objects that receive this set
 * as their owner.
 */
package ui.data.model;

import ui.data.common.NativeIterator;
import ui.data.common.collections.IterableBase;
import ui.data.rsbi;

/**
 * Associated to RSBNetVec
 */
public class NetSet extends IterableBase
{
    public NetSet(long cPtr, boolean cMemoryOwn)
    {
        super(cPtr, cMemoryOwn);
    }


    public NetSet()
    {
        super(rsbi.new_RSBNetVec(), true);
    }


    @Override
    public void deleteCObject()
    {
        rsbi.delete_RSBNetVec(m_cPtr);
    }


    public int size()
    {
        return rsbi.RSBNetVec_size(m_cPtr);
    }


    public NetIterator createNetIter()
    {
        long cIterPtr = rsbi.RSBNetVec_createIter(m_cPtr);

        // A zero native iterator pointer gives null rather than an iterator, and createIterator
        // passes that null on.
        if(cIterPtr != 0)
            return new NetIterator(cIterPtr, this);
        else
            return null;
    }


    public void addNet(Net net)
    {
        rsbi.RSBNetVec_push_back(m_cPtr, net.getAbstrCPtr());
    }


    /**
     * Creates and returns an iterator over the nets.
     *
     * @return Iterator
     */
    @Override
    public NativeIterator createIterator()
    {
        return createNetIter();
    }
}
