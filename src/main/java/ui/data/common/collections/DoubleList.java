/*
 * Holds doubles in a native list whose add calls the native push_front. Unlike the boolean list,
 * size is derived by walking a new iterator, and toArray copies the elements into a primitive
 * array.
 */
package ui.data.common.collections;

import java.util.Collection;

import ui.data.common.OwnedNativeObject;
import ui.data.common.types;

public class DoubleList extends OwnedNativeObject
{
    public DoubleList(long cPtr, boolean cMemOwn) {
        super(cPtr, cMemOwn);
    }

    public DoubleList() {
        super(types.new_DoubleList(), true);
    }

    public DoubleList(Collection list) {
        this();
        for (Object obj : list) {
            add((Double) obj);
        }
    }

    @Override
    public void deleteCObject() {
        types.delete_DoubleList(m_cPtr);
    }

    public DoubleIterator createIter() {
        long iterPtr = types.DoubleList_createIter(m_cPtr);
        DoubleIterator it = new DoubleIterator(iterPtr, this);
        return it;
    }

    public void add(Double o) {
        types.DoubleList_push_front(m_cPtr, o);
    }

    /**
     * Counts by exhausting a new iterator, so each call costs a full pass; an empty list gives 0.
     */
    public int size() {
        int size = 0;
        DoubleIterator it = createIter();

        while (it.hasNext()) {
            it.next();
            size++;
        }
        return size;
    }

    /**
     * Makes two passes: one inside size() to size the array and one to fill it.
     */
    public double[] toArray() {
        double[] array = new double[size()];

        int idx = 0;
        DoubleIterator iter = createIter();
        while (iter.hasNext()) {
            array[idx++] = iter.nextDouble();
        }
        return array;
    }

}
