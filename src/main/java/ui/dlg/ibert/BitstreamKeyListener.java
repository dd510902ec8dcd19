/*
 * Reacts to each key release in a bitstream or mask file field of the verify dialog. It lists the
 * .msk files next to the typed bitstream. When the bitstream path has changed and the mask lies in
 * another directory, it fills the mask field or offers a choice.
 */
package ui.dlg.ibert;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import ui.utils.file.HFileUtils;

class BitstreamKeyListener extends KeyAdapter {
	final VerifyDeviceDialog dialog;

	final boolean isBitstream;

	BitstreamKeyListener(VerifyDeviceDialog verifyDeviceDialog, boolean bitstream) {
		this.dialog = verifyDeviceDialog;
		this.isBitstream = bitstream;
	}

	@Override
	public void keyReleased(KeyEvent e) {
		ArrayList maskCandidates = dialog.listMaskFilesInBitstreamDirectory();
		if (null == maskCandidates || maskCandidates.size() == 0)
			return;	
		
		// bitstreamDirectory is current only because the listing call above sets it. Comparing
		// bitstreamPath with the field text makes releases that leave the text unchanged do
		// nothing.
		if (isBitstream
				&& dialog.bitstreamDirectory.compareTo(dialog.getMaskDirectory()) != 0
				&& !dialog.bitstreamPath.equals(dialog.bitstreamField.getResolvedText()) ) { 

			dialog.bitstreamPath = dialog.bitstreamField.getResolvedText();
			dialog.maskPath = dialog.maskField.getResolvedText();

			// Candidates are bare file names, so the directory is joined on with a slash.
			if (maskCandidates.size() == 1) {
				dialog.maskField.getTextComponent().setText(dialog.bitstreamDirectory
						+ HFileUtils.LINUX_FILE_SEPARATOR_STR + maskCandidates.get(0));
			} else {
				dialog.offerMaskFile(maskCandidates);
			}
		}
	}
}
