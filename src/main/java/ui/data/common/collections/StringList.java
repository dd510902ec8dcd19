/*
 * Holds strings in a native list that grows only at the front; addAll reverses a copy of its input
 * before pushing each string, and toString and toStringArray read back through a fresh
 * StringIterator.
 */
package ui.data.common.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import ui.data.common.OwnedNativeObject;
import ui.data.common.types;

public class
        StringList extends OwnedNativeObject {
    public StringList(long cPtr, boolean cMemOwn) {
        super(cPtr, cMemOwn);
    }

    public StringList() {
        super(types.new_StringList(), true);
    }

    public StringList( Collection collection )
    {
        this();
        addAll( collection );
    }

    public void deleteCObject() {
        types.delete_StringList(m_cPtr);
    }

    public StringIterator createIter() {
        long iterPtr = types.StringList_createIter(m_cPtr);
        StringIterator it = new StringIterator(iterPtr, this);
        return it;
    }

    public void pushFront(String s) {
        types.StringList_push_front(m_cPtr, s);
    }

    /**
     * Separates strings with single spaces and adds none after the last, since hasNext is checked
     * again after each append; for example, a and b give "a b".
     */
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        StringIterator iter = createIter();
        while (iter.hasNext()) {
            sb.append( iter.next() );
            if ( iter.hasNext() ) {
                sb.append( " " );
            }
        }

        return sb.toString();
    }

    /**
     * Works on a reversed copy, so the caller's collection is not reordered; [a, b, c] is pushed
     * as c, then b, then a. Each element is cast to String.
     */
    public void addAll( Collection collection )
    {
        ArrayList arrayList = new ArrayList( collection );
        Collections.reverse( arrayList );
        Iterator iter = arrayList.iterator();
        while ( iter.hasNext() ) {
            String s = (String)iter.next();
            pushFront( s );
        }
    }

    public boolean isEmpty()
    {
        return size() == 0;
    }

    public int size()
    {
        int sz = types.StringList_size(m_cPtr);
        return sz;
    }

    /**
     * Sizes the array from the native count, which must match the number of strings the iterator
     * yields.
     */
    public String[] toStringArray() {
        String[] array = new String[ size() ];

        int idx = 0;
        StringIterator it = createIter();
        while ( it.hasNext() ) {
            array[ idx++ ] = it.next();
        }
        return array;
    }

}
