/*
 * Checks the chosen files before the dialog accepts them, swaps the Windows and Metal
 * look-and-feel delegates for model-based ones, keeps Backspace away from the chooser's key
 * bindings on Linux while a text field is edited, and passes every size it is given or reports
 * through SwingUtils.fitOnScreen. approveSelection reads the selection from the shared
 * FileChooserDialogs.fileChooser, not from this instance, and calls FileChooserDialogs.onOK before
 * the superclass accepts.
 */
package ui.dlg.common.chooser;

import com.sun.java.swing.plaf.windows.WindowsFileChooserUI;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalFileChooserUI;

import ui.dlg.common.chooser.completion.ChooserHelpers;
import ui.dlg.common.filechooser.MetalModelChooserUI;
import ui.dlg.common.filechooser.WindowsModelChooserUI;
import ui.utils.HSystem;
import ui.utils.swing.SwingUtils;

///////////////////////////////////////////////////////////////////////////
//	The JFileChooser used for the FileChooserDialog. Validates the
//	selection, installs its own UI and keeps its size on screen.
///////////////////////////////////////////////////////////////////////////
class FileChooserDialog extends JFileChooser {
	FileChooserDialog(String currentDirectory) {
		super(currentDirectory);
	}

	@Override
	public void approveSelection() {

		// Starts true, so an empty selection (no file, or an empty array) skips every check and is
		// accepted.
		boolean valid = true;
		File[] files = null;
		if (FileChooserDialogs.fileChooser.isMultiSelectionEnabled())
			files = FileChooserDialogs.fileChooser.getSelectedFiles();
		else {
			File file = FileChooserDialogs.fileChooser.getSelectedFile();
			if (file != null) {
				files = new File[1];
				files[0] = file;
			}
		}

		if (files != null && files.length > 0) {

			@SuppressWarnings("unused")
			int mode = FileChooserDialogs.fileChooser.getFileSelectionMode();

			// Several files are checked as a group by validateFiles and a single file by
			// validateSelectedFile; only if that passes is the pending request, when there is one,
			// asked as well.
			if (files.length > 1)
				valid = ChooserHelpers.validateFiles(files);
			else
				valid = ChooserHelpers.validateSelectedFile(files[0]);

			if (valid)
				if (FileChooserDialogs.pendingRequest != null)
					valid = FileChooserDialogs.pendingRequest.validate(files);
		}

		// A rejected selection returns without calling super.approveSelection, so the dialog stays
		// open.
		if (valid) {
			FileChooserDialogs.onOK();
			super.approveSelection();
		}
	}

	@Override
	protected void setUI(final ComponentUI ui) {
		// JFileChooser.updateUI installs its delegate through here, so after each look-and-feel
		// change a Windows or Metal delegate is swapped for the matching model UI; any other
		// delegate is kept.
		if (ui instanceof WindowsFileChooserUI)
			super.setUI(new WindowsModelChooserUI(this));
		else if (ui instanceof MetalFileChooserUI)
			super.setUI(new MetalModelChooserUI(this));
		else
			super.setUI(ui);
	}

	@Override
	protected boolean processKeyBinding(final KeyStroke ks, final KeyEvent e,
			final int condition, final boolean pressed) {
		if ('\b' == e.getKeyChar() && HSystem.isLinux()) {
			// Filter (i.e. ignore) the BackSpace key when in edit mode
			final JTextField field = findFocusedTextField();
			// Returning false reports the key as unhandled, so no Backspace binding of the chooser
			// runs while an editable text field has focus.
			if (field != null && field.isEditable()) {
				return false;
			}
		}
		return super.processKeyBinding(ks, e, condition, pressed);
	}

	private JTextField findFocusedTextField() {

		// Breadth-first walk: children go to the tail and pop takes from the head; the first
		// focused JTextField wins, or null once every descendant is visited.
		final Deque<Component> comps = new ArrayDeque<>();
		comps.addAll(Arrays.asList(getComponents()));

		while (!comps.isEmpty()) {
			final Component comp = comps.pop();
			if (comp instanceof JTextField && comp.hasFocus()) {
				return (JTextField) comp;
			}
			if (comp instanceof Container) {
				comps.addAll(Arrays.asList(((Container) comp).getComponents()));
			}
		}

		return null;
	}

	@Override
	public void setPreferredSize(final Dimension size) {
		super.setPreferredSize(SwingUtils.fitOnScreen(size));
	}

	@Override
	public Dimension getPreferredSize() {
		final Dimension size = super.getPreferredSize();
		return SwingUtils.fitOnScreen(size);
	}

	@Override
	public void setSize(final int width, final int height) {
		final Dimension size = SwingUtils.fitOnScreen(width, height);
		super.setSize(size.width, size.height);
	}
}
