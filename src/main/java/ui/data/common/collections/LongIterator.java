/*
 * Forwards hasNext and next to the native long iterator functions in types and hands the parent
 * collection to the base iterator class; remove has an empty body and leaves the collection
 * unchanged.
 */
package ui.data.common.collections;

import java.util.Iterator;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;
import ui.data.common.types;

public class LongIterator extends AbstractIter implements Iterator<Long> {
    public LongIterator(long cPtr, OwnedNativeObject parent) {
        super(cPtr, parent);
    }

    @Override
    public void deleteCObject() {
        types.delete_LongIter(m_cPtr);
    }

    @Override
    public boolean hasNext() {
        return types.LongIter_hasNext(m_cPtr);
    }

    @Override
    public Long next() {
        return types.LongIter_next(m_cPtr);
    }

    @Override
    public void remove() {

    }
}
