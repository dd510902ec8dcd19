/*
 * Sets up file-and-folder completion with short names that follow the caret. It then wires the
 * listeners that make the hint list usable. The key and focus listeners go on the shared
 * ChooserComponents.fileNameField, not on the component passed to the constructor.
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
 * Installs file and folder path completion on the path field of the file
 * chooser and hooks the listeners of the hint list.
 */
class FileCompleter extends GraphicalComponent {
	FileCompleter(final JTextComponent aComponent) {
		super(aComponent);
	}

	@Override
	public void installCompleter() {
		this.setFolderOnly(false);
		this.setShowFullPath(false);
		this.setFollowCaret(true);

		// The hint list is the completer's delegate component; it shows 15 rows before scrolling.
		final JList list = (JList) this.getDelegateComponent();
		list.setVisibleRowCount(15);
		// Stored in the shared field because FileEnterKeyListener reads it on Enter, so this must
		// be set before any key is handled.
		ChooserComponents.popup = (JidePopup) ComponentFinder.findAncestorOfClass(list,
				JidePopup.class);

		ChooserComponents.fileNameField.addKeyListener(new FileEnterKeyListener(this, list));

		if (HSystem.isLinux())
			TextFieldFixes.linuxFix.apply(ChooserComponents.fileNameField);

		ChooserComponents.fileNameField.addFocusListener(new FileFocusListener(this));
		// The property and mouse listeners on the list handle auto-selection of a single hint and
		// click-to-complete.
		list.addPropertyChangeListener(new FileSelectionListener(this, list));
		list.addMouseListener(new FileMouseListener(this, list));
	}
}
