/*
 * Walks a native vector of board connection pairs; it is created by
 * BoardConnectionPairVector.createIterator, and each next wraps the returned pointer through
 * BoardConnectionPair's pointer constructor, which passes false as the flag.
 */
package ui.data;

import ui.data.common.ListBackedIter;
import ui.data.common.OwnedNativeObject;
import ui.project.projecti;

public class BoardConnectionPairIterator extends ListBackedIter {
    protected BoardConnectionPairIterator(long cPtr, OwnedNativeObject label) {
        super(cPtr, label);
    }

    public boolean hasNext() {
        return projecti.BoardConnectionPairIter_hasNext(this.m_cPtr);
    }

    public BoardConnectionPair nextConnectionPair() {
        return new BoardConnectionPair(projecti.BoardConnectionPairIter_next(this.m_cPtr));
    }

    @Override
    public void deleteCObject() {
        projecti.delete_BoardConnectionPairIter(this.m_cPtr);
    }

    public Object next() {
        return nextConnectionPair();
    }
}
