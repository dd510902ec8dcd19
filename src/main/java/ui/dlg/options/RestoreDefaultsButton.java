/*
 * Button built with a fixed label and no HResource; pressing it calls restoreDefaults on the
 * StyleEditorDialog given to its constructor.
 */
package ui.dlg.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.resource.HResource;
import ui.utils.swing.button.ResourceButton2;

/**
 * The colors page's "Restore Defaults" button: runs the page's restoreDefaults.
 */
class RestoreDefaultsButton extends ResourceButton2 {
	final StyleEditorDialog owner;

	RestoreDefaultsButton(StyleEditorDialog owner) {
		super("Restore Defaults", (HResource) null);
		this.owner = owner;
		addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The qualified this reaches the button's own field from inside the anonymous
				// listener.
				RestoreDefaultsButton.this.owner.restoreDefaults();
			}
		});
	}
}
