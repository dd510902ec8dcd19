package ui.data.netlist.collections;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;
import ui.data.netlist.CellView;
import ui.data.netlist.lhier;

public class CellviewIter extends AbstractIter {

    public CellviewIter(long ptr, OwnedNativeObject owner) {
        super(ptr, owner);
    }

    public void deleteCObject() {
        lhier.delete_CellviewIter(m_cPtr);
    }

    public CellView nextCellview() {
        // Advances the native cursor and wraps whatever handle it returns, including zero.
        return new CellView(lhier.CellviewIter_next(m_cPtr));
    }

    public boolean hasNext() {
        return lhier.CellviewIter_hasNext(m_cPtr);
    }
}
