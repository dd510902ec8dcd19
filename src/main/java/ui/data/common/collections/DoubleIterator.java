/*
 * Steps through a native list of doubles by forwarding hasNext and next to types; next just
 * returns nextDouble, and the parent passed in goes to the base iterator class.
 */
package ui.data.common.collections;

import java.util.Iterator;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;
import ui.data.common.types;

public class DoubleIterator extends AbstractIter implements Iterator<Double>
{
    public DoubleIterator(long cPtr, DoubleList list) {
        super(cPtr, list);
    }

    public DoubleIterator(long cPtr, OwnedNativeObject parent) {
        super(cPtr, parent);
    }

    @Override
    public void deleteCObject() {
        types.delete_DoubleIter(m_cPtr);
    }

    @Override
    public boolean hasNext() {
        return types.DoubleIter_hasNext(m_cPtr);
    }

    @Override
    public Double next() {
        return nextDouble();
    }

    /**
     * Empty body: the native list is left unchanged.
     */
    @Override
    public void remove() {

    }

    public Double nextDouble() {
        return types.DoubleIter_next(m_cPtr);
    }

}
