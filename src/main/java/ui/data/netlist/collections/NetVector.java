package ui.data.netlist.collections;

import java.util.ArrayList;
import java.util.Collection;

import ui.data.ahier.AHNet;
import ui.data.common.OwnedNativeObject;
import ui.data.netlist.Net;
import ui.data.netlist.lhier;

public class NetVector extends OwnedNativeObject  {

    public NetVector(long ptr) {
        super(ptr, false);
    }

    public NetVector() {
        super(lhier.new_NetVector(), true);
    }
    public NetVector(AHNet net) {
        this();
        pushBack(net);
    }
    public NetVector(Collection<AHNet> nets) {
        this();
        for (AHNet net : nets) {
            pushBack(net);
        }
    }

    public void deleteCObject() {
        lhier.delete_NetVector(m_cPtr);
        // Zeroing the handle after deletion stops the field from still holding the freed vector.
        m_cPtr = 0L;
    }

    public int size() {
        return lhier.NetVector_size(m_cPtr);
    }
    public boolean isEmpty() {
        return size() == 0;
    }

    public NetIter createIter() {
        long iter_cptr = lhier.NetVector_createIter(m_cPtr);
        // A zero handle from the native call gives null instead of an iterator.
        if (iter_cptr == 0L) return null;
        return new NetIter(iter_cptr, this);
    }

    public void pushBack(AHNet net) {
        lhier.NetVector_push_back(m_cPtr, net.getCPtr());
    }
    public void pushNull() {
        // Appends a zero handle in place of a net.
        lhier.NetVector_push_back(m_cPtr, 0L);
    }

    public ArrayList<Net> toList() {
        NetIter iter = createIter();
        if (iter == null) return new ArrayList<Net>();

        // Exactly size() entries are read without calling hasNext; for a vector of three, the list
        // has three slots, and any zero handle the iterator returns becomes null in the list.
        final int SZ = size();
        ArrayList<Net> list = new ArrayList<Net>(SZ);
        for (int i = 0; i < SZ; i++) {
            list.add(iter.nextNet());
        }
        return list;
    }
}
