package ui.data.model;

import ui.data.rsbi;
import ui.data.common.ListBackedIter;
import ui.data.common.OwnedNativeObject;

/**
 *
 * Iterator over a native bus interface vector
 */
public class InterfacePathIterator extends ListBackedIter
{

    public InterfacePathIterator(long cObject, OwnedNativeObject pauseResumeManager)
    {
        super(cObject, pauseResumeManager);
    }

    
    @Override
    public void deleteCObject()
    {
        // Frees the native iterator.
        rsbi.delete_RSBBaseBifIter(m_cPtr);
    }

    
    @Override
    public boolean hasNext()
    {            
        return rsbi.RSBBaseBifIter_hasNext(m_cPtr);
    }

    
    @Override
    public void remove()
    {
    }

    
    @Override
    public Object next()
    {
        // Typed as Object for the iterator contract; returns the same as nextBusInterface.
        return nextBusInterface();
    }
    
    
    
    
    
    /**
     * Get the next bus interface in the list
     * 
     * @return The next bus interface
     */
    public Interface nextBusInterface()
    {
        // Each call advances the native cursor and wraps the result in a new object through
        // ObjectFactory.
        return ObjectFactory.wrapBif(rsbi.RSBBaseBifIter_next(m_cPtr));
    }
}
