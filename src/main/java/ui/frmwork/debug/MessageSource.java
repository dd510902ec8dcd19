/*
 * Maps each message-source kind to the integer id the native message manager reports for it, read
 * once when the enum class loads.
 */
package ui.frmwork.debug;

import ui.data.msgmgr.messagemanageri;

public enum MessageSource {
	CREATED_FROM_TCL(						messagemanageri.get_CREATED_FROM_TCL()),
	CREATED_FROM_INTERNAL_CLIENT(			messagemanageri.get_CREATED_FROM_INTERNAL_CLIENT()),
	GUI_CREATED_FROM_MSG(					messagemanageri.get_GUI_CREATED_FROM_MSG()),
	GUI_CREATED_FROM_RULE(					messagemanageri.get_GUI_CREATED_FROM_RULE()),
	FROM_ANY_SOURCE(						messagemanageri.get_FROM_ANY_SOURCE());

	private MessageSource(int i) { m_id = i; }
	public int getID() { return m_id; }
	private int m_id;

	/**
	 * Returns the constant with that id, or FROM_ANY_SOURCE when none matches.
	 */
	public MessageSource fromId(int id) {
		for (MessageSource s : values())
			if (s.m_id == id)
				return s;
		return FROM_ANY_SOURCE;
	}
}
