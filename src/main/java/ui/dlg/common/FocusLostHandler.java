/*
 * Each time the owning field's text field loses focus, runs that field's input normalization and
 * path check.
 */
package ui.dlg.common;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusLostHandler extends FocusAdapter {

    final FileChooserField owner;

    FocusLostHandler(final FileChooserField owner) {
    	this.owner = owner;
    }

    @Override
    public void focusLost(FocusEvent e) {
		owner.acceptInput();
	}
}
