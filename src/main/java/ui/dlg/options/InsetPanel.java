/*
 * A JPanel whose insets are fixed at 5 top, left and bottom and 1 right, whatever border it has.
 */
package ui.dlg.options;

import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.JPanel;

class InsetPanel extends JPanel {
	final TextEditorOptionsPage owner;

	InsetPanel(TextEditorOptionsPage owner, LayoutManager listener) {
		super(listener);
		this.owner = owner;
	}

	@Override
	public Insets getInsets() {
		return new Insets(5, 5, 5, 1);
	}
}
