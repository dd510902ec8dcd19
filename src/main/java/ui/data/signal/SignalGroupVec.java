package ui.data.signal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ui.data.common.OwnedNativeObject;
import ui.data.grip.grip;

public class SignalGroupVec extends OwnedNativeObject implements Iterable {
    public SignalGroupVec(long cPtr, boolean owner) {
        super(cPtr, owner);
    }

    @Override
    public Iterator iterator() {
        return createIter();
    }

    public SignalGroupIter createIter() {
        return new SignalGroupIter(grip.GripNgroupVec_createIter(getCPtr()), this);
    }

    public List createList() {
        // Pre-sized with the native element count, so the list does not grow during the copy.
        List l = new ArrayList(size());
        // Walks a fresh iterator, so each call to createList makes a new, independent Java list.
        for (Signal2 s : (Iterable<Signal2>) createIter())
            l.add(s);
        return l;
    }

    public int size() {
        return grip.GripNgroupVec_size(getCPtr());
    }

    @Override
    public void deleteCObject() {
        grip.delete_GripNgroupVec(getCPtr());
    }
}
