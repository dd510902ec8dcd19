/*
 * Walks a native message list through the messagemanageri bindings: hasNext asks the native
 * iterator, and nextMessage builds a new native instance from the next entry and wraps it in a
 * Message created as its owner.
 */
package ui.frmwork.debug;

import ui.data.common.ListBackedIter;
import ui.data.common.OwnedNativeObject;
import ui.data.msgmgr.messagemanageri;

public class MessageIterator extends ListBackedIter
{
  public MessageIterator(long cPtr, OwnedNativeObject owner)
  {
    super(cPtr, owner);
  }

  @Override
  public void deleteCObject()
  {
    messagemanageri.delete_MsgInstanceIter(m_cPtr);
  }

  @Override
  public boolean hasNext()
  {
    return messagemanageri.MsgInstanceIter_hasNext(m_cPtr);
  }

  /**
   * returns the actual message object accessed by the iterator
   */
  public Message nextMessage ()
  {
    // Advancing and wrapping happen in one step, so each call consumes exactly one entry.
    long instPtr = messagemanageri.new_ComMsgMgrInstance__SWIG_1(messagemanageri.MsgInstanceIter_next(m_cPtr));
    return new Message(instPtr, true);
  }

  /**
   * advances the iterator past the next message
   */
  public void skipMessage()
  {
    // Advances the same way as nextMessage but does not wrap the result in a Message.
    messagemanageri.new_ComMsgMgrInstance__SWIG_1(messagemanageri.MsgInstanceIter_next(m_cPtr));
  }

  @Override
  public Object next()
  {
    return nextMessage ();
  }
}
