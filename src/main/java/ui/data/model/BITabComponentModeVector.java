/*
 * Java handle on a native vector of configuration modes. It either wraps an existing pointer with
 * a given owner flag or creates a new native vector with owner true. createIter returns a
 * BITabComponentModeIter with this vector as parent, or null when native code returns a zero
 * iterator.
 */
package ui.data.model;

import ui.data.common.Iterable;
import ui.data.common.collections.IterableBase;
import ui.data.rsb.rsbenginei;

public class BITabComponentModeVector extends IterableBase {
    public BITabComponentModeVector(long cPtr, boolean owner)
    {
        super(cPtr, owner);
    }

    public BITabComponentModeVector()
    {
        super(rsbenginei.new_RSBBITabComponentModeVector(), true);
    }

    @Override
    public void deleteCObject()
    {
        rsbenginei.delete_RSBBITabComponentModeVector(m_cPtr);
    }

    public int size()
    {
        return rsbenginei.RSBBITabComponentModeVector_size(m_cPtr);
    }

    public BITabComponentModeIter createIter()
    {
        long iter = rsbenginei.RSBBITabComponentModeVector_createIter(m_cPtr);
        return iter == 0L ? null : new BITabComponentModeIter(iter, this);
    }

    public void pushBack(BITabComponent component)
    {
        rsbenginei.RSBBITabComponentModeVector_push_back(m_cPtr, component.getCPtr());
    }

    @Override
    public Iterable createIterator() {
        return createIter();
    }
}
