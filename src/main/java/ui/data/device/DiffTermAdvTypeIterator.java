/*
 * Walks a native sequence of term-adv ids and turns each into a DiffTermAdvType; ownership is
 * passed as true and delete_DiffTermAdvTypeIter frees the native iterator.
 */
package ui.data.device;

import ui.data.common.OwnedNativeObject;

public class DiffTermAdvTypeIterator extends OwnedNativeObject {

    public DiffTermAdvTypeIterator(long cPtr) {
        super(cPtr, true);
    }

    @Override
    public void deleteCObject() {
        pkg.delete_DiffTermAdvTypeIter(m_cPtr);
    }

    public DiffTermAdvType next() {
        // An id with no matching constant comes back as null, since DiffTermAdvType.fromId returns
        // null for it.
        return DiffTermAdvType.fromId(pkg.DiffTermAdvTypeIter_next(m_cPtr));
    }

    public boolean hasNext() {
        return pkg.DiffTermAdvTypeIter_hasNext(m_cPtr);
    }
}
