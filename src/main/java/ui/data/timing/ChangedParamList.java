/*
 * Java Iterator over a native constrained-path iterator. It wraps each element as a
 * ConstrainedPath tagged with the shared report and a running index. Call hasNext before next,
 * since next always wraps the native result and never checks for the end.
 */
package ui.data.timing;

import java.util.Iterator;

import ui.data.common.OwnedNativeObject;

/**
 * Iterator of a timing report's constrained paths, numbering each one from the index.
 */
public class ChangedParamList extends OwnedNativeObject implements Iterator {
    int index = 0;
    private TimingReport reportContext;

    public ChangedParamList(long cPtr, TimingReport reportContext) {
        // Owns the native iterator, which deleteCObject frees.
        super(cPtr, true);
        this.reportContext = reportContext;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void deleteCObject() {
        timingi.delete_ConstrainedPathIter(m_cPtr);
    }

    public ConstrainedPath nextConstraint() {
        // index++ hands this path the current value and then advances it, so after setIndex(5) the
        // paths are numbered 5, 6, 7 and so on.
        return new ConstrainedPath(timingi.ConstrainedPathIter_next(m_cPtr), reportContext, index++);
    }

    // Removal is not supported.
    @Override
    public void remove() {
    }

    @Override
    public boolean hasNext() {
        return timingi.ConstrainedPathIter_hasNext(m_cPtr);
    }

    @Override
    public Object next() {
        return nextConstraint();
    }
}
