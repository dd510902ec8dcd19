package ui.data.power;

import java.util.Iterator;

import ui.data.common.OwnedNativeObject;

/**
 * Raw Iterator over native analysis items. It owns the native iterator, which deleteCObject
 * releases.
 */
public class AnalysisItemIterator extends OwnedNativeObject
    implements Iterator {

    /** ******************************************************************
     m_cPtr is set to point to the native C++ object.
     @param the pointer to the native object.
     ********************************************************************* */
    public AnalysisItemIterator(long cPtr) {
        super(cPtr, false);
    }

    /** ******************************************************************
     Used to clean up the native object
     ********************************************************************* */
    @Override
    public void deleteCObject() {
        // Frees the native iterator. m_cPtr must not be passed to hapwrutilsi after this.
        hapwrutilsi.delete_ItemIter(m_cPtr);
    }

    /** ********************************************************
     Iterator: check if more elements in it
     @return true if more elements, false otherwise
     ********************************************************** */
    @Override
    public boolean hasNext() {
        // Asks the native iterator on every call, so the result follows its current position.
        return hapwrutilsi.ItemIter_hasNext(m_cPtr);
    }

    /** ********************************************************
     Iterator: retrieve the next element
     @return the next analysis item
     ********************************************************** */
    public AnalysisItem nextItem() {
        // There is no end check here, so call this only after hasNext returns true. Each call
        // advances the native iterator, and the returned pointer is wrapped without validation.
        long temp = hapwrutilsi.ItemIter_next(m_cPtr);
        return new AnalysisItem(temp);
    }
    
    /** ********************************************************
     Obligatory by the Iterator interface; does nothing
     ********************************************************** */
    @Override
    public void remove() {
    }
    
    /** ********************************************************
     Obligatory by the Iterator interface
     @return the next analysis item
     ********************************************************** */
    @Override
    public Object next() {
        // Returns Object because the Iterator is raw. nextItem gives an AnalysisItem directly
        // without a cast.
        return this.nextItem();
    }
}
