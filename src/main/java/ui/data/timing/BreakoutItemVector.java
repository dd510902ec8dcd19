/*
 * Java handle on a native vector of breakout items. Items are appended by their native pointer and
 * counted on the native side. The vector is walked through a BreakoutItemIterator that names this
 * vector as its owner.
 */
package ui.data.timing;

import ui.data.common.OwnedNativeObject;

public class BreakoutItemVector extends OwnedNativeObject {

    /**
     * Wraps an existing native vector and passes false as the base-class flag, while the
     * no-argument constructor allocates a new vector and passes true.
     */
    public BreakoutItemVector( long cPtr ) {
        super( cPtr, false );
    }

    public BreakoutItemVector() {
        super( timingi.new_BreakoutItemVector(), true );
    }

    @Override
    public void deleteCObject() {
        timingi.delete_BreakoutItemVector( m_cPtr );
    }

    public int size() {
        return timingi.BreakoutItemVector_size( m_cPtr );
    }

    public boolean isEmpty() {
        return this.size() == 0;
    }

    public BreakoutItemIterator createIterator() {
        long ptr = timingi.BreakoutItemVector_createIter( m_cPtr );
        // A zero pointer from the native side yields null instead of an iterator.
        return ptr == 0 ? null : new BreakoutItemIterator( ptr, this );
    }

    public void addItem( BreakoutItem item ) {
        timingi.BreakoutItemVector_push_back( this.m_cPtr, item.getCPtr() );
    }
}
