/*
 * Owned native iterator over per-step option sets, freed through deleteCObject. next delegates to
 * nextOptions, which wraps each native pointer without a zero check. ExperimentStrategy walks it
 * to build its option-pair lists.
 */
package ui.data.experiment;

import java.util.Iterator;

import ui.data.common.OwnedNativeObject;

public class FlowStepOptionsIter extends OwnedNativeObject implements Iterator {
    public FlowStepOptionsIter(long swigCptr) {
        super(swigCptr, true);
    }

    @Override
    public void deleteCObject() {
        xperimenti.delete_FlowStepOptsIter(m_cPtr);
    }

    public ExpFlowStepOptions nextOptions() {
        long options = xperimenti.FlowStepOptsIter_next(m_cPtr);
        return new ExpFlowStepOptions(options);
    }

    /**
     * remove is not implemented
     */
    @Override
    public void remove() {
    }

    @Override
    public boolean hasNext() {
        return xperimenti.FlowStepOptsIter_hasNext(m_cPtr);
    }

    @Override
    public Object next() {
        return nextOptions();
    }
}
