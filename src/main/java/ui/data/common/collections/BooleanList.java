/*
 * Holds booleans in a native list whose add calls the native push_front; size asks the native side
 * directly, while createIter builds a BooleanIterator bound to this list, which toBooleanArray
 * uses to copy the elements out.
 */
package ui.data.common.collections;

import java.util.Collection;

import ui.data.common.OwnedNativeObject;
import ui.data.common.types;

public class BooleanList extends OwnedNativeObject
{
    public BooleanList(long cPtr, boolean cMemOwn) {
        super(cPtr, cMemOwn);
    }

    public BooleanList() {
        super(types.new_BooleanList(), true);
    }

    /**
     * Each element is cast to Boolean, so an element of another type throws ClassCastException
     * after the earlier elements were already added.
     */
    public BooleanList(Collection list) {
        this();
        for (Object obj : list) {
            add((Boolean) obj);
        }
    }

    @Override
    public void deleteCObject() {
        types.delete_BooleanList(m_cPtr);
    }

    public BooleanIterator createIter() {
        long iterPtr = types.BooleanList_createIter(m_cPtr);
        BooleanIterator it = new BooleanIterator(iterPtr, this);
        return it;
    }

    public void add(Boolean o) {
        types.BooleanList_push_front(m_cPtr, o);
    }

    public int size() {
        return types.BooleanList_size(m_cPtr);
    }

    /**
     * Sizes the array from size() before iterating, so the native count and the number of values
     * the iterator yields must agree.
     */
    public boolean[] toBooleanArray() {
        boolean[] array = new boolean[size()];

        int idx = 0;
        BooleanIterator iter = createIter();
        while (iter.hasNext()) {
            array[idx++] = iter.nextBoolean();
        }
        return array;
    }
}
