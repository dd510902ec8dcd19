/*
 * Wraps a native vector of cores. It is either allocated empty here or built around an existing
 * pointer, then filled with pushBack from one core or from a collection; createIterator walks the
 * contents.
 */
package ui.data.labtools;

import java.util.Collection;
import java.util.Iterator;

public class ProbeOptions extends ui.data.common.OwnedNativeObject
{
    public ProbeOptions(long cptr)
    {
        // Passes false to the base, unlike the allocating constructor, which passes true.
        super(cptr, false);
    }
    
    public ProbeOptions()
    {
        super(lthwdatai.new_HWIlaVector(), true);
    }
    
    public ProbeOptions(DeviceOptions ila)
    {
        this();
        pushBack(ila);
    }
    
    public ProbeOptions(Collection ilas)
    {
        this();
        for (Iterator it = ilas.iterator(); it.hasNext(); )
        {
            // Each element is cast, so anything other than DeviceOptions throws ClassCastException
            // partway through filling.
            DeviceOptions ila = (DeviceOptions)it.next();
            pushBack(ila);
        }
    }

    public void deleteCObject()
    {
        lthwdatai.delete_HWIlaVector(m_cPtr);
    }
    
    public int size()
    {
        return lthwdatai.HWIlaVector_size(m_cPtr);
    }
    
    public IlaCoreIterator createIterator()
    {
        long iterPtr = lthwdatai.HWIlaVector_createIter(m_cPtr);
        // A zero native iterator gives null, so callers must check the result before use.
        if (iterPtr == 0)
            return null;
        // Passes this vector as owner of the new iterator.
        return new IlaCoreIterator(iterPtr, this);
    }
    
    public void pushBack(DeviceOptions ila)
    {
        lthwdatai.HWIlaVector_push_back(m_cPtr, ila.getCPtr());
    }

    
}
