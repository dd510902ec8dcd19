package ui.data.netlist.collections;

import ui.data.common.OwnedNativeObject;
import ui.data.netlist.lhier;

public class NetVectorVector extends OwnedNativeObject  {

    public NetVectorVector() {
        super(lhier.new_NetVectorVector(), true);
    }

    public void deleteCObject() {
        lhier.delete_NetVectorVector(m_cPtr);
    }

    public int size() {
        return lhier.NetVectorVector_size(m_cPtr);
    }
    public boolean isEmpty() {
        return size() == 0;
    }

    public NetVectorIter createIter() {
        long iter_cptr = lhier.NetVectorVector_createIter(m_cPtr);
        // A zero handle gives null instead of an iterator.
        if (iter_cptr == 0L) return null;
        return new NetVectorIter(iter_cptr, this);
    }

    public void pushBack(NetVector nets) {
        // Only the inner vector's handle is passed on, so nets must not be null and stays a
        // separate Java wrapper.
        lhier.NetVectorVector_push_back(m_cPtr, nets.getCPtr());
    }
}
