/*
 * Owns a native vector of board components and hands out iterators over it; each createIterator or
 * iterator call makes a fresh native iterator, with this vector passed as its label.
 */
package ui.data;

import java.util.Iterator;

import ui.data.common.OwnedNativeObject;
import ui.data.device.boardi;

public class BoardComponentVector extends OwnedNativeObject implements Iterable {
    public BoardComponentVector() {
        super(boardi.new_BoardComponentVector(), true);
    }

    public BoardComponentIterator createIterator() {
        return new BoardComponentIterator(boardi.BoardComponentVector_createIter(this.m_cPtr), this);
    }

    @Override
    public void deleteCObject() {
        boardi.delete_BoardComponentVector(this.m_cPtr);
    }

    @Override
    public Iterator iterator() {
        return createIterator();
    }
}
