package ui.dlg.common.chooser.completion;

import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JButton;

import ui.dlg.common.chooser.FileChooserDialogs;
import ui.utils.TimeUtils;
import ui.utils.file.HFileUtils;
import ui.utils.swing.DelayedClickListener;

// a plain click on a list entry opens the folder or presses the button
class ListMouseListener extends DelayedClickListener {
	final JButton button;

	ListMouseListener(int delay, JButton button) {
		super(delay);
		this.button = button;
	}

	@Override
	public void handleClick(MouseEvent e) {
		if (e.isControlDown() || e.isAltDown() || e.isShiftDown())
			return;
		if (ChooserComponents.fileList.isSelectionEmpty())
			return;
		if (!ChooserComponents.fileList.hasFocus())
			return;

		try {
			final Object[] selectedTexts = ChooserComponents.fileList.getSelectedValues();
			if (selectedTexts != null && selectedTexts.length >= 1) {
				final File file = new File(selectedTexts[0].toString());

				// navigate to the file or folder u clicked on
				if (file.isDirectory()) {

					// a typed name without a path separator changes how the
					// folder is opened
					final String fileName = ChooserComponents.getText();

					// fullPath is false only when the field holds text with no file separator.
					boolean fullPath = true;
					if (!fileName.isEmpty()
							&& !HFileUtils.containsFileSeparator(fileName))
						fullPath = false;

					FileChooserDialogs.navigateDirectory(file, fullPath);
				} else {
					if (button != null)
						button.doClick();
				}
			}
		} catch (Exception excp) {
			// ignore
		}
	}

	/**
	 * Two releases on the same single entry set that entry again as the only selection. Repeats
	 * within renameDelay only clear pendingIndex.
	 */
	@Override
	public void handleRelease(MouseEvent e) {
		if (!ChooserComponents.fileList.isSelectionEmpty()
				&& ChooserComponents.fileList.getSelectedIndices().length == 1) {
			if (ChooserComponents.fileList.getSelectedIndex() == ChooserComponents.lastSelectedIndex) {
				if (TimeUtils.now() - ChooserComponents.lastClickTime < ChooserComponents.timeout) {
					// -2 stands for no pending entry.
					ChooserComponents.lastSelectedIndex = -2;
					return;
				}

				ChooserComponents.lastClickTime = TimeUtils.now();
				ChooserComponents.fileList.clearSelection();
				ChooserComponents.fileList.setSelectedIndex(ChooserComponents.lastSelectedIndex);
				ChooserComponents.lastSelectedIndex = -2;
			} else
				ChooserComponents.lastSelectedIndex = ChooserComponents.fileList.getSelectedIndex();
		}
	}

	/**
	 * Releasing twice on the same entry while the timer runs counts as a click.
	 */
	@Override
	public void mouseReleased(MouseEvent e) {
		// released over another entry: drop the armed state
		if (ChooserComponents.lastKeyCode != ChooserComponents.fileList.locationToIndex(e.getPoint())) {
			ChooserComponents.dirty = false;
			ChooserComponents.lastKeyCode = -2;
		}

		if (!ChooserComponents.fileList.isSelectionEmpty() && !ChooserComponents.dirty) {
			// first release on a selection arms it
			ChooserComponents.dirty = true;
			ChooserComponents.lastKeyCode = ChooserComponents.fileList.getSelectedIndex();
			ChooserComponents.lastMouseEvent = e;
		} else if (ChooserComponents.dirty && getTimer().isRunning()) {

			if (ChooserComponents.lastKeyCode == ChooserComponents.fileList.locationToIndex(e.getPoint())) {

				// second release on the same entry acts as a click
				ChooserComponents.fileList.setSelectedIndex(ChooserComponents.lastKeyCode);
				// The stored first event is replayed, so its modifiers are the ones checked.
				handleClick(ChooserComponents.lastMouseEvent);
			}

			ChooserComponents.dirty = false;
			ChooserComponents.lastKeyCode = -2;
		}
	}
}
