/*
 * Common view of a node that carries one message: its identifier prefix, the message itself, and
 * its hidden and unmodified flags.
 */
package ui.views.crossprobe;

import ui.frmwork.debug.Message;

public interface MessageHolder {
	public abstract String getID();


	public abstract Message getMessage();


	public abstract boolean isHidden();


	public abstract boolean isUnmodified();
}
