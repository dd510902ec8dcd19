/*
 * Wraps a native group that reports the kind CONTROLLER and takes its name from the native side.
 * Its ports and byte groups are fetched as native vectors and wrapped in owning Java objects, and
 * an iterator or list is made from those.
 */
package ui.data.signal;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.NativeObject;
import ui.data.grip.grip;

/**
 * It "wraps" a Grip Ngroup.
 */
public class SignalGroup extends NativeObject implements Selectable
{
    public SignalGroup(long cPtr) { super(cPtr); }
    
    @Override
    public String formatName(Object context) { return getName(); }

    @Override
    public ResourceItem getKind() { return ObjectType.CONTROLLER; }


    @Override
    public String getTypeName() { return getKind().getName(); }

    @Override
    public String getDescription2(boolean isVerbose) { return getName(); }

    @Override
    public String getName() { return grip.GripNgroup_getName(getCPtr()); }

    @Override
    public String toString() { return getName(); }

    public SignalIterator getPorts()
    {
        // The port vector is wrapped with owner true, and the iterator receives that list as its
        // parent.
        final long portVectorPtr = grip.GripNgroup_getPorts(getCPtr());
        final SignalList portVector = new SignalList(portVectorPtr,true);
        return portVector.createIter();
    }
    
    /** The members of this group: its byte groups, as a list. */
    public java.util.List getMembers()
    {
        // Each call makes a new owning vector wrapper and copies its elements into a list.
        return new SignalGroupVec(grip.getNbytes(getCPtr()), true).createList();
    }

    public SignalGroupIter getBytes()
    {
        // Like getMembers, but returns an iterator over a fresh owning vector wrapper instead of a
        // list.
        final long groupVectorCPtr = grip.getNbytes(getCPtr());
        return new SignalGroupVec(groupVectorCPtr, true).createIter();
    }
}
