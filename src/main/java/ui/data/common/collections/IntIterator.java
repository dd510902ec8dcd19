/*
 * Forwards hasNext and next to the native int iterator functions in types and hands the parent
 * collection to the base iterator class; remove has an empty body, so the collection is left
 * unchanged.
 */
package ui.data.common.collections;

import java.util.Iterator;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;
import ui.data.common.types;

public class IntIterator extends AbstractIter implements Iterator<Integer> {
    public IntIterator(long cPtr, OwnedNativeObject parent) {
        super(cPtr, parent);
    }

    @Override
    public void deleteCObject() {
        types.delete_IntIter(m_cPtr);
    }

    @Override
    public boolean hasNext() {
        return types.IntIter_hasNext(m_cPtr);
    }

    @Override
    public Integer next() {
        return types.IntIter_next(m_cPtr);
    }

    @Override
    public void remove() {
    }

}
