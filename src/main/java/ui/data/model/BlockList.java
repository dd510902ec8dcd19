package ui.data.model;

import java.util.ArrayList;

import ui.data.rsbi;
import ui.data.common.Iterable;
import ui.data.common.collections.IterableBase;

/**
 *
 * Wrapper for a native bus interface vector
 */
public class BlockList extends IterableBase
{

    /**
     * isMine says whether this wrapper owns, and so frees, the native vector.
     */
    public BlockList (long cObject, boolean isMine)
    {
        super(cObject, isMine);
    }

    
    /**
     * Creates a new C++ object
     */
    public BlockList ()
    {
        // Owns the newly created native vector.
        super(rsbi.new_RSBBaseBifVector(), true);
    }

    
    @Override
    public void deleteCObject()
    {
        rsbi.delete_RSBBaseBifVector(m_cPtr);
    }

    
    /**
     * Returns the number of elements in this list
     * @return The number of elements in this list
     */
    public int size()
    {
        return rsbi.RSBBaseBifVector_size(m_cPtr);
    }

    
    /**
     * Creates an iterator object for this list
     * @return An iterator object for this list
     */
    public InterfacePathIterator createBifIterator()
    {
        long listIter = rsbi.RSBBaseBifVector_createIter(m_cPtr);
        // A zero native iterator gives null. Otherwise this list is passed to the iterator as its
        // pause/resume manager.
        if (listIter == 0) return null;
        else return new InterfacePathIterator (listIter, this);
    }
    
    
    
    /**
     * Adds a bus interface to this list.
     * @param item The interface to add
     */
    public void addInterface(Interface item)
    {
        // Pushes item.getAbstrCPtr(), unlike Deletion, which stores base pointers.
        rsbi.RSBBaseBifVector_push_back(m_cPtr, item.getAbstrCPtr());
    }
    
    
    
    @Override
    public Iterable createIterator()
    {
        return createBifIterator();
    }

    
    
    /**
     * Get this BlockList as a java list
     * @return The bus interfaces of this list
     */
    public ArrayList toList()
    {
        ArrayList portList = new ArrayList();
        
        InterfacePathIterator iter = createBifIterator();
        while (iter.hasNext())
        {
            portList.add(iter.nextBusInterface());
        }
        
        return portList;
    }
}
