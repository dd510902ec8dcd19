package ui.data.netlist.collections;

import java.util.Iterator;

import ui.data.HierInstance;
import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;
import ui.data.netlist.lhier;

public class InstanceIter extends AbstractIter implements Iterator {

    public InstanceIter(long ptr) {
        // The single-argument form passes a null owner.
        this(ptr, null);
    }

    public InstanceIter(long ptr, OwnedNativeObject owner) {
        super(ptr, owner);
    }

    public void deleteCObject() {
        lhier.delete_InstanceIter(m_cPtr);
    }

    // Iterator method(s)

    public HierInstance nextInstance() {
        // Wraps the returned handle without checking it for zero, so consult hasNext first.
        return new HierInstance(lhier.InstanceIter_next(m_cPtr));
    }

    public void remove() {
    }

    public boolean hasNext() {
        return lhier.InstanceIter_hasNext(m_cPtr);
    }

    public Object next() {
        return nextInstance();
    }
}
