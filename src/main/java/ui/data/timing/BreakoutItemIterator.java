/*
 * Wraps a native iterator over breakout items and forwards hasNext and next to the timingi
 * bindings on the held pointer; each next builds a new BreakoutItem around the returned native
 * pointer.
 */
package ui.data.timing;

import java.util.Iterator;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;

public class BreakoutItemIterator extends AbstractIter implements Iterator {


    /**
     * The owner goes to the base class with the pointer; BreakoutItemVector passes itself as owner
     * when it creates one.
     */
    public BreakoutItemIterator( long cPtr, OwnedNativeObject owner ) {
        super( cPtr, owner );
    }

    @Override
    public void deleteCObject() {
        // Frees the native iterator itself, not the items it walks.
        timingi.delete_BreakoutItemItr( m_cPtr );
    }

    @Override
    public boolean hasNext() {
        return timingi.BreakoutItemItr_hasNext( m_cPtr );
    }

    public BreakoutItem nextItem() {
        return new BreakoutItem( timingi.BreakoutItemItr_next( m_cPtr ) );
    }

    @Override
    public void remove() {

    }

    @Override
    public Object next() {
        return this.nextItem();
    }
}
