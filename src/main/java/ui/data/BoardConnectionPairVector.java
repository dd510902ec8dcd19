/*
 * Owns a native vector of board connection pairs: pairs are appended either ready-made or built
 * from two components, the size is read from the native side, and each iteration goes through a
 * new native iterator.
 */
package ui.data;

import java.util.Iterator;

import ui.data.common.OwnedNativeObject;
import ui.project.projecti;

public class BoardConnectionPairVector extends OwnedNativeObject implements Iterable {
    public BoardConnectionPairVector() {
        super(projecti.new_BoardConnectionPairVec(), true);
    }

    public void addPair(BoardComponent comp1, BoardComponent comp2) {
        // Allocates a new pair for the two components, either of which may be null, and pushes its
        // pointer.
        pushBack(new BoardConnectionPair(comp1, comp2));
    }

    public void pushBack(BoardConnectionPair pair) {
        // pair must be non-null; only its native pointer is passed to the native push_back.
        projecti.BoardConnectionPairVec_push_back(this.m_cPtr, pair.getCPtr());
    }

    public BoardConnectionPairIterator createIterator() {
        return new BoardConnectionPairIterator(projecti.BoardConnectionPairVec_createIter(this.m_cPtr), this);
    }

    public int size() {
        return projecti.BoardConnectionPairVec_size(this.m_cPtr);
    }

    public boolean isEmpty() {
        return size() == 0;
    }

    @Override
    public void deleteCObject() {
        projecti.delete_BoardConnectionPairVec(this.m_cPtr);
    }

    @Override
    public Iterator iterator() {
        return createIterator();
    }
}
