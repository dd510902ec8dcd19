/*
 * Iterator over a native vector of tab components. hasNext forwards to native code, and next or
 * nextComponent wraps each native pointer in a new BITabComponent, so every call gives a new
 * wrapper.
 */
package ui.data.model;

import ui.data.common.ListBackedIter;
import ui.data.common.OwnedNativeObject;
import ui.data.rsb.rsbenginei;

public class BITabComponentIter extends ListBackedIter {

    public BITabComponentIter(long cPtr, OwnedNativeObject parent)
    {
        super(cPtr, parent);
    }

    @Override
    public void deleteCObject()
    {
        rsbenginei.delete_RSBBITabComponentIter(m_cPtr);
    }

    @Override
    public boolean hasNext()
    {
        return rsbenginei.RSBBITabComponentIter_hasNext(m_cPtr);
    }

    public BITabComponent nextComponent()
    {
        return new BITabComponent(rsbenginei.RSBBITabComponentIter_next(m_cPtr));
    }

    @Override
    public void remove()
    {
    }

    @Override
    public Object next() {
        return nextComponent();
    }

}
