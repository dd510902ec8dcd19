/*
 * Wraps a native vector of check messages, either owned or borrowed according to the constructor
 * flag. Iteration goes through a new native iterator tied to this result, which yields
 * SignalMessage wrappers; createList copies them into a Java list.
 */
package ui.data.signal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ui.data.common.OwnedNativeObject;
import ui.data.grip.grip;

public class DrcResult extends OwnedNativeObject implements Iterable
{
    public DrcResult( long cptr, boolean owner) { super( cptr, owner); }

    @Override
    public Iterator iterator() {
        return createIter();
    }


    public MessageIterator createIter() {
        final long thisCPtr = grip.GripMsgVec_createIter( getCPtr());
        return new MessageIterator( thisCPtr, this);
    }

    /**
     * Presizes the list with the native size, then drains a fresh iterator, so each call walks the
     * whole vector again and returns an independent list.
     */
    public List createList() {
        final List<SignalMessage> result = new ArrayList<SignalMessage>(this.size());
        for (SignalMessage msg : (Iterable<SignalMessage>) createIter() ) {
            result.add(msg);
        }
        return result;
    }

    
    public int size() { return grip.GripMsgVec_size( getCPtr()); }
    
    @Override
    public void deleteCObject() {
        grip.delete_GripMsgVec( getCPtr());
    }

}
