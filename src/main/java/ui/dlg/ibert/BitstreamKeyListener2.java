/*
 * Runs the same probes-file auto-fill as the chooser's selection listener, but on every key
 * release in the bitstream text field. It reads and updates the dialog's bitstreamPath, probesPath
 * and containerDir, so typing and browsing share one record of the last handled path and each new
 * path is handled once.
 */
package ui.dlg.ibert;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import ui.utils.file.HFileUtils;

/**
 * Key process for bitstream file name field.
 */
class BitstreamKeyListener2 extends KeyAdapter {

    final ProgramFpgaDialog dialog;

    /**
     * Constructs a new instance.
     * 
     * @param probesEnabled
     *            true if probes field is enabled.
     */
    BitstreamKeyListener2( ProgramFpgaDialog dialog, boolean probesEnabled) {
        this.dialog = dialog;
        this.probesEnabled = probesEnabled;
    }

    /**
     * Indicates that the probe file field is enabled.
     */
    final boolean probesEnabled;

    /**
     * Implements {@link KeyListener#keyReleased(KeyEvent)}.
     */
    @Override
    public void keyReleased(KeyEvent e) {
        // findProbesFiles yields an empty list until the typed text names an existing file with
        // the first bitstream extension, so partial paths return here.
        ArrayList probesFiles = dialog.findProbesFiles();
        if (probesFiles == null || probesFiles.size() == 0) {
            return;
        }
        // Compared with the stored path, so keys that leave the text unchanged, such as arrows, do
        // nothing further.
        if (probesEnabled
                && !dialog.bitstreamPath.equals(dialog.bitstreamChooser
                        .getResolvedText())) {
            dialog.bitstreamPath = dialog.bitstreamChooser.getResolvedText();
            dialog.probesPath = dialog.probesChooser.getResolvedText();
            String filename = HFileUtils.appendExtension(HFileUtils
                    .getNameWithoutExtension(dialog.bitstreamPath),
                    ProgramFpgaDialog.debugProbesExtension);
            // Preference order: the name derived from the bitstream, the sole candidate,
            // debug_nets.ltx, then a prompt.
            if (probesFiles.contains(filename)) {
                dialog.probesChooser.getTextComponent().setText(
                        dialog.containerDir + HFileUtils.LINUX_FILE_SEPARATOR_STR
                                + filename);
            }
            else if (probesFiles.size() == 1) {
                dialog.probesChooser.getTextComponent().setText(
                        dialog.containerDir + HFileUtils.LINUX_FILE_SEPARATOR_STR
                                + (String) probesFiles.get(0));
            }
            else {
                // Reached only with several candidates, none named after the bitstream.
                if (probesFiles.contains("debug_nets.ltx")) {
                    dialog.probesChooser
                            .getTextComponent().setText(
                                    dialog.containerDir + HFileUtils.LINUX_FILE_SEPARATOR_STR
                                            + "debug_nets.ltx");
                }
                else {
                    // Ask how to handle multiple files
                    dialog.offerProbesFile(probesFiles);
                }
            }
        }
    }
}
