/*
 * Owned native iterator over strategies, offering only hasNext and nextStrategy rather than
 * java.util.Iterator. Each strategy is wrapped without a zero check, and the native iterator is
 * freed through deleteCObject.
 */
package ui.data.experiment;

import ui.data.common.OwnedNativeObject;

/**
 *
 * For iterating ExpStrategy
 *
 */
public class ExperimentStrategyIter extends OwnedNativeObject {
    public ExperimentStrategyIter(long swigCptr) {
        super(swigCptr, true);
    }

    @Override
    public void deleteCObject() {
        xperimenti.delete_ExpStrategyIter(m_cPtr);
    }

    public ExperimentStrategy nextStrategy() {
        long strategy = xperimenti.ExpStrategyIter_next(m_cPtr);
        return new ExperimentStrategy(strategy);
    }

    public boolean hasNext() {
        return xperimenti.ExpStrategyIter_hasNext(m_cPtr);
    }
}
