/*
 * Walks a native sequence of ExperimentFlow objects through the standard Iterator interface.
 * hasNext and nextStep each call the native iterator at m_cPtr, and next returns nextStep's result
 * untyped. deleteCObject releases the native iterator.
 */
package ui.data.experiment;

import java.util.Iterator;
import ui.data.common.OwnedNativeObject;

public class ExpFlowIter extends OwnedNativeObject implements Iterator {

    public ExpFlowIter(long cPtr) {
        super(cPtr, true);
    }

    @Override
    public void deleteCObject() {
        xperimenti.delete_ExpFlowIter(m_cPtr);
    }

    /**
     * The empty body means removing through this iterator leaves the native sequence untouched.
     */
    @Override
    public void remove() {
    }

    @Override
    public boolean hasNext() {
        return xperimenti.ExpFlowIter_hasNext(m_cPtr);
    }

    @Override
    public Object next() {
        return nextStep();
    }

    public ExperimentFlow nextStep() {
        long cPtr = xperimenti.ExpFlowIter_next(m_cPtr);
        return new ExperimentFlow(cPtr);
    }

}
