/*
 * Lets a native-backed container serve for-each loops: iterator() returns whatever the subclass's
 * createIterator builds, typed as LabelSelectable.
 */
package ui.data.common.collections;

import java.util.Iterator;

import ui.data.common.LabelSelectable;
import ui.data.common.OwnedNativeObject;

public abstract class IterableBase extends OwnedNativeObject implements Iterable {
    public IterableBase(long cPtr, boolean cMemOwn) {
        super(cPtr, cMemOwn);
    }

    @Override
    public Iterator iterator() {
        return createIterator();
    }

    public abstract LabelSelectable createIterator();
}
