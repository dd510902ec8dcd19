/*
 * Walks a native solution-instance iterator, turning each element handle into a new SolInstance
 * wrapper. hasNext and next forward directly to the bridge, and deleteCObject releases the native
 * iterator.
 */
package ui.data.netlist.solinst;

import ui.data.common.ListBackedIter;
import ui.data.common.OwnedNativeObject;
import ui.data.netlist.soldbi;

public class SolInstIter extends ListBackedIter {

    public SolInstIter(long cPtr, OwnedNativeObject owner) {
        super(cPtr, owner);
    }

    @Override
    public void deleteCObject() {
        soldbi.delete_MESolutionInstIter(m_cPtr);
    }

    @Override
    public boolean hasNext() {
        return soldbi.MESolutionInstIter_hasNext(m_cPtr);
    }

    /**
     * Left empty, so a caller using Iterator.remove sees neither a change to the underlying vector
     * nor an exception.
     */
    @Override
    public void remove() {
    }

    @Override
    public Object next() {
        return nextSolInst();
    }

    public SolInstance nextSolInst() {
        return new SolInstance(soldbi.MESolutionInstIter_next(m_cPtr));
    }
}
