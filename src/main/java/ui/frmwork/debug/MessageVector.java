/*
 * Holds a native vector of message instances: Messages are added by their native pointer and read
 * back through a MessageIterator. Deleting the native object first releases the held messages,
 * then frees the vector itself.
 */
package ui.frmwork.debug;

import ui.data.common.OwnedNativeObject;
import ui.data.msgmgr.messagemanageri;

/**
 * Vector that holds the list of messages.
 */
public class MessageVector extends OwnedNativeObject
{

  public MessageVector(long cPtr, boolean owned)
  {
    super(cPtr, owned);
  }

  public MessageVector()
  {
    this(messagemanageri.new_MsgInstanceVector(), true);
  }

  @Override
  public void deleteCObject()
  {
    // Releasing the messages comes before the vector is deleted, so that order is kept here.
    clear();
    messagemanageri.delete_MsgInstanceVector(m_cPtr);
  }

  /**
   * release messages
   */
  public void clear()
  {
    messagemanageri.releaseMessages(m_cPtr);
  }

  public MessageIterator createIterator()
  {
    long iterPtr = messagemanageri.MsgInstanceVector_createIter(m_cPtr);
    // The vector passes itself as the iterator's owner.
    return new MessageIterator(iterPtr, this);
  }

  public void add(Message msg)
  {
    messagemanageri.MsgInstanceVector_push_back(m_cPtr, msg.getCPtr());
  }

  /**
   * returns the first message of the vector
   */
  public Message getFirstMessage()
  {
    // Opens a fresh iterator on each call, so it always starts from the first entry.
    return createIterator().nextMessage();
  }

  public int size()
  {
    return messagemanageri.MsgInstanceVector_size(m_cPtr);
  }

  public boolean isEmpty()
  {
    return messagemanageri.MsgInstanceVector_size(m_cPtr) == 0;
  }

  /**
   * returns the texts of all messages, one per line
   */
  public StringBuilder getMessagesText()
  {
    StringBuilder sb = new StringBuilder();
    // Each message text is followed by a newline, the last one included; an empty vector yields an
    // empty builder.
    for (Message msg : (Iterable<Message>) createIterator())
    {
      sb.append(msg.getMessage()).append("\n");
    }
    return sb;
  }

}
