/*
 * Swing action bound to one fixed command string; each time it fires, it builds a new
 * SchematicActionListener for that command, with origin 0,0, and passes the event to it.
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SchematicAction extends AbstractAction {
	private String command;
	final SchematicMouseHandler owner;

	public SchematicAction(SchematicMouseHandler mouseHandler, String command) {
		this.owner = mouseHandler;
		this.command = command;
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		SchematicActionListener l = new SchematicActionListener(this.owner, this.owner.schematicView, this.command);
		l.actionPerformed(ae);
	}
}
