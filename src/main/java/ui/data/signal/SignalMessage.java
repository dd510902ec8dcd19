/*
 * Wraps a native message entry. Each accessor first fetches the underlying message through
 * Msg_getMsg, then asks the message manager for its text with or without prefix, or for its
 * default severity; getMessageInfo wraps that same message in a Message.
 */
package ui.data.signal;

import ui.data.common.NativeObject;
import ui.data.grip.grip;
import ui.data.msgmgr.messagemanageri;
import ui.frmwork.debug.Message;
import ui.frmwork.debug.Status;

public class SignalMessage extends NativeObject
{
    public SignalMessage( long cptr) { super( cptr); }
    
    public String getMessage() {
        return messagemanageri.ComMsgMgrInstance_getMessage( grip.Msg_getMsg(getCPtr()));
    }

    public String getPlainMessage() {
        return messagemanageri.ComMsgMgrInstance_getMessageNoPrefix( grip.Msg_getMsg(getCPtr()));
    }
    
    public Status getSeverity() {
        return Status.fromId( messagemanageri.ComMsgMgrInstance_getDefaultSeverity( grip.Msg_getMsg(getCPtr())));
    }
    
    public Message getMessageInfo() {
        final long msgCPtr = grip.Msg_getMsg(getCPtr());
        return new Message( msgCPtr, false);
    }
}
