/*
 * Owned native iterator over statistics, freed through deleteCObject. next delegates to nextStat,
 * which wraps each native pointer in an ExperimentStat without a zero check, so callers test
 * hasNext first.
 */
package ui.data.experiment;

import java.util.Iterator;

import ui.data.common.OwnedNativeObject;

//
// Experiment statistic Iterator.
//
public class ExperimentStatIter extends OwnedNativeObject implements Iterator {
    public ExperimentStatIter(long swigCptr) {
        super(swigCptr, true);
    }

    @Override
    public void deleteCObject() {
        xperimenti.delete_ExpStatIter(m_cPtr);
    }

    public ExperimentStat nextStat() {
        long stat_cptr = xperimenti.ExpStatIter_next(m_cPtr);
        return new ExperimentStat(stat_cptr);
    }

    @Override
    public boolean hasNext() {
        return xperimenti.ExpStatIter_hasNext(m_cPtr);
    }

    @Override
    public void remove() {
        // not implemented
    }

    @Override
    public Object next() {
        return nextStat();
    }

}
