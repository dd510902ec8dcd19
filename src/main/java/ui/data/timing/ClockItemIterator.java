/*
 * Java Iterator over a native clock-item iterator. It wraps each element as a ConstrainedItem that
 * shares the report and carries a running index. hasNext must be checked first, because next wraps
 * whatever the native call returns.
 */
package ui.data.timing;

import java.util.Iterator;

import ui.data.common.OwnedNativeObject;

/**
 * Iterator of a timing report's clock items, numbering each one from the index.
 */
public class ClockItemIterator extends OwnedNativeObject implements Iterator {
    int index = 0;
    private TimingReport reportContext;

    public ClockItemIterator(long cPtr, TimingReport reportContext) {
        // Owns the native iterator, which deleteCObject frees.
        super(cPtr, true);
        this.reportContext = reportContext;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void deleteCObject() {
        timingi.delete_ConstrainedItemIter(m_cPtr);
    }

    public ConstrainedItem nextItem() {
        // The post-increment gives this item the current index and then advances it; with the
        // default 0, items are numbered 0, 1, 2, which shows as 1, 2, 3 in the ID column.
        return new ConstrainedItem(timingi.ConstrainedItemIter_next(m_cPtr), reportContext, index++);
    }

    // Removal is not supported.
    @Override
    public void remove() {
    }

    @Override
    public boolean hasNext() {
        return timingi.ConstrainedItemIter_hasNext(m_cPtr);
    }

    @Override
    public Object next() {
        return nextItem();
    }
}
