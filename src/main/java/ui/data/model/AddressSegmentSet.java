/*
 * Java handle on a native vector of address segments, built and walked as AddressBlockList is: a
 * new owned vector by default, segment pointers pushed by add, iteration through createIter.
 */
package ui.data.model;

import ui.data.common.NativeIterator;
import ui.data.common.collections.IterableBase;
import ui.data.rsbi;

public class AddressSegmentSet extends  IterableBase {

    public AddressSegmentSet(long cPtr, boolean bOwnsCPtr) {
        super(cPtr, bOwnsCPtr);
    }

    public AddressSegmentSet() {
        super(rsbi.new_RSBAddrSegmentVec(), true);
    }

    @Override
    public void deleteCObject() {
        rsbi.delete_RSBAddrSegmentVec(m_cPtr);
    }

    public int size() {
        return rsbi.RSBAddrSegmentVec_size(m_cPtr);
    }

    public AddrSegmentIter createIter() {
        long cptr = rsbi.RSBAddrSegmentVec_createIter(m_cPtr);
        // A zero iterator pointer yields null; otherwise the iterator is created with this set as
        // its owner.
        if (cptr != 0L) {
            return new AddrSegmentIter(cptr, this);
        }
        return null;
    }

    public void add(AddrSegment elem) {
        rsbi.RSBAddrSegmentVec_push_back(m_cPtr, elem.getCPtr());
    }

    @Override
    public NativeIterator createIterator() {
        return createIter();
    }
}
