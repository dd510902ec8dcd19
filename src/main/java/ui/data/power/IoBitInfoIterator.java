package ui.data.power;

import java.util.Iterator;

import ui.data.common.OwnedNativeObject;

/**
 * Raw Iterator over native IO bit entries. It owns the native iterator and frees it in
 * deleteCObject.
 */
public class IoBitInfoIterator extends OwnedNativeObject
    implements Iterator {

    /** ******************************************************************
     m_cPtr is set to point to the native C++ object.
     @param the pointer to the native object.
     ********************************************************************* */
    public IoBitInfoIterator(long cPtr) {
        super(cPtr, false);
    }

    /** ******************************************************************
     Used to clean up the native object
     ********************************************************************* */
    @Override
    public void deleteCObject() {
        // Releases the native iterator. m_cPtr must not reach hapwrutilsi after this.
        hapwrutilsi.delete_IOBitInfoIter(m_cPtr);
    }

    /** ********************************************************
     Iterator: check if more elements in it
     @return true if more elements, false otherwise
     ********************************************************** */
    @Override
    public boolean hasNext() {
        // Asks the native iterator each time, so the answer follows its current position.
        return hapwrutilsi.IOBitInfoIter_hasNext(m_cPtr);
    }

    /** ********************************************************
     Iterator: retrieve the next IoBit object
     @return the next IoBit object
     ********************************************************** */
    public IoBitInfo nextIoBit() {
        // Call this only after hasNext returns true. Each call advances the native iterator and
        // wraps the returned pointer as it is.
        return new IoBitInfo(hapwrutilsi.IOBitInfoIter_next(m_cPtr));
    }

    /** ********************************************************
     Obligatory by the Iterator interface; does nothing
     ********************************************************** */
    @Override
    public void remove() {
    }
    
    /** ********************************************************
     Obligatory by the Iterator interface
     @return the next IoBit object
     ********************************************************** */
    @Override
    public Object next() {
        // Returns Object because the Iterator is raw. nextIoBit gives the typed result without a
        // cast.
        return this.nextIoBit();
    }
}
