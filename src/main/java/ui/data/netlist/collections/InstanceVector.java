package ui.data.netlist.collections;

import java.util.ArrayList;
import java.util.Collection;

import ui.data.HierInstance;
import ui.data.common.OwnedNativeObject;
import ui.data.netlist.lhier;

public class InstanceVector extends OwnedNativeObject  {

    public InstanceVector(long ptr) {
        this(ptr, false);
    }

    public InstanceVector(long ptr, boolean isOwner) {
        super(ptr, isOwner);
    }

    public InstanceVector() {
        super(lhier.new_InstanceVector(), true);
    }
    public InstanceVector(HierInstance inst) {
        this();
        pushBack(inst);
    }
    public InstanceVector(Collection<HierInstance> c) {
        this();
        for (HierInstance inst : c) {
            pushBack(inst);
        }
    }

    public void deleteCObject() {
        lhier.delete_InstanceVector(m_cPtr);
    }

    public int size() {
        return lhier.InstanceVector_size(m_cPtr);
    }
    public boolean isEmpty() {
        return size() == 0;
    }

    public InstanceIter createIter() {
        long iter_cptr = lhier.InstanceVector_createIter(m_cPtr);
        // A zero handle means no iterator could be made, and the method returns null.
        if (iter_cptr == 0L) return null;
        return new InstanceIter(iter_cptr, this);
    }

    public void pushBack(HierInstance inst) {
        lhier.InstanceVector_push_back(m_cPtr, inst.getCPtr());
    }

    public ArrayList<ui.data.HierInstance> toList() {
        InstanceIter iter = createIter();
        // With no iterator, toList returns an empty list instead of null.
        if (iter == null) return new ArrayList<ui.data.HierInstance>();

        // The loop reads exactly size() elements without calling hasNext, so the list length
        // matches the native size; for a size of 3, nextInstance is called three times.
        int SZ = size();
        ArrayList<ui.data.HierInstance> list = new ArrayList<ui.data.HierInstance>(SZ);
        for (int i = 0; i < SZ; i++) {
            list.add(iter.nextInstance());
        }
        return list;
    }
}
