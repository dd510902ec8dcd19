/*
 * Wraps a native message-source handle and reads messages from it, either waiting or not. One fair
 * lock, shared by all handles, lets only one native read run at a time: getMessages waits for it,
 * while pollMessages gives up and returns an empty vector. hasErrors builds a handle on the native
 * root and checks its error text for a project.
 */
package ui.frmwork.debug;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.swing.SwingUtilities;

import ui.data.common.OwnedNativeObject;
import ui.data.msgmgr.messagemanageri;
import ui.project.Project;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.TimeUtils;

public class MessageSourceHandle extends OwnedNativeObject {
	
	/**
	 * Static, so it serialises reads across every handle, not just one; fair ordering hands it to
	 * waiting threads in arrival order.
	 */
	private static Lock lock = new ReentrantLock(true);

	public MessageSourceHandle(long cPtr) {
		super(cPtr, false);
	}

	/**
	 * Creates a new native handle from the given one, passes true as the ownership flag, and
	 * resets its read position.
	 */
	public MessageSourceHandle(MessageSourceHandle h) {
		super(messagemanageri.new_ComMsgMgrSrcHandle(h.getCPtr()), true);
		reset();
	}	
	
	public MessageSourceHandle(long cPtr, boolean cPtrOwn) {
		super(cPtr, cPtrOwn);
	}
	
	@Override
    public void deleteCObject() {
		messagemanageri.delete_ComMsgMgrSrcHandle(m_cPtr);	
	}	

	public void reset() {
		messagemanageri.ComMsgMgrSrcHandle_resetPosition(m_cPtr);
	}

	public synchronized MessageVector getMessages(Status type, boolean isRetrieveAllStories, boolean isRetrieveAllMessages, String flags) {
		MessageVector res = new MessageVector();
		// This waits while another handle is reading, so an empty MessageVector means "no messages".
		lock.lock();
		{
			try {
				final long startTs = TimeUtils.now();
				messagemanageri.getMessages(res.getCPtr(), getCPtr(), type.getID(), isRetrieveAllStories, isRetrieveAllMessages, flags,
						messagemanageri.get_MSGTYPE_NONE());
	
				final long duration = TimeUtils.now() - startTs;//
				// The read time is logged only on the event dispatch thread, and only when it
				// takes more than 1000 ms.
				if (SwingUtilities.isEventDispatchThread()) {
					if (duration > 1000)
						HSystem.log("messagemanageri.getMessages( Type="
								+ type.getName() + ", isRetrieveAllMessages="
								+ isRetrieveAllMessages + ") elapsed="
								+ duration + " ms for " + res.size()
								+ " messages");
				}
			} finally {
				lock.unlock();
			}
		}	

		return res;
	}

	public synchronized MessageVector pollMessages(Status type, boolean isRetrieveAllStories, boolean isRetrieveAllMessages, String flags) {
		MessageVector res = new MessageVector();
		// If any handle is reading, this returns an empty vector at once instead of waiting.
		if (lock.tryLock()) {
			try {				
				messagemanageri.getMessages(res.getCPtr(), getCPtr(), type.getID(), isRetrieveAllStories, isRetrieveAllMessages, flags, Status.REPORT.getID());
			} finally {
				lock.unlock();
			}
		}

		return res;
	}	

	public StringBuilder getMessageText(Status type, boolean isRetrieveAllStories, boolean isRetrieveAllMessages, String flags) {
		return getMessages(type, isRetrieveAllStories, isRetrieveAllMessages, flags).getMessagesText();
	}

	public static boolean hasErrors(final Project project, final String matchingText) {
		if (project == null)
			return false;
		final MessageSourceHandle handle = new MessageSourceHandle(messagemanageri.getRootMsgSrcHandle());
		final String fileName = project.getFileName();

		// Reads error messages from the root, filtered by the project's file name; any text means
		// errors, and when matchingText is valid it must also occur in that text.
		final StringBuilder count = handle.getMessageText(Status.ERROR, true, false, fileName);
		if(count.length() == 0)
			return false;
		else if(Strings.isValid(matchingText))
			return count.toString().contains(matchingText);
		else
			return true;
	}

	public long getMessageCount(Status type) {
		return messagemanageri.getMessageCount(getCPtr(), type.getID());
	}
	
	public String getAlias() {
		return messagemanageri.ComMsgMgrSrcHandle_getAlias(m_cPtr);
	}
}
