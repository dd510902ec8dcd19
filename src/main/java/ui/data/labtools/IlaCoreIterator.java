/*
 * Iterates a native core list through a native iterator handle, wrapping each returned pointer in
 * a new DeviceOptions; deleteCObject frees the handle.
 */
package ui.data.labtools;

import ui.data.common.OwnedNativeObject;

public class IlaCoreIterator extends ui.data.common.ListBackedIter
{
    IlaCoreIterator(long cptr, OwnedNativeObject owner)
    {
        super(cptr, owner);
    }
    
    public void deleteCObject()
    {
        lthwdatai.delete_HWIlaIter(m_cPtr);
    }
    
    public boolean hasNext()
    {
        return lthwdatai.HWIlaIter_hasNext(m_cPtr);
    }
    
    public DeviceOptions nextIla()
    {
        // Each call builds a new wrapper, so repeated calls never return the same Java object.
        return new DeviceOptions(lthwdatai.HWIlaIter_next(m_cPtr));
    }

    public void remove()
    {
    }
    
    public Object next()
    {
        return nextIla();
    }

}
