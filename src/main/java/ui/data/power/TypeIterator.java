package ui.data.power;

import java.util.Iterator;

import ui.data.common.OwnedNativeObject;

/**
 * Adapts a native type iterator to java.util.Iterator, converting each code through
 * ValueType.fromId. The handle is passed as not owned, and remove does nothing.
 */
public class TypeIterator extends OwnedNativeObject implements Iterator
{
    public TypeIterator(long cPtr)
    {
        super(cPtr, false);
    }
    
    @Override
    public void deleteCObject()
    {
        hapwrutilsi.delete_TypeIter(m_cPtr);
    }

    @Override
    public boolean hasNext() 
    {
        return hapwrutilsi.TypeIter_hasNext(m_cPtr);
    }
    
    /**
     * Advances the native iterator, exactly as next does.
     */
    public ValueType nextType() 
    {
        return ValueType.fromId(hapwrutilsi.TypeIter_next(m_cPtr));
    }

    @Override
    public Object next() 
    {
        return nextType();
    }
    
    @Override
    public void remove() 
    {
    }
}
