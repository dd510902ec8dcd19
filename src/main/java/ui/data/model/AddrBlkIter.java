/*
 * Walks a native address-block iterator: hasNext and next pass the held pointer to rsbi, and next
 * wraps each returned pointer in a new AddressBlock.
 */
package ui.data.model;

import ui.data.common.ListBackedIter;
import ui.data.common.OwnedNativeObject;
import ui.data.rsbi;

public class AddrBlkIter extends  ListBackedIter {

    public AddrBlkIter(long cPtr, OwnedNativeObject owner) {
        super(cPtr, owner);
    }

    @Override
    public void deleteCObject() {
        rsbi.delete_RSBAddrBlkIter(m_cPtr);
    }

    @Override
    public boolean hasNext() {
        return rsbi.RSBAddrBlkIter_hasNext(m_cPtr);
    }

    @Override
    public Object next() {
        return nextAddrBlk();
    }

    @Override
    public void remove() {
    }

    /**
     * A new wrapper is built on every call, even for the same native block.
     */
    public AddressBlock nextAddrBlk() {
        return new AddressBlock(rsbi.RSBAddrBlkIter_next(m_cPtr));
    }
}
