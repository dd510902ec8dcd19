/*
 * Holds native traffic instances in a native vector. The no-arg constructor allocates a fresh
 * vector for native code to fill. toList walks the vector with a NocTrafficInstIter and wraps each
 * element as a ChartValue. deleteCObject releases the vector.
 */
package ui.data.noc;

import java.util.ArrayList;

import ui.data.common.NativeIter;
import ui.data.common.collections.IterableBase;
import ui.data.nocutils.nocutilsi;

public class MELogicalInstList extends IterableBase {
    public MELogicalInstList(long p, boolean owner) {
        super(p, owner);
    }

    public MELogicalInstList() {
        super(nocutilsi.new_NocTrafficInstVector(), true);
    }

    @Override
    public void deleteCObject() {
        nocutilsi.delete_NocTrafficInstVector(m_cPtr);
    }
    
    public int size() {
        return nocutilsi.NocTrafficInstVector_size(m_cPtr);
    }

    
    public NocTrafficInstIter createIter() {
        long p = nocutilsi.NocTrafficInstVector_createIter(m_cPtr);
        // A zero native pointer gives null instead of an iterator; the iterator is given this list
        // as its owning object.
        return p != 0 ? new NocTrafficInstIter(p, this): null;
    }

    public ArrayList toList() {
        ArrayList vals = new ArrayList();
        NocTrafficInstIter iter = createIter();
        while (iter.hasNext()) {
            ChartValue val = iter.nextInstance();
            vals.add(val);
        }
        return vals;
    }
    
    public void pushBack(ChartValue val) {
        // Passes the value's abstract native pointer to the vector instead of the Java wrapper.
        nocutilsi.NocTrafficInstVector_push_back(m_cPtr, val.getAbstrCPtr());
    }
    
    @Override
    public NativeIter createIterator() {
        return createIter();
    }
                    
}
