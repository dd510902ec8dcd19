/*
 * Wraps a native vector of debug probes. It can be built empty, from one probe or from a
 * collection, and grows through add. The constructor that wraps an existing pointer passes false
 * to the base class, while the empty constructor allocates a new native vector and passes true.
 * Reading goes through a native iterator: toList copies every probe, and getProbe walks from the
 * start up to the index asked for.
 */
package ui.data.chipscope;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ui.data.common.NativeIterator;
import ui.data.common.collections.IterableBase;

public class ProbeVector extends IterableBase {

    // -- Constructors ----------------------------------------------------- //

    public ProbeVector(long ptr) {
        super(ptr, false);
    }
    public ProbeVector() {
        super(debugprobei.new_DebugProbeVector(), true);
    }

    public ProbeVector(DebugProbe probe) {
        this();
        add(probe);
    }
    public ProbeVector(Collection probes) {
        // Every element must be a DebugProbe, or the cast throws ClassCastException.
        this();
        Iterator iter = probes.iterator();
        while (iter.hasNext()) {
            DebugProbe next = (DebugProbe) iter.next();
            add(next);
        }
    }

    public void deleteCObject() {
        debugprobei.delete_DebugProbeVector(m_cPtr);
    }

    // -- Accessors -------------------------------------------------------- //

    public int size() {
        return debugprobei.DebugProbeVector_size(m_cPtr);
    }

    // -- Iterator Methods ------------------------------------------------- //

    public NativeIterator createIterator() {
        long iterId = debugprobei.DebugProbeVector_createIter(m_cPtr);
        NativeIterator iter = null;
        if (iterId != 0) {
            // The vector is passed as the iterator's owner.
            iter = new ProbeIter(iterId, this); // The vector is passed on as the iterator's owner
        }
        return iter; // Null if no native iterator was created
    }

    // -- Random Access Methods -------------------------------------------- //

    public DebugProbe getProbe(int index) {
        // Checks the index against the native size first. For example, index 2 in a vector of size
        // 3 calls nextProbe three times and keeps the last result.
        if (index >= 0 && index < size()) {
            DebugProbe ret = null;
            ProbeIter iter = (ProbeIter) createIterator();
            for (int i = 0; i <= index; i++) {
                ret = iter.nextProbe(); // Traverse to the target index.
            }
            return ret;
        }
        // Any index outside the range, including a negative one, throws with the index in the
        // message.
        throw new IndexOutOfBoundsException("DebugProbeVector: Probe index "+index+" out of bounds");
    }

    // -- Conversion Methods ----------------------------------------------- //

    public ArrayList toList() {
        ArrayList list = new ArrayList();
        ProbeIter iter = (ProbeIter) createIterator();
        while (iter.hasNext()) {
            list.add(iter.nextProbe());
        }
        return list;
    }

    // -- Mutators --------------------------------------------------------- //

    public void add(DebugProbe db) {
        // Appends the probe's native pointer to the native vector.
        debugprobei.DebugProbeVector_push_back(m_cPtr, db.getCPtr());
    }

}
