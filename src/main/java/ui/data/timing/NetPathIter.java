/*
 * Owns a native net-path iterator and reports through hasNext whether paths remain. When
 * OwnedNativeObject deletes the iterator, deleteCObject releases it through delete_NetPathIter.
 */
package ui.data.timing;

import ui.data.common.OwnedNativeObject;

/**
 * Iterator over the net paths of a timing report.
 */
public class NetPathIter extends OwnedNativeObject {

    public NetPathIter(long cPtr) {
        // Owns the native iterator, which deleteCObject frees.
        super(cPtr, true);
    }

    @Override
    public void deleteCObject() {
        timingi.delete_NetPathIter(m_cPtr);
    }

    public boolean hasNext() {
        return timingi.NetPathIter_hasNext(m_cPtr);
    }
}
