/*
 * Wraps a native group handle as a selectable UI object. Its name, description and display string
 * all come from one native name lookup, and its kind is fixed to the signal-group type. It also
 * exposes the group's port tree, port-name list and group type, each fetched through a native call
 * on the stored pointer.
 */
package ui.data.signal;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.NativeObject;
import ui.data.common.collections.StringIterator;
import ui.data.common.collections.StringVector;
import ui.data.grip.grip;

/**
 * A signal group backed by a native GripNgroup.
 */
public class Signal2 extends NativeObject implements Selectable {
    protected Signal2() {
    }

    /**
     * The passed cPtr is a pointer to a native GripNgroup.
     */
    public Signal2(long cPtr) {
        super(cPtr);
    }

    @Override
    public String formatName(Object formatter) {
        return getName();
    }

    @Override
    public ResourceItem getKind() {
        return ObjectType.SIGNAL_GROUP;
    }

    @Override
    public String getTypeName() {
        // Derived from getKind, so it always names the signal-group type.
        return getKind().getName();
    }

    @Override
    public String getDescription2(boolean plural) {
        return getName();
    }

    @Override
    public String getName() {
        return grip.GripNgroup_getName(getCPtr());
    }

    @Override
    public String toString() {
        return getName();
    }

    public SignalIterator getSigTree() {
        long cPtr = grip.getPorts(getCPtr());
        // Each call builds a new SignalList around the freshly returned port handle, so every call
        // yields a separate iterator.
        return new SignalList(cPtr, true).createIter();
    }

    public StringIterator getGroupPorts() {
        long cPtr = grip.GripNgroup_getGroupPorts(getCPtr());
        // Wraps the returned vector of port names and returns an iterator over it, again new on
        // each call.
        return new StringVector(cPtr).createIter();
    }

    public String getGroupType() {
        return grip.GripNgroup_getGroupType(getCPtr());
    }
}
