/*
 * Text field inside the file chooser field; its label and its handling of Enter both depend on the
 * owner.
 */
package ui.dlg.common;

import java.awt.Component;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

import ui.frmwork.resource.HResource;
import ui.utils.swing.textfield.ResourceTextField;

class PathTextField extends ResourceTextField {

    final FileChooserField owner;

    PathTextField(final FileChooserField owner, final HResource resource) {
    	super(resource);
    	this.owner = owner;
    }

    @Override
    public Component getLabelForComponent() {
		// Builds a new label on each call, so a title changed through setTitle is shown.
		return new PathLabel(this, owner.m_title, null);
    }

	@Override
	protected void processKeyEvent(KeyEvent event) {
		// On Enter, acceptInput runs before the event reaches the registered key listeners.
		if (KeyStroke.getKeyStroke("pressed ENTER").equals(KeyStroke.getKeyStrokeForEvent(event))) {
			owner.acceptInput();
		}
		super.processKeyEvent(event);
	}
}
