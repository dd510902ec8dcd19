/*
 * Wraps a native vector of debug cores, either around an existing pointer with the ownership flag
 * false or around a newly created vector with the flag true. The convenience constructors create a
 * fresh vector and append one core, or each element of a collection, by native pointer.
 */
package ui.data.chipscope;

import java.util.Collection;
import java.util.Iterator;

import ui.data.common.OwnedNativeObject;

public class DebugCoreVector extends OwnedNativeObject{
    public DebugCoreVector(long cPtr) {
        super(cPtr, false);
    }

    public DebugCoreVector() {
        super(chipscopei.new_DebugCoreVector(), true);
    }

    public DebugCoreVector(DebugCore item) {
        this();
        this.pushBack(item);
    }

    /**
     * Each element is cast to DebugCore, so an element of any other type throws ClassCastException
     * during construction; an empty collection leaves the vector empty.
     */
    public DebugCoreVector(Collection items) {
        this();
        Iterator iter = items.iterator();

        while(iter.hasNext()) {
            DebugCore item = (DebugCore)iter.next();
            this.pushBack(item);
        }
    }

    public void deleteCObject() {
        chipscopei.delete_DebugCoreVector(this.m_cPtr);
    }
    public int size() {
        return chipscopei.DebugCoreVector_size(this.m_cPtr);
    }

    public DebugCoreIter createIter() {
        long iterPtr = chipscopei.DebugCoreVector_createIter(this.m_cPtr);
        // Null when the native call returns a zero pointer; otherwise this vector is passed as the
        // iterator's owner.
        return iterPtr != 0L ? new DebugCoreIter(iterPtr, this) : null;
    }

    public void pushBack(DebugCore dbgCore) {
        chipscopei.DebugCoreVector_push_back(this.m_cPtr, dbgCore.getCPtr());
    }

}
