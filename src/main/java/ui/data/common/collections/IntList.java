/*
 * Holds ints in a native list whose add calls the native push_front; size, contains and toArray
 * each walk a new IntIterator rather than asking the native side for a count.
 */
package ui.data.common.collections;

import java.util.Collection;

import ui.data.common.OwnedNativeObject;
import ui.data.common.types;

public class IntList extends OwnedNativeObject
{
    public IntList(long cPtr, boolean cMemOwn) {
        super(cPtr, cMemOwn);
    }

    public IntList() {
        super(types.new_IntList(), true);
    }

    /**
     * Each element is cast to Integer; a non-Integer element throws ClassCastException after the
     * earlier ones were added.
     */
    public IntList(Collection list) {
        this();
        for (Object obj : list) {
            add((Integer) obj);
        }
    }

    @Override
    public void deleteCObject() {
        types.delete_IntList(m_cPtr);
    }

    public IntIterator createIter() {
        long iterPtr = types.IntList_createIter(m_cPtr);
        IntIterator it = new IntIterator(iterPtr, this);
        return it;
    }

    public void add(Integer o) {
        types.IntList_push_front(m_cPtr, o);
    }

    /**
     * The Integer from next is unboxed, so values are compared; an empty list gives false.
     */
    public boolean contains(int o) {
        IntIterator it = createIter();
        while (it.hasNext()) {
            if (it.next() == o) {
                return true;
            }
        }
        return false;
    }

    public int size() {
        int size = 0;
        IntIterator it = createIter();

        while (it.hasNext()) {
            it.next();
            size++;
        }
        return size;
    }

    /**
     * Package-private; counts with one pass through size() and fills the array with a second.
     */
    int[] toArray() {
        int[] array = new int[size()];

        int idx = 0;
        IntIterator iter = createIter();
        while (iter.hasNext()) {
            array[idx++] = iter.next();
        }
        return array;
    }
}
