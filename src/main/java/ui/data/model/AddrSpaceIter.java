/*
 * Walks a native address-space vector for Java callers. hasNext and nextSpace forward to rsbi
 * native calls on m_cPtr, and each nextSpace or next call wraps the returned pointer in a new
 * AddressSpace.
 */
package ui.data.model;

import ui.data.rsbi;
import ui.data.common.ListBackedIter;
import ui.data.common.OwnedNativeObject;

public class AddrSpaceIter extends ListBackedIter {
    
    public AddrSpaceIter(long cPtr, OwnedNativeObject parent) {
        super(cPtr, parent);
    }

    @Override
    public void deleteCObject() {
        rsbi.delete_RSBAddrSpaceIter(m_cPtr);
    }

    @Override
    public boolean hasNext() {
        return rsbi.RSBAddrSpaceIter_hasNext(m_cPtr);
    }

    @Override
    public void remove() {
    }

    public AddressSpace nextSpace() {
        return new AddressSpace(rsbi.RSBAddrSpaceIter_next(m_cPtr));
    }

    @Override
    public Object next() {
        return nextSpace();
    }
}
