/*
 * Steps through a native vector of base items and wraps each native item as a Java BaseItem
 * through ObjectFactory; Deletion.createItemIterator builds one with the list as its pause/resume
 * manager.
 */
package ui.data.model;

import ui.data.rsbi;
import ui.data.common.ListBackedIter;
import ui.data.common.OwnedNativeObject;

public class BaseItemIter extends ListBackedIter
{
    
    public BaseItemIter(long cObject, OwnedNativeObject pauseResumeManager)
    {
        super(cObject, pauseResumeManager);
    }

    
    @Override
    public void deleteCObject()
    {
        rsbi.delete_RSBBaseIter(m_cPtr);
    }

    
    @Override
    public boolean hasNext()
    {
        return rsbi.RSBBaseIter_hasNext(m_cPtr);
    }
    

    
    /**
     * Does nothing, so iterating never removes items from the native vector.
     */
    @Override
    public void remove()
    {
    }

    
    @Override
    public Object next()
    {
        return nextItem();
    }
    
    
    
    /**
     * Get the next item in the list
     * 
     * @return The next item
     */
    public BaseItem nextItem()
    {
        // Advances the native iterator, so check hasNext first.
        return ObjectFactory.wrapBase(rsbi.RSBBaseIter_next(m_cPtr));
    }
}
