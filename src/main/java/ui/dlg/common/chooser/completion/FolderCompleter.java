/*
 * Sets up folder-only completion on ChooserSidebar.pathField and wires the folder listeners. It
 * does the same for the folder chooser that FileCompleter does for the file chooser, but it stores
 * its state in ChooserSidebar.
 */
package ui.dlg.common.chooser.completion;

import com.jidesoft.popup.JidePopup;

import javax.swing.JList;
import javax.swing.text.JTextComponent;

import ui.utils.HSystem;
import ui.utils.jide.GraphicalComponent;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.TextFieldFixes;

/**
 * Installs folder-only path completion on the path field of the folder
 * chooser and hooks the listeners of the hint list.
 */
class FolderCompleter extends GraphicalComponent {
	FolderCompleter(final JTextComponent aComponent) {
		super(aComponent);
	}

	@Override
	public void installCompleter() {
		// Folder-only hints, short names, and a popup that follows the caret.
		this.setFolderOnly(true);
		this.setShowFullPath(false);
		this.setFollowCaret(true);

		final JList list = (JList) this.getDelegateComponent();
		list.setVisibleRowCount(15);
		// The folder Enter listener reads this shared popup, so it must be set before any key is
		// handled.
		ChooserSidebar.popup = (JidePopup) ComponentFinder.findAncestorOfClass(list,
				JidePopup.class);

		// The key and focus listeners go on the shared sidebar field, not on the constructor
		// argument.
		ChooserSidebar.pathField.addKeyListener(new FolderEnterKeyListener(this, list));

		if (HSystem.isLinux())
			TextFieldFixes.linuxFix.apply(ChooserSidebar.pathField);

		ChooserSidebar.pathField.addFocusListener(new FolderFocusListener(this));
		list.addPropertyChangeListener(new FolderSelectionListener(this, list));
		list.addMouseListener(new FolderMouseListener(this, list));
	}
}
