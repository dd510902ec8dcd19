/*
 * Steps through a native collection of booleans by forwarding hasNext and next to types, handing
 * the parent collection to the base iterator class; next and nextBoolean return the same value.
 */
package ui.data.common.collections;

import java.util.Iterator;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;
import ui.data.common.types;

public class BooleanIterator extends AbstractIter implements Iterator<Boolean>
{
    public BooleanIterator(long cPtr, BooleanList list) {
        super(cPtr, list);
    }

    public BooleanIterator(long cPtr, OwnedNativeObject parent) {
        super(cPtr, parent);
    }

    @Override
    public void deleteCObject() {
        types.delete_BooleanIter(m_cPtr);
    }

    @Override
    public boolean hasNext() {
        return types.BooleanIter_hasNext(m_cPtr);
    }

    @Override
    public Boolean next() {
        return nextBoolean();
    }

    /**
     * Empty body: the native collection is left unchanged.
     */
    @Override
    public void remove() {

    }

    public Boolean nextBoolean() {
        return types.BooleanIter_next(m_cPtr);
    }

}
