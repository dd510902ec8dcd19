/*
 * Wraps a native board-component iterator handle as a Java iterator: hasNext and next forward to
 * boardi calls on m_cPtr, and each next wraps the returned pointer in a new BoardComponent.
 */
package ui.data;

import ui.data.common.ListBackedIter;
import ui.data.common.OwnedNativeObject;
import ui.data.device.boardi;

public class BoardComponentIterator extends ListBackedIter {
    BoardComponentIterator(long cPtr, OwnedNativeObject label) {
        super(cPtr, label);
    }

    @Override
    public void deleteCObject() {
        boardi.delete_BoardComponentIter(this.m_cPtr);
    }

    public boolean hasNext() {
        return boardi.BoardComponentIter_hasNext(this.m_cPtr);
    }

    public BoardComponent nextComponent() {
        return new BoardComponent(boardi.BoardComponentIter_next(this.m_cPtr));
    }

    public Object next() {
        return nextComponent();
    }
}
