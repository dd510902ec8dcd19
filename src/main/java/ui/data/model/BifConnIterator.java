/*
 * Steps through a native list of interface connections, wrapping each element from the native next
 * call in a new InterfaceNet. next delegates to nextConnection, the owner object is handed to the
 * base class, and remove does nothing.
 */
package ui.data.model;

import ui.data.common.ListBackedIter;
import ui.data.common.OwnedNativeObject;
import ui.data.rsbi;

public class BifConnIterator extends ListBackedIter
{
    public BifConnIterator(long cPtr, OwnedNativeObject owner)
    {
        super(cPtr, owner);
    }


    @Override
    public void deleteCObject()
    {
        rsbi.delete_RSBBifConnIter(m_cPtr);
    }


    @Override
    public boolean hasNext()
    {
        return rsbi.RSBBifConnIter_hasNext(m_cPtr);
    }


    public InterfaceNet nextConnection()
    {
        return new InterfaceNet(rsbi.RSBBifConnIter_next(m_cPtr));
    }


    @Override
    public void remove()
    {
        //cannot remove elements here.
    }


    @Override
    public Object next()
    {
        return nextConnection();
    }
}
