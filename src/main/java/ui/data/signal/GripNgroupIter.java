/*
 * Steps a native group iterator and wraps each element in a new SignalGroup; next() delegates to
 * nextGroup, so for-each loops over the owning vector see SignalGroup objects.
 */
package ui.data.signal;

import ui.data.common.ListBackedIter;
import ui.data.common.OwnedNativeObject;
import ui.data.grip.grip;

public class GripNgroupIter extends ListBackedIter
{
    protected GripNgroupIter( long cptr, OwnedNativeObject parentObject) {
        super( cptr, parentObject);
    }

    @Override
    public boolean hasNext()        { return grip.GripNgroupIter_hasNext( getCPtr()); }
    public SignalGroup nextGroup() { return new SignalGroup(grip.GripNgroupIter_next( getCPtr())); }
    
    @Override
    public void deleteCObject() { grip.delete_GripNgroupIter( getCPtr()); }

    @Override
    public Object next() { return nextGroup(); }
}
