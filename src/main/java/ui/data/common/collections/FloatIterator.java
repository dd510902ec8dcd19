/*
 * Forwards hasNext and next to the native float iterator functions in types and hands its parent
 * collection to the base iterator class; remove has an empty body and leaves the collection
 * unchanged.
 */
package ui.data.common.collections;

import java.util.Iterator;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;
import ui.data.common.types;

public class FloatIterator extends AbstractIter implements Iterator<Float> {
    public FloatIterator(long cPtr, OwnedNativeObject parent) {
        super(cPtr, parent);
    }

    @Override
    public void deleteCObject() {
        types.delete_FloatIter(m_cPtr);
    }

    @Override
    public boolean hasNext() {
        return types.FloatIter_hasNext(m_cPtr);
    }

    @Override
    public Float next() {
        return types.FloatIter_next(m_cPtr);
    }

    @Override
    public void remove() {

    }
}
