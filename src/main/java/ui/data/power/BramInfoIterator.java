package ui.data.power;

import java.util.Iterator;

import ui.data.common.OwnedNativeObject;

/**
 * Raw Iterator over native BRAM entries. It owns the native iterator, which is released by
 * deleteCObject.
 */
public class BramInfoIterator extends OwnedNativeObject
    implements Iterator {

    /** ******************************************************************
     m_cPtr is set to point to the native C++ object.
     @param the pointer to the native object.
     ********************************************************************* */
    public BramInfoIterator(long cPtr) {
        super(cPtr, false);
    }

    /** ******************************************************************
     Used to clean up the native object
     ********************************************************************* */
    @Override
    public void deleteCObject() {
        // Frees the native iterator, after which m_cPtr must not be passed to hapwrutilsi again.
        hapwrutilsi.delete_BramInfoIter(m_cPtr);
    }

    /** ********************************************************
     Iterator: check if more elements in it
     @return true if more elements, false otherwise
     ********************************************************** */
    @Override
    public boolean hasNext() {
        // The answer comes from the native iterator each time, so it reflects that iterator's
        // current position.
        return hapwrutilsi.BramInfoIter_hasNext(m_cPtr);
    }

    /** ********************************************************
     Iterator: retrieve the next BramInfo object
     @return the next BramInfo object
     ********************************************************** */
    public BramInfo nextBram() {
        // Call this only after hasNext returns true. Each call advances the native iterator and
        // wraps whatever pointer comes back, without any check.
        return new BramInfo(hapwrutilsi.BramInfoIter_next(m_cPtr));
    }

    /** ********************************************************
     Obligatory by the Iterator interface; does nothing
     ********************************************************** */
    @Override
    public void remove() {
    }
    
    /** ********************************************************
     Obligatory by the Iterator interface
     @return the next BramInfo object
     ********************************************************** */
    @Override
    public Object next() {
        // Returns Object because the Iterator is raw. Use nextBram to get a typed BramInfo without
        // a cast.
        return this.nextBram();
    }

}
