/*
 * Wraps a native vector of groups, either owned or borrowed according to the constructor flag.
 * Both iterator() and createIter make a new native iterator on each call and pass this vector to
 * it as the parent object.
 */
package ui.data.signal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ui.data.common.OwnedNativeObject;
import ui.data.grip.grip;

public class GripNgroupVec extends OwnedNativeObject implements Iterable
{    
    public GripNgroupVec( long cptr, boolean owner) { super( cptr, owner); }

    @Override
    public Iterator iterator() {
        return createIter();
    }

    public GripNgroupIter createIter() {
        final long thisCPtr = grip.GripNgroupVec_createIter( getCPtr());
        return new GripNgroupIter( thisCPtr, this);
    }

    /**
     * Copies every group into a new list presized to size(), so a vector of three groups gives
     * three SignalGroup wrappers in iteration order.
     */
    public List createList() {
        final List<SignalGroup> result = new ArrayList<SignalGroup>(this.size());
        for (SignalGroup sg : (Iterable<SignalGroup>) createIter() ) {
            result.add(sg);
        }
        return result;
    }

    
    public int size() { return grip.GripNgroupVec_size( getCPtr()); }
    
    @Override
    public void deleteCObject() {
        grip.delete_GripNgroupVec( getCPtr());
    }
}
