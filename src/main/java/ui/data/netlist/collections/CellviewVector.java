package ui.data.netlist.collections;

import ui.data.common.OwnedNativeObject;
import ui.data.netlist.CellView;
import ui.data.netlist.lhier;

public class CellviewVector extends OwnedNativeObject  {

    public CellviewVector() {
        // This is the only constructor, so every instance allocates its own vector and passes true
        // as the owner flag.
        super(lhier.new_CellviewVector(), true);
    }

    public void deleteCObject() {
        lhier.delete_CellviewVector(m_cPtr);
    }

    public int size() {
        return lhier.CellviewVector_size(m_cPtr);
    }
    public boolean isEmpty() {
        return size() == 0;
    }

    public void pushBack(CellView c) {
        // Appends the handle of c, so c must not be null.
        lhier.CellviewVector_push_back(m_cPtr, c.getCPtr());
    }

    public CellviewIter createIter() {
        long iter_cptr = lhier.CellviewVector_createIter(m_cPtr);
        return new CellviewIter(iter_cptr, this);
    }
}
