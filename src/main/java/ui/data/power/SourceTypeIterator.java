/*
 * Adapts a native source-type iterator to java.util.Iterator. hasNext and next forward to
 * hapwrutilsi, and each code is converted through PowerSource.fromId. The handle is passed to the
 * superclass as not owned, and remove does nothing.
 */
package ui.data.power;

import java.util.Iterator;

import ui.data.common.OwnedNativeObject;

public class SourceTypeIterator extends OwnedNativeObject implements Iterator
{
    public SourceTypeIterator(long cPtr)
    {
        super(cPtr, false);
    }
    
    @Override
    public void deleteCObject()
    {
        hapwrutilsi.delete_SourceTypeIter(m_cPtr);
    }

    @Override
    public boolean hasNext() 
    {
        return hapwrutilsi.SourceTypeIter_hasNext(m_cPtr);
    }
    
    /**
     * Advances the native iterator by one, so calling this and next together skips an element.
     */
    public PowerSource nextSourceType() 
    {
        return PowerSource.fromId(hapwrutilsi.SourceTypeIter_next(m_cPtr));
    }

    @Override
    public Object next() 
    {
        return nextSourceType();
    }
    
    @Override
    public void remove() 
    {
    }
}
