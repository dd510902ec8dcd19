/*
 * Walks a native segment iterator: hasNext and next pass the held pointer to rsbi, and next wraps
 * each returned pointer in a new AddrSegment.
 */
package ui.data.model;

import ui.data.common.ListBackedIter;
import ui.data.common.OwnedNativeObject;
import ui.data.rsbi;

public class AddrSegmentIter extends  ListBackedIter {

    public AddrSegmentIter(long cPtr, OwnedNativeObject owner)
    {
        super(cPtr, owner);
    }

    @Override
    public void deleteCObject() {
        rsbi.delete_RSBAddrSegmentIter(m_cPtr);
    }

    @Override
    public boolean hasNext() {
        return rsbi.RSBAddrSegmentIter_hasNext(m_cPtr);
    }

    @Override
    public Object next() {
        return nextSegment();
    }

    @Override
    public void remove() {
    }

    public AddrSegment nextSegment() {
        // A new wrapper is built on every call.
        return new AddrSegment(rsbi.RSBAddrSegmentIter_next(m_cPtr));
    }

}
