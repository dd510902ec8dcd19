/*
 * Java handle on a native vector of address spaces. It either wraps an existing pointer with a
 * given owner flag or creates a new native vector with owner true; pushBack appends AddressSpace
 * pointers, and createIter hands out AddrSpaceIter objects that name this set as parent.
 */
package ui.data.model;

import ui.data.rsbi;
import ui.data.common.Iterable;
import ui.data.common.collections.IterableBase;

public class AddressBlockSet extends IterableBase {
    public AddressBlockSet(long cPtr, boolean owner) {
        super(cPtr, owner);
    }

    public AddressBlockSet() {
        super(rsbi.new_RSBAddrSpaceVec(), true);
    }

    @Override
    public void deleteCObject() {
        rsbi.delete_RSBAddrSpaceVec(m_cPtr);
    }

    public int size() {
        return rsbi.RSBAddrSpaceVec_size(m_cPtr);
    }

    public AddrSpaceIter createIter() {
        long iter;

        iter = rsbi.RSBAddrSpaceVec_createIter(m_cPtr);
        // A zero native iterator pointer yields null rather than a wrapper.
        if(0 == iter) {
            return null;
        } else {
            return new AddrSpaceIter(iter, this);
        }
    }

    public void pushBack(AddressSpace space) {
        rsbi.RSBAddrSpaceVec_push_back(m_cPtr, space.getCPtr());
    }

    @Override
    public Iterable createIterator() {
        return createIter();
    }
}
