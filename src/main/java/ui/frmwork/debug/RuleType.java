/*
 * Maps filter and change-severity rule kinds to their native ids; fromId falls back to FILTER_RULE
 * for an unknown id.
 */
package ui.frmwork.debug;

import ui.data.msgmgr.messagemanageri;

public enum RuleType {
	FILTER_RULE(						messagemanageri.get_FILTER_RULE()),
	CHANGE_SEVERITY_RULE(				messagemanageri.get_CHANGE_SEVERITY_RULE());

	private RuleType(int i) { m_id = i; }
	public int getID() { return m_id; }
	private int m_id;

	public RuleType fromId(int id) {
		for (RuleType t : values())
			if (t.m_id == id)
				return t;
		return FILTER_RULE;
	}
}
