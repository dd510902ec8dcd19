package ui.data.model;

import java.util.ArrayList;
import java.util.Collection;

import ui.data.rsbi;
import ui.data.Selectable;
import ui.data.common.Iterable;
import ui.data.common.ListBackedIter;
import ui.data.common.collections.IterableBase;

/**
 *
 * 
 * Wrapper around a native vector of base items
 */
public class Deletion extends IterableBase
{
    /**
     * isMine says whether this wrapper owns, and so frees, the native vector.
     */
    public Deletion (long cObject, boolean isMine)
    {
        super(cObject, isMine);
    }

    
    /**
     * Creates a new C++ object
     */
    public Deletion ()
    {
        super(rsbi.new_RSBBaseVector(), true);
    }

    
    /**
     * Insert the items found in the collection to this list. Only items that are
     * sub-classes of BaseItem will get in!
     * @param coll The collection of selectables to add
     */
    public void addAll(Collection coll)
    {
        // Unchecked cast: an element that is not a Selectable throws ClassCastException here.
        // Selectables that are not BaseItem are skipped silently.
        for (Selectable item : (Collection<Selectable>) coll)
        {
            if (item instanceof BaseItem)
                addItem((BaseItem)item);
        }
    }
    
    
    
    @Override
    public void deleteCObject()
    {
        rsbi.delete_RSBBaseVector(m_cPtr);
    }
    

    /**
     * Gets the number of items in this list
     * @return The number of items in this list
     */
    public int size()
    {
        return rsbi.RSBBaseVector_size(m_cPtr);
    }

    
    
    /**
     *
     * Creates a C++ iterator from this list
     * @return The iterator, or null
     */
    public ListBackedIter createItemIterator()
    {
        long listIter = rsbi.RSBBaseVector_createIter(m_cPtr);
        // A zero native iterator gives null. Otherwise this list is passed to the iterator as its
        // pause/resume manager.
        if (listIter == 0) return null;
        else return new BaseItemIter (listIter, this);
    }
    
    /**
     * Adds a C++ item to this list
     * @param item The item to add
     */
    public void addItem(BaseItem item)
    {
        // Stores the base pointer, so ports, interfaces and other BaseItem subtypes can share this
        // one vector.
        rsbi.RSBBaseVector_push_back(m_cPtr, item.getBaseCPtr());
    }
    
    
    /**
     *
     * Get this list as an {@link java.util.ArrayList}
     * @return The items of this list
     */
    public ArrayList toList()
    {
        return createItemIterator().toList();
    }
    
    
    @Override
    public Iterable createIterator()
    {
        // The generic iterator is the same BaseItemIter that createItemIterator returns.
        return createItemIterator();
    }
}
