/*
 * Java handle on a native vector of address blocks: the no-argument constructor allocates an owned
 * vector, add pushes block pointers into it, and createIter hands out an iterator with this list
 * as owner.
 */
package ui.data.model;

import ui.data.common.NativeIterator;
import ui.data.common.collections.IterableBase;
import ui.data.rsbi;

public class AddressBlockList extends  IterableBase {

    public AddressBlockList(long cPtr, boolean bOwnsCPtr) {
        super(cPtr, bOwnsCPtr);
    }

    public AddressBlockList() {
        super(rsbi.new_RSBAddrBlkVector(), true);
    }

    @Override
    public void deleteCObject() {
        rsbi.delete_RSBAddrBlkVector(m_cPtr);
    }

    public int size() {
        return rsbi.RSBAddrBlkVector_size(m_cPtr);
    }

    public AddrBlkIter createIter() {
        long cptr = rsbi.RSBAddrBlkVector_createIter(m_cPtr);
        // A zero native iterator pointer gives null, so createIterator can return null as well.
        if (cptr != 0L) {
            return new AddrBlkIter(cptr, this);
        }
        return null;
    }

    public void add(AddressBlock elem) {
        rsbi.RSBAddrBlkVector_push_back(m_cPtr, elem.getCPtr());
    }

    @Override
    public NativeIterator createIterator() {
        return createIter();
    }
}
