/*
 * Owned native iterator over a run's steps. Each step it yields is wrapped with the run given at
 * construction, and the native iterator is freed through deleteCObject.
 */
package ui.data.experiment;

import ui.data.common.NativeIter;

//
// Iterator for ExpRunSteps
//
public class ExperimentRunStepIter extends NativeIter {
    private ExperimentRun m_run;

    public ExperimentRunStepIter(long swigCptr, ExperimentRun run) {
        super(swigCptr, true);
        m_run = run;
    }

    @Override
    public void deleteCObject() {
        xperimenti.delete_ExpRunStepIter(m_cPtr);
    }

    public ExperimentRunStep nextRunStep() {
        long run_step = xperimenti.ExpRunStepIter_next(m_cPtr);
        // Call hasNext first, because the pointer is wrapped without a zero check.
        return new ExperimentRunStep(run_step, m_run);
    }

    @Override
    public boolean hasNext() {
        return xperimenti.ExpRunStepIter_hasNext(m_cPtr);
    }

    @Override
    public Object next() {
        return nextRunStep();
    }

}
