/*
 * Wraps a native vector of debug ports, either around an existing pointer with the ownership flag
 * false or around a newly created vector with the flag true. The convenience constructors create a
 * fresh vector and append one port, or each element of a collection, by native pointer.
 */
package ui.data.chipscope;

import java.util.Collection;
import java.util.Iterator;

import ui.data.common.OwnedNativeObject;

public class DebugPortVector extends OwnedNativeObject {
    public DebugPortVector(long cPtr){
        super(cPtr, false);
    }

    public DebugPortVector() {
        super(chipscopei.new_DebugPortVector(), true);
    }

    public DebugPortVector(DebugPort item) {
        this();
        this.pushBack(item);
    }

    /**
     * Each element is cast to DebugPort, so an element of any other type throws ClassCastException
     * during construction; an empty collection leaves the vector empty.
     */
    public DebugPortVector(Collection items) {
        this();
        Iterator iter = items.iterator();

        while(iter.hasNext()) {
            DebugPort item = (DebugPort)iter.next();
            this.pushBack(item);
        }
    }

    @Override
    public void deleteCObject() {
        chipscopei.delete_DebugPortVector(this.m_cPtr);
    }

    public int size() {
        return chipscopei.DebugPortVector_size(this.m_cPtr);
    }

    public DebugPortIter createIter() {
        long iterPtr = chipscopei.DebugPortVector_createIter(this.m_cPtr);
        // Null when the native call returns a zero pointer; otherwise this vector is passed as the
        // iterator's owner.
        return iterPtr != 0L ?new DebugPortIter(iterPtr, this):null;
    }

    public void pushBack(DebugPort dbgCore) {
        chipscopei.DebugPortVector_push_back(this.m_cPtr, dbgCore.getCPtr());
    }
}
