/*
 * Walks a native traffic-instance vector. hasNext and next each call native code, and every next
 * wraps the returned pointer in a new ChartValue. The constructor takes the native iterator
 * pointer and the collection that created it.
 */
package ui.data.noc;

import ui.data.common.ListBackedIter;
import ui.data.common.OwnedNativeObject;
import ui.data.nocutils.nocutilsi;

public class NocTrafficInstIter extends ListBackedIter {
    public NocTrafficInstIter(long p, OwnedNativeObject main) {
        super(p, main);
    }

    @Override
    public boolean hasNext() {
        return nocutilsi.NocTrafficInstIter_hasNext(m_cPtr);
    }

    public ChartValue nextInstance() {
        return new ChartValue(nocutilsi.NocTrafficInstIter_next(m_cPtr));
    }

    @Override
    public void deleteCObject() {
        // Releases the native iterator, not the vector it walks.
        nocutilsi.delete_NocTrafficInstIter(m_cPtr);
    }

    @Override
    public Object next() {
        return nextInstance();
    }
}
