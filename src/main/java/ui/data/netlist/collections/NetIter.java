package ui.data.netlist.collections;

import java.util.Iterator;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;
import ui.data.netlist.Net;
import ui.data.netlist.lhier;

public class NetIter extends AbstractIter implements Iterator {

    public NetIter(long ptr) {
        // Passes a null owner.
        this(ptr, null);
    }

    public NetIter(long ptr, OwnedNativeObject owner) {
        super(ptr, owner);
    }

    public void deleteCObject() {
        lhier.delete_NetIter(m_cPtr);
    }

    public Net nextNet() {
        long net_cptr = lhier.NetIter_next(m_cPtr);
        // A zero handle comes back as null rather than as a Net around zero, so null can appear
        // among the results of next.
        if (net_cptr != 0L) {
            return new Net(net_cptr);
        }
        return null;
    }

    // Iterator method(s)
    public boolean hasNext() {
        return lhier.NetIter_hasNext(m_cPtr);
    }

    public void remove() {
    }
    public Object next() {
        return nextNet();
    }
}
