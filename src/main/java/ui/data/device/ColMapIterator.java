/*
 * Wraps a native iterator over int key/value pairs: next, hasNext, getKey and getVal each forward
 * to a native call on the same pointer, and delete_ColMapIter releases it.
 */
package ui.data.device;

import ui.data.common.OwnedNativeObject;

class ColMapIterator extends OwnedNativeObject {

    /**
     * The caller picks the ownership flag; PackageMatrix.createColumnNumIterator passes true.
     */
    public ColMapIterator(long cPtr, boolean ownedState) {
        super(cPtr, ownedState);
    }
    
    @Override
    public void deleteCObject() {
        pkg.delete_ColMapIter( m_cPtr );
    }

    public void next() {
        pkg.ColMapIter_next( m_cPtr );
    }

    public boolean hasNext() {
        return pkg.ColMapIter_hasNext( m_cPtr );
    }

    public int getKey() {
        return pkg.ColMapIter_getKey( m_cPtr );
    }
    
    public int getVal() {
        return pkg.ColMapIter_getVal( m_cPtr );    
    }    

}
