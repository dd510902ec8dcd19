/*
 * Wraps a native vector of solution instances for use as an IterableBase. The no-argument
 * constructor allocates a new vector and marks it owned; the two-argument one adopts an existing
 * handle with the ownership given. Reading goes through createIter, which passes this vector to
 * each iterator as its owner; toList drains a fresh iterator into an ArrayList, so the vector can
 * be read again later.
 */
package ui.data.netlist.solinst;

import java.util.ArrayList;

import ui.data.common.LabelSelectable;
import ui.data.common.collections.IterableBase;
import ui.data.netlist.soldbi;

public class SolInstVector extends IterableBase {

    public SolInstVector(long cPtr, boolean owned) {
        super(cPtr, owned);
    }

    public SolInstVector() {
        super(soldbi.new_MESolutionInstVector(), true);
    }

    @Override
    public void deleteCObject() {
        soldbi.delete_MESolutionInstVector(m_cPtr);
    }

    @Override
    public LabelSelectable createIterator() {
        return createIter();
    }

    public int size() {
        return soldbi.MESolutionInstVector_size(m_cPtr);
    }

    public SolInstIter createIter() {
        long inst = soldbi.MESolutionInstVector_createIter(m_cPtr);
        // A zero iterator handle from the bridge is turned into null instead of an iterator
        // wrapping a zero pointer.
        if( inst == 0 ) {
            return null;
        }
        return new SolInstIter(inst, this);
    }

    public ArrayList toList() {
        ArrayList list = new ArrayList();
        SolInstIter iterator = createIter();
        while (iterator.hasNext()) {
            list.add(iterator.nextSolInst());
        }
        return list;
    }

    public void pushBack(SolInstance solInstance) {
        soldbi.MESolutionInstVector_push_back(m_cPtr, solInstance.getCPtr());
    }
}
