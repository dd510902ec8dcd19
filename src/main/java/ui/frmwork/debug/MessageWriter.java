package ui.frmwork.debug;

import java.util.Collection;

/**
 * Message writer.
 */
public interface MessageWriter {
	// the method writes a message to a specific channel
	void writeMessage(Collection msgList);
}
