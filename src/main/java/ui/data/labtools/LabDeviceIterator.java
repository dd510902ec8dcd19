/*
 * Iterates native devices through a native iterator handle, wrapping each pointer in a new
 * LabDevice; next delegates to nextDevice, and deleteCObject frees the handle.
 */
package ui.data.labtools;

import java.util.Iterator;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;

public class LabDeviceIterator extends AbstractIter implements Iterator
{

    LabDeviceIterator(long cptr, OwnedNativeObject owner)
    {
        super(cptr, owner);
    }

    public void deleteCObject()
    {
        lthwdatai.delete_HWDeviceIter(m_cPtr);
    }

    public boolean hasNext()
    {
        return lthwdatai.HWDeviceIter_hasNext(m_cPtr);
    }

    public LabDevice nextDevice()
    {
        // The wrapper is created around whatever pointer the native call returns, without a zero
        // check.
        return new LabDevice(lthwdatai.HWDeviceIter_next(m_cPtr));
    }

    public void remove()
    {
    }

    public Object next()
    {
        return nextDevice();
    }

}
