/*
 * Adapts a native pin limit iterator to java.util.Iterator. Each native check is wrapped as a
 * PinLimit, numbered by a running index and given one shared Floorplan for pin naming.
 */
package ui.data.timing;

import java.util.Iterator;

import ui.data.Floorplan;
import ui.data.common.OwnedNativeObject;

/**
 * Iterator of PinLimit, numbering each one from the index.
 */
public class PinLimitIterator extends OwnedNativeObject implements Iterator {
    int m_index = 0;
    private Floorplan design;

    public PinLimitIterator(long cPtr, Floorplan design) {
        super(cPtr, true);
        this.design = design;
    }

    public void setIndex(int index) {
        m_index = index;
    }

    @Override
    public void deleteCObject() {
        timingi.delete_PinLimitIter(m_cPtr);
    }

    public PinLimit nextPinLimit() {
        // m_index++ numbers checks in iteration order from the starting index; after setIndex(10)
        // the first check gets index 10 and shows Id 11.
        return new PinLimit(timingi.PinLimitIter_next(m_cPtr),
                            m_index++, design);
    }

    // hasNext
    @Override
    public boolean hasNext() {
        return timingi.PinLimitIter_hasNext(m_cPtr);
    }

    // Removal is not supported.
    @Override
    public void remove() {
    }

    @Override
    public Object next() {
        return nextPinLimit();
    }
}
