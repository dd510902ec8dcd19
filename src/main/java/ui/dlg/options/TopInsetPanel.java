/*
 * Sets the insets to 10 top, 5 left, 5 bottom and 1 right, the same as InsetPanel but with a
 * larger top, regardless of any border.
 */
package ui.dlg.options;

import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * JPanel that overrides getInsets() to provide fixed amounts
 */
class TopInsetPanel extends JPanel {
	final TextEditorOptionsPage owner;

	TopInsetPanel(TextEditorOptionsPage owner, LayoutManager listener) {
		super(listener);
		this.owner = owner;
	}

	@Override
	public Insets getInsets() {
		return new Insets(10, 5, 5, 1);
	}
}
