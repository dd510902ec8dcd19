/*
 * Steps through a native sequence of result vectors and returns each element as a new ResultVector
 * wrapper. next only forwards to nextItem, so the class can also serve as a raw Iterator.
 */
package ui.data.reports;

import java.util.Iterator;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;

public class ResultVectorIter extends AbstractIter implements Iterator
{
    public ResultVectorIter(long iterPtr, OwnedNativeObject owner)
    { super(iterPtr, owner); }
    /**
     * Variant with no owning object; the other constructor records the object the iterator was
     * created from.
     */
    public ResultVectorIter(long iterPtr)
    { super(iterPtr, null); }

    @Override
    public void deleteCObject(){utilresultsi.delete_UtilResultVecIter(m_cPtr);}

    public ResultVector nextItem(){return new ResultVector(utilresultsi.UtilResultVecIter_next(m_cPtr));}

    @Override
    public boolean hasNext(){return utilresultsi.UtilResultVecIter_hasNext(m_cPtr);}

    @Override
    public void remove(){}

    @Override
    public Object next(){return nextItem();}
}
