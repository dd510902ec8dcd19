/*
 * Walks a native AttrMap iterator and exposes it as both a Java Iterator and an Iterable that
 * returns itself, so one instance supports a single for-each pass. Each next advances the native
 * cursor and then reads the key and attribute at the new position into a Pair.
 */
package ui.data.common;

import java.util.Iterator;

import ui.utils.collection.couples.Pair;

public class AttrMapIter extends AbstractIter implements java.lang.Iterable, Iterator {
    public AttrMapIter(long cPtr, AttrMap obj) {
        super( cPtr, obj );
    }

    @Override
    public void deleteCObject() {
        attrsi.delete_AttrMapIter( m_cPtr );
    }

    @Override
    public boolean hasNext() {
        return attrsi.AttrMapIter_hasNext( m_cPtr );
    }

    public Pair nextPair() {
        // The cursor must advance before reading, so getKey and getCurrentAttr describe the entry
        // just stepped onto.
        attrsi.AttrMapIter_next( m_cPtr );
        return new Pair( getKey(), getCurrentAttr() );
    }

    /**
     * Calls do nothing, so entries cannot be removed through the iterator.
     */
    @Override
    public void remove() {
        // not supported
    }

    public String getKey() {
        return attrsi.AttrMapIter_getKey( m_cPtr );
    }

    public Attr getCurrentAttr() {
        final long cPtr = attrsi.AttrMapIter_getVal( m_cPtr );
        return new Attr( cPtr );
    }

    @Override
    public Iterator iterator() {
        // Returning itself means a second for-each continues from the current position instead of
        // restarting.
        return this;
    }

    @Override
    public Object next() {
        return nextPair();
    }

}
