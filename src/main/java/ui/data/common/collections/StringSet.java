/*
 * Holds strings in a native set with no add method here; reads go through createIter, which gives
 * null when the native side returns a zero iterator pointer. list() copies the strings into an
 * ArrayList and returns an empty list in that null case.
 */
package ui.data.common.collections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ui.data.common.OwnedNativeObject;
import ui.data.common.types;

public class StringSet extends OwnedNativeObject implements Iterable<String> {
    public StringSet() {
        super(types.new_StringSet(), true );
    }

    public StringIterator createIter() {
        long stringIterCPtr = types.StringSet_createIter(getCPtr());
        return stringIterCPtr != 0 ? new StringIterator(stringIterCPtr, this) : null;
    }

    public int size() {
        return types.StringSet_size( getCPtr() );
    }

    public List list()
    {
        List list = new ArrayList();
        StringIterator iter = createIter();
        if ( iter != null ) {
            while ( iter.hasNext() ) {
                list.add( iter.next() );
            }
        }

        return list;
    }

    public void deleteCObject()
    {
        types.delete_StringSet( getCPtr() );
    }

    public Iterator<String> iterator() {
        return createIter();
    }

}
