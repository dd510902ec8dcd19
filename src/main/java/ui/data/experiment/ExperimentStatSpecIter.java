/*
 * Owned native iterator over statistic specs, freed through deleteCObject. next delegates to
 * nextStatSpec, which wraps each native pointer without a zero check, so hasNext must be tested
 * first.
 */
package ui.data.experiment;

import java.util.Iterator;

import ui.data.common.OwnedNativeObject;

//
// Experiment statistic type Iterator.
//
public class ExperimentStatSpecIter extends OwnedNativeObject implements Iterator {
    public ExperimentStatSpecIter(long swigCptr) {
        super(swigCptr, true);
    }

    @Override
    public void deleteCObject() {
        xperimenti.delete_ExpStatSpecIter(m_cPtr);
    }

    @Override
    public boolean hasNext() {
        return xperimenti.ExpStatSpecIter_hasNext(m_cPtr);
    }

    public ExperimentStatSpec nextStatSpec() {
        long stat_spec = xperimenti.ExpStatSpecIter_next(m_cPtr);
        return new ExperimentStatSpec(stat_spec);
    }

    @Override
    public void remove() {
        // not implemented
    }

    @Override
    public Object next() {
        return nextStatSpec();
    }
}
