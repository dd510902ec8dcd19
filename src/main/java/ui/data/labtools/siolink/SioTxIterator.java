/*
 * Walks a native HWSioTx iterator for java.util.Iterator callers. hasNext asks the native side,
 * next and nextTx wrap each pointer in a new LinkSubgroup, and deleteCObject frees the iterator.
 */
package ui.data.labtools.siolink;

import java.util.Iterator;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;
import ui.data.labtools.ltsiodatai;

public class SioTxIterator extends AbstractIter implements Iterator
{
    
    /**
     * Package-private, so instances come from inside this package, such as
     * SioTxVector.createIterator.
     */
    SioTxIterator(long cPtr, OwnedNativeObject owner)
    {
        super(cPtr, owner);
    }
    
    @Override
    public void deleteCObject()
    {
        ltsiodatai.delete_HWSioTxIter(m_cPtr);
    }

    @Override
    public boolean hasNext()
    {
        return ltsiodatai.HWSioTxIter_hasNext(m_cPtr);
    }

    public LinkSubgroup nextTx()
    {
        return new LinkSubgroup(ltsiodatai.HWSioTxIter_next(m_cPtr));
    }

    @Override
    public void remove()
    {
    }

    @Override
    public Object next()
    {
        return nextTx();
    }
}
