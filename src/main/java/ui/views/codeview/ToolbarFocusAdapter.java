/*
 * Marks the status bar active and refreshes the toolbar when focus arrives. When focus leaves, it
 * marks the status bar inactive and leaves the toolbar unchanged.
 */
package ui.views.codeview;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ToolbarFocusAdapter extends FocusAdapter {
	final SourceFile owner;

	ToolbarFocusAdapter(SourceFile sourceFile) {
		super();
		this.owner = sourceFile;
	}

	@Override
	public void focusGained(FocusEvent e) {
		this.owner.updateStatusBar(true);
		this.owner.updateToolbar();
	}

	@Override
	public void focusLost(FocusEvent e) {
		this.owner.updateStatusBar(false);
	}
}
