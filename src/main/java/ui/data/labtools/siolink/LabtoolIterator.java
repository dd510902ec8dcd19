/*
 * Walks a native HWIbert iterator for java.util.Iterator callers. hasNext asks the native side,
 * next and nextIbert wrap each returned pointer in a new IbertSelectable, and deleteCObject frees
 * the native iterator.
 */
package ui.data.labtools.siolink;

import java.util.Iterator;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;
import ui.data.labtools.lthwdatai;

public class LabtoolIterator extends AbstractIter implements Iterator
{

    public LabtoolIterator(long cPtr, OwnedNativeObject owner)
    {
        super(cPtr, owner);
    }

    @Override
    public void deleteCObject()
    {
        lthwdatai.delete_HWIbertIter(m_cPtr);
    }

    @Override
    public boolean hasNext()
    {
        return lthwdatai.HWIbertIter_hasNext(m_cPtr);
    }

    /**
     * Call only after hasNext has returned true.
     */
    public IbertSelectable nextIbert()
    {
        return new IbertSelectable(lthwdatai.HWIbertIter_next(m_cPtr));
    }

    @Override
    public void remove()
    {
    }

    @Override
    public Object next()
    {
        return nextIbert();
    }
}
