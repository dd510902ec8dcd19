/*
 * Steps a native message iterator over a check result and wraps each element in a new
 * SignalMessage; next() delegates to nextMessage, so for-each loops over DrcResult yield messages.
 */
package ui.data.signal;

import ui.data.common.ListBackedIter;
import ui.data.common.OwnedNativeObject;
import ui.data.grip.grip;

public class MessageIterator extends ListBackedIter
{

    protected MessageIterator( long cptr, OwnedNativeObject parentObject) {
        super( cptr, parentObject);
    }

    @Override
    public boolean hasNext()          { return grip.GripMsgIter_hasNext( getCPtr()); }
    public SignalMessage nextMessage() { return new SignalMessage(grip.GripMsgIter_next( getCPtr())); }
    @Override
    public void deleteCObject()    { grip.delete_GripMsgIter( getCPtr()); }

    @Override
    public Object next() { return nextMessage(); }
}
