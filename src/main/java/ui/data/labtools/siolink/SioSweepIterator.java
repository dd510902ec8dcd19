/*
 * Walks a native HWSioSweep iterator for java.util.Iterator callers. hasNext asks the native side,
 * next and nextSweep wrap each returned pointer in a new Group, and deleteCObject frees the native
 * iterator.
 */
package ui.data.labtools.siolink;

import java.util.Iterator;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;
import ui.data.labtools.ltsiodatai;

public class SioSweepIterator extends AbstractIter implements Iterator
{
    public SioSweepIterator(long cPtr, OwnedNativeObject owner)
    {
        super(cPtr, owner);
    }

    @Override
    public void deleteCObject()
    {
        ltsiodatai.delete_HWSioSweepIter(m_cPtr);
    }

    @Override
    public boolean hasNext()
    {
        return ltsiodatai.HWSioSweepIter_hasNext(m_cPtr);
    }

    /**
     * Call only after hasNext has returned true.
     */
    public Group nextSweep()
    {
        return new Group(ltsiodatai.HWSioSweepIter_next(m_cPtr));
    }

    @Override
    public void remove()
    {
    }

    @Override
    public Object next()
    {
        return nextSweep();
    }
}
