/*
 * Owned native vector of experiment runs. The native constructor creates it empty, and add fills
 * it by pushing each run's pointer. size and toList each walk a freshly created native iterator,
 * so size costs one full pass over the vector.
 */
package ui.data.experiment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ui.data.common.OwnedNativeObject;
import ui.data.netlist.lhier;

//
// A class for managing ExpRunVector:
//
public class ExperimentRunStepVector extends OwnedNativeObject {

    public ExperimentRunStepVector() {
        super(xperimenti.new_ExpRunVector(),true);
    }

    /**
     * Every element of the collection must be an ExperimentRun; any other type throws
     * ClassCastException partway through the copy.
     */
    public ExperimentRunStepVector(Collection run_step_coll) {
        this();
        for (Iterator run_step_iter = run_step_coll.iterator(); run_step_iter.hasNext();) {
            ExperimentRun run = (ExperimentRun)run_step_iter.next();
            add(run);
        }
    }

    @Override
    public void deleteCObject() {
        xperimenti.delete_ExpRunVector(m_cPtr);
    }

    /**
     * Counts by walking an iterator over the run vector.
     */
    public int size() {
        int count = 0;
        ExpRunIterator run_iter = createIter();
        // A zero native iterator is treated as an empty vector.
        if (run_iter == null)
            return 0;
        while (run_iter.hasNext()) {
            run_iter.nextRun();
            count++;
        }
        return count;
    }

    public ExpRunIterator createIter() {
        long exp_run_iter = xperimenti.ExpRunVector_createIter(m_cPtr);
        if (exp_run_iter == 0)
            return null;
        return new ExpRunIterator(exp_run_iter, this);
    }

    public ArrayList toList() {
        // Builds a new ArrayList holding each run that the native iterator returns, in iteration
        // order.
        ArrayList list = new ArrayList();
        ExpRunIterator run_iter = createIter();
        while (run_iter.hasNext()) {
            ExperimentRun run = run_iter.nextRun();
            list.add(run);
        }
        return list;
    }

    public void add(ExperimentRun run) {
        xperimenti.ExpRunVector_push_back(m_cPtr, run.getCPtr());
    }

}
