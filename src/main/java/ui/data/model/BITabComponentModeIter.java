/*
 * Iterator over a native vector of configuration modes. hasNext asks native code, and next or
 * nextMode wraps each returned pointer in a new BITabComponentMode, so repeated calls never share
 * a wrapper.
 */
package ui.data.model;

import ui.data.common.ListBackedIter;
import ui.data.common.OwnedNativeObject;
import ui.data.rsb.rsbenginei;

public class BITabComponentModeIter extends ListBackedIter {

    public BITabComponentModeIter(long cPtr, OwnedNativeObject parent)
    {
        super(cPtr, parent);
    }

    @Override
    public void deleteCObject()
    {
        rsbenginei.delete_RSBBITabComponentModeIter(m_cPtr);
    }

    @Override
    public boolean hasNext()
    {
        return rsbenginei.RSBBITabComponentModeIter_hasNext(m_cPtr);
    }

    public BITabComponentMode nextMode()
    {
        return new BITabComponentMode(rsbenginei.RSBBITabComponentModeIter_next(m_cPtr));
    }

    @Override
    public void remove()
    {
    }

    @Override
    public Object next() {
        return nextMode();
    }

}
