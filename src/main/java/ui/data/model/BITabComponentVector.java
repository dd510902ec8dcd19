/*
 * Java handle on a native vector of tab components. The no-argument constructor creates the native
 * vector and passes owner true, and pushBack appends a component's pointer. createIter yields a
 * BITabComponentIter parented to this vector, or null when the native iterator pointer is zero.
 */
package ui.data.model;

import ui.data.common.Iterable;
import ui.data.common.collections.IterableBase;
import ui.data.rsb.rsbenginei;

public class BITabComponentVector extends IterableBase {
    public BITabComponentVector(long cPtr, boolean owner)
    {
        super(cPtr, owner);
    }

    public BITabComponentVector()
    {
        super(rsbenginei.new_RSBBITabComponentVector(), true);
    }

    @Override
    public void deleteCObject()
    {
        rsbenginei.delete_RSBBITabComponentVector(m_cPtr);
    }

    public int size()
    {
        return rsbenginei.RSBBITabComponentVector_size(m_cPtr);
    }

    public BITabComponentIter createIter()
    {
        long iter = rsbenginei.RSBBITabComponentVector_createIter(m_cPtr);
        return iter == 0L ? null : new BITabComponentIter(iter, this);
    }

    public void pushBack(BITabComponent component)
    {
        rsbenginei.RSBBITabComponentVector_push_back(m_cPtr, component.getCPtr());
    }

    @Override
    public Iterable createIterator() {
        return createIter();
    }
}
