package ui.data.netlist.collections;

import java.util.ArrayList;
import java.util.Collection;

import ui.data.common.OwnedNativeObject;
import ui.data.physdb.NetProxy;
import ui.data.physdb.physdbi;

public class NetProxyVector extends OwnedNativeObject  {

    public NetProxyVector(long ptr) {
        // Passes false as the owner flag for a handle that comes from elsewhere.
        super(ptr, false);
    }

    public NetProxyVector() {
        super(physdbi.new_NetProxyVector(), true);
    }
    public NetProxyVector(NetProxy net) {
        this();
        pushBack(net);
    }
    public NetProxyVector(Collection<NetProxy> nets) {
        this();
        for (NetProxy net : nets) {
            pushBack(net);
        }
    }

    public void deleteCObject() {
        physdbi.delete_NetProxyVector(m_cPtr);
    }

    public int size() {
        return physdbi.NetProxyVector_size(m_cPtr);
    }
    public boolean isEmpty() {
        return size() == 0;
    }

    public NetProxyIter createIter() {
        long iter_cptr = physdbi.NetProxyVector_createIter(m_cPtr);
        if (iter_cptr == 0L) return null;
        return new NetProxyIter(iter_cptr, this);
    }

    public void pushBack(NetProxy net) {
        physdbi.NetProxyVector_push_back(m_cPtr, net.getCPtr());
    }
    public void pushNull() {
        // Appends a zero handle in place of a NetProxy.
        physdbi.NetProxyVector_push_back(m_cPtr, 0L);
    }

    public ArrayList<NetProxy> toList() {
        // An empty vector returns a new empty list before any iterator is made.
        if (isEmpty())
            return new ArrayList<NetProxy>();

        NetProxyIter iter = createIter();
        if (iter == null) return new ArrayList<NetProxy>();

        // Reads exactly size() entries without calling hasNext; any zero handle the iterator
        // returns becomes a null entry, so the list has size() slots, some of which may be null.
        final int SZ = size();
        ArrayList<NetProxy> list = new ArrayList<NetProxy>(SZ);
        for (int i = 0; i < SZ; i++)
            list.add(iter.nextNetProxy());

        return list;
    }
}
