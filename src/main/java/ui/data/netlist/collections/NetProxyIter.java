package ui.data.netlist.collections;

import java.util.Iterator;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;
import ui.data.physdb.NetProxy;
import ui.data.physdb.physdbi;

public class NetProxyIter extends AbstractIter implements Iterator {

    public NetProxyIter(long ptr) {
        // Passes a null owner.
        this(ptr, null);
    }

    public NetProxyIter(long ptr, OwnedNativeObject owner) {
        super(ptr, owner);
    }

    public void deleteCObject() {
        physdbi.delete_NetProxyIter(m_cPtr);
    }

    // Iterator method(s)

    public NetProxy nextNetProxy() {
        long ptr = physdbi.NetProxyIter_next(m_cPtr);
        // Because a zero handle returns null here, NetProxyVector.toList carries such entries
        // through as null list elements.
        if (ptr != 0L) {
            return new NetProxy(ptr);
        }
        return null;
    }

    public boolean hasNext() {
        return physdbi.NetProxyIter_hasNext(m_cPtr);
    }

    public void remove() {
    }

    public Object next() {
        return nextNetProxy();
    }
}
