package ui.data.netlist.collections;

import java.util.Iterator;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;
import ui.data.netlist.InstTerm;
import ui.data.netlist.lhier;

public class InstTermIter extends AbstractIter implements Iterator  {

    public InstTermIter(long ptr, OwnedNativeObject owner) {
        super(ptr, owner);
    }
    // OwnedNativeObject method(s)

    public void deleteCObject() {
        lhier.delete_InstTermIter(m_cPtr);
    }
    public boolean hasNext() {
        return lhier.InstTermIter_hasNext(m_cPtr);
    }
    // Iterator method(s)
    public InstTerm nextInstTerm() {
        long ptr= lhier.InstTermIter_next(m_cPtr);
        // The handles 0, 1 and 2 all become null instead of an InstTerm, so a caller can receive
        // null even after hasNext returned true; InstTermVector.toList skips such entries.
        if (ptr == 0L || ptr == 1L || ptr == 2L) return null;
        return new InstTerm(ptr);
    }
    public void remove() {
    }
    public Object next() {
        return nextInstTerm();
    }
}
