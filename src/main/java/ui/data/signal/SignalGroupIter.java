/*
 * Walks a native list of groups and wraps each native element handle in a new Signal2. hasNext and
 * next delegate to native iterator calls on the stored pointer, and deleteCObject releases the
 * native iterator.
 */
package ui.data.signal;

import ui.data.common.ListBackedIter;
import ui.data.common.OwnedNativeObject;
import ui.data.grip.grip;

public class SignalGroupIter extends ListBackedIter {
    /**
     * Protected; SignalGroupVec.createIter builds these and passes itself as the owner.
     */
    protected SignalGroupIter(long cPtr, OwnedNativeObject owner) {
        super(cPtr, owner);
    }

    @Override
    public boolean hasNext() {
        return grip.GripNgroupIter_hasNext(getCPtr());
    }

    public Signal2 next10() {
        return new Signal2(grip.GripNgroupIter_next(getCPtr()));
    }

    @Override
    public void deleteCObject() {
        grip.delete_GripNgroupIter(getCPtr());
    }

    @Override
    public Object next() {
        return next10();
    }
}
