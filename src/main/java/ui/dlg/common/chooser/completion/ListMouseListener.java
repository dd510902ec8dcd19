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
		if (FileChooserPanel.fileList.isSelectionEmpty())
			return;
		if (!FileChooserPanel.fileList.hasFocus())
			return;

		try {
			final Object[] selectedTexts = FileChooserPanel.fileList.getSelectedValues();
			if (selectedTexts != null && selectedTexts.length >= 1) {
				final File file = new File(selectedTexts[0].toString());

				// navigate to the file or folder u clicked on
				if (file.isDirectory()) {

					// a typed name without a path separator changes how the
					// folder is opened
					final String fileName = FileChooserPanel.getText();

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
		if (!FileChooserPanel.fileList.isSelectionEmpty()
				&& FileChooserPanel.fileList.getSelectedIndices().length == 1) {
			if (FileChooserPanel.fileList.getSelectedIndex() == FileChooserPanel.pendingIndex) {
				if (TimeUtils.now() - FileChooserPanel.lastRenameTime < FileChooserPanel.renameDelay) {
					// -2 stands for no pending entry.
					FileChooserPanel.pendingIndex = -2;
					return;
				}

				FileChooserPanel.lastRenameTime = TimeUtils.now();
				FileChooserPanel.fileList.clearSelection();
				FileChooserPanel.fileList.setSelectedIndex(FileChooserPanel.pendingIndex);
				FileChooserPanel.pendingIndex = -2;
			} else
				FileChooserPanel.pendingIndex = FileChooserPanel.fileList.getSelectedIndex();
		}
	}

	/**
	 * Releasing twice on the same entry while the timer runs counts as a click.
	 */
	@Override
	public void mouseReleased(MouseEvent e) {
		// released over another entry: drop the armed state
		if (FileChooserPanel.armedIndex != FileChooserPanel.fileList.locationToIndex(e.getPoint())) {
			FileChooserPanel.armed = false;
			FileChooserPanel.armedIndex = -2;
		}

		if (!FileChooserPanel.fileList.isSelectionEmpty() && !FileChooserPanel.armed) {
			// first release on a selection arms it
			FileChooserPanel.armed = true;
			FileChooserPanel.armedIndex = FileChooserPanel.fileList.getSelectedIndex();
			FileChooserPanel.armedEvent = e;
		} else if (FileChooserPanel.armed && getTimer().isRunning()) {

			if (FileChooserPanel.armedIndex == FileChooserPanel.fileList.locationToIndex(e.getPoint())) {

				// second release on the same entry acts as a click
				FileChooserPanel.fileList.setSelectedIndex(FileChooserPanel.armedIndex);
				// The stored first event is replayed, so its modifiers are the ones checked.
				handleClick(FileChooserPanel.armedEvent);
			}

			FileChooserPanel.armed = false;
			FileChooserPanel.armedIndex = -2;
		}
	}
}
