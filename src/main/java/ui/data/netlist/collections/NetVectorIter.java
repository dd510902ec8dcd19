package ui.data.netlist.collections;

import java.util.Iterator;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;
import ui.data.netlist.lhier;

public class NetVectorIter extends AbstractIter implements Iterator {

    public NetVectorIter(long ptr) {
        this(ptr, null);
    }

    public NetVectorIter(long ptr, OwnedNativeObject owner) {
        super(ptr, owner);
    }

    public void deleteCObject() {
        lhier.delete_NetVectorIter(m_cPtr);
    }

    public NetVector nextNetVector() {
        // The single-argument NetVector constructor passes false as the owner flag, so the wrapper
        // does not claim the inner vector.
        return new NetVector(lhier.NetVectorIter_next(m_cPtr));
    }

    public boolean hasNext() {
        return lhier.NetVectorIter_hasNext(m_cPtr);
    }

    public void remove() {
    }

    public Object next() {
        return nextNetVector();
    }
}
