/*
 * After a file is picked in a bitstream or mask chooser of the verify dialog, looks for .msk files
 * beside the bitstream. When the bitstream path has changed and the mask lies in another
 * directory, it fills the mask field or offers a choice, as the key listener does.
 */
package ui.dlg.ibert;

import java.util.ArrayList;

import ui.dlg.common.SelectionListener;
import ui.dlg.common.SelectionPanel;
import ui.utils.file.HFileUtils;

class FileChooserChangeListener implements SelectionListener {
	final VerifyDeviceDialog dialog;

	final boolean isBitstream;

	FileChooserChangeListener(VerifyDeviceDialog verifyDeviceDialog, boolean bitstream) {
		this.dialog = verifyDeviceDialog;
		this.isBitstream = bitstream;
	}

	@Override
	public void onBeforeSelect(SelectionPanel selectionPanel) {
	}

	@Override
	public void onAfterSelect(SelectionPanel selectionPanel) {
		ArrayList maskCandidates = dialog.listMaskFilesInBitstreamDirectory();
		if (null == maskCandidates || maskCandidates.size() == 0)
			return;	
		
		// The listing call above refreshes bitstreamDirectory, and the path comparison skips picks
		// that leave the text unchanged.
		if (isBitstream
				&& dialog.bitstreamDirectory.compareTo(dialog.getMaskDirectory()) != 0
				&& !dialog.bitstreamPath.equals(dialog.bitstreamField.getResolvedText()) ) { 

			dialog.bitstreamPath = dialog.bitstreamField.getResolvedText();
			dialog.maskPath = dialog.maskField.getResolvedText();

			// A single candidate is filled in directly; several go to the dialog's prompt.
			if (maskCandidates.size() == 1) {
				dialog.maskField.getTextComponent().setText(dialog.bitstreamDirectory
						+ HFileUtils.LINUX_FILE_SEPARATOR_STR + maskCandidates.get(0));
			} else {
				dialog.offerMaskFile(maskCandidates);
			}
		}
	}
}
