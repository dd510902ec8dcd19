package ui.data.model;

import java.util.ArrayList;

import ui.data.rsbi;
import ui.data.common.Iterable;
import ui.data.common.collections.IterableBase;

/**
 *
 * Wrapper for a native port vector
 */
public class InterfaceNetList extends IterableBase
{
    /**
     * isMine says whether this wrapper owns, and so frees, the native vector.
     */
    public InterfaceNetList (long cObject, boolean isMine)
    {
        super(cObject, isMine);
    }

    
    /**
     * Creates a new C++ object
     */
    public InterfaceNetList ()
    {
        // Owns the newly created native vector.
        super(rsbi.new_RSBBasePortVector(), true);
    }

    @Override
    public void deleteCObject()
    {
        rsbi.delete_RSBBasePortVector(m_cPtr);
    }

    /**
     * Gets the number of ports in this list
     * 
     * @return The number of ports in this list
     */
    public int size()
    {
        return rsbi.RSBBasePortVector_size(m_cPtr);
    }

    /**
     * Creates a C++ iterator from this list
     * 
     * @return The iterator, or null
     */
    public PortIterator createPortIterator()
    {
        long listIter = rsbi.RSBBasePortVector_createIter(m_cPtr);
        // A zero native iterator gives null. Otherwise this list is passed to the iterator as its
        // pause/resume manager.
        if (listIter == 0) return null;
        else return new PortIterator (listIter, this);
    }
    
    /**
     * Adds a C++ port to this list
     * @param item The port to add
     */
    public void addPort(Attachment item)
    {
        // Pushes item.getAbstrCPtr(), not the base pointer that Deletion stores.
        rsbi.RSBBasePortVector_push_back(m_cPtr, item.getAbstrCPtr());
    }
    
    
     /**
     * Clears the ports in the list
     * 
     */
    public void clear()
    {
        // Empties the native vector in place; the wrapper and its ownership stay the same.
        rsbi.RSBBasePortVector_clear(m_cPtr);
    }

    @Override
    public Iterable createIterator()
    {
        return createPortIterator();
    }

    
    
    /**
     * Get this list as an {@link java.util.ArrayList}
     * @return The ports of this list
     */
    public ArrayList getPorts()
    {
        // Builds a new list in native iteration order on every call.
        ArrayList pathList = new ArrayList();
        
        PortIterator iter = createPortIterator();
        while (iter.hasNext())
        {
            pathList.add(iter.nextPort());
        }
        
        return pathList;
    }
}
