package ui.data.model;

import ui.data.rsbi;
import ui.data.common.ListBackedIter;
import ui.data.common.OwnedNativeObject;

/**
 *
 * Iterator over a native port vector
 */
public class PortIterator extends ListBackedIter
{

    public PortIterator(long cObject, OwnedNativeObject pauseResumeManager)
    {
        super(cObject, pauseResumeManager);
    }

    @Override
    public void deleteCObject()
    {
        // Frees the native iterator.
        rsbi.delete_RSBBasePortIter(m_cPtr);
    }

    
    @Override
    public boolean hasNext()
    {
        return rsbi.RSBBasePortIter_hasNext(m_cPtr);
    }
    

    
    @Override
    public void remove()
    {
    }

    @Override
    public Object next()
    {
        // Typed as Object for the iterator contract; returns the same as nextPort.
        return nextPort();
    }

    
    /**
     * Get the next port or null
     * @return The next port or null
     */
    public Attachment nextPort()
    {
        // Each call advances the native cursor and wraps the port in a new object through
        // ObjectFactory.
        return ObjectFactory.wrapPort(rsbi.RSBBasePortIter_next(m_cPtr));
    }
}
