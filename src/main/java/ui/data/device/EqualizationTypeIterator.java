/*
 * Walks a native sequence of equalization ids, mapping each through EqualizationType.fromId, so an
 * unmatched id surfaces as null; ownership is passed as true and delete_EqualizationTypeIter frees
 * the native iterator.
 */
package ui.data.device;

import ui.data.common.OwnedNativeObject;

public class EqualizationTypeIterator extends OwnedNativeObject {
    public EqualizationTypeIterator(long cPtr) {
        super(cPtr, true);
    }

    @Override
    public void deleteCObject() {
        pkg.delete_EqualizationTypeIter(m_cPtr);
    }

    public EqualizationType next() {
        return EqualizationType.fromId(pkg.EqualizationTypeIter_next(m_cPtr));
    }

    public boolean hasNext() {
        return pkg.EqualizationTypeIter_hasNext(m_cPtr);
    }    

}
