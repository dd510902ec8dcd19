package ui.data.netlist.collections;

import java.util.ArrayList;
import java.util.Collection;

import ui.data.common.OwnedNativeObject;
import ui.data.netlist.InstTerm;
import ui.data.netlist.lhier;

public class InstTermVector extends OwnedNativeObject  {

    // Constructors

    public InstTermVector(long ptr) { this(ptr, false); }
    /**
     * isOwner tells the base class whether this wrapper owns the native vector; the
     * single-argument form passes false.
     */
    public InstTermVector(long ptr, boolean isOwner) { super(ptr, isOwner); }
    public InstTermVector() { this(lhier.new_InstTermVector(), true); }
    public InstTermVector(Collection<InstTerm> terms) {
        this();
        for (InstTerm t : terms) {
            pushBack(t);
        }
    }

    public void deleteCObject() {
        lhier.delete_InstTermVector(m_cPtr);
        // Zeroing the handle after deletion stops the field from still holding the freed vector.
        m_cPtr = 0L;
    }

    // Methods

    public InstTermIter createIter() {
        long iter_cptr = lhier.InstTermVector_createIter(m_cPtr);
        return new InstTermIter(iter_cptr, this);
    }

    public int size() {
        return lhier.InstTermVector_size(m_cPtr);
    }
    public boolean isEmpty() {
        return size() == 0;
    }

    public void pushBack(InstTerm t) {
        lhier.InstTermVector_push_back(m_cPtr, t.getCPtr());
    }
    public void clear() {
        lhier.InstTermVector_clear(m_cPtr);
    }

    // Conversion routines

    public static InstTermVector fromCollection(Collection<?> c) {
    // An empty collection gives null, not an empty vector, so callers must handle null; an element
    // that is not an InstTerm raises ClassCastException.
    if (c.isEmpty()) return null;

    InstTermVector v = new InstTermVector();
    for (Object o : c) {
        v.pushBack((InstTerm)o);
    }
    return v;
}
    public ArrayList<InstTerm> toList() {
        InstTermIter iter = createIter();
        if (iter == null) return new ArrayList<InstTerm>();

        // The list starts with a capacity of one and grows as elements are added.
        final int SZ = 1;
        ArrayList<InstTerm> list = new ArrayList<InstTerm>(SZ);
        while (iter.hasNext()) {
            InstTerm t = iter.nextInstTerm();
            // Entries the iterator turns into null (handles 0, 1 or 2) are left out, so the list
            // can be shorter than size().
            if (t == null) continue;
            list.add(t);
        }
        return list;
    }
}
