/*
 * Fills in the dialog's debug probes field after a bitstream file is picked in its chooser. It
 * lists probes files beside the bitstream through findProbesFiles, which also sets containerDir,
 * and when the path has changed it records the new paths and chooses, in order, the file named
 * after the bitstream, the only file found, debug_nets.ltx, or else asks the user through
 * offerProbesFile.
 */
package ui.dlg.ibert;

import java.util.ArrayList;

import ui.dlg.common.SelectionListener;
import ui.dlg.common.SelectionPanel;
import ui.utils.file.HFileUtils;

/**
 * Selection listener for the bitstream file chooser.
 */
class BitstreamChooserListener implements SelectionListener {

    final boolean probesEnabled;

    final ProgramFpgaDialog dialog;

    /**
     * Constructs a new instance.
     * 
     * @param probesEnabled
     *            true if probes field is enabled.
     */
    BitstreamChooserListener(ProgramFpgaDialog dialog, boolean probesEnabled) {
        this.dialog = dialog;
        this.probesEnabled = probesEnabled;
    }

    /**
     * Nothing is needed before selection.
     */
    @Override
    public void onBeforeSelect(SelectionPanel panel) {}

    @Override
    public void onAfterSelect(SelectionPanel panel) {
        // This call must come first: it sets containerDir, which prefixes the paths built below.
        ArrayList probesFiles = dialog.findProbesFiles();
        if (probesFiles == null || probesFiles.size() == 0) {
            return;
        }
        // Storing the new path at once means choosing the same file again changes nothing.
        if (probesEnabled
                && !dialog.bitstreamPath.equals(dialog.bitstreamChooser
                        .getResolvedText())) {
            dialog.bitstreamPath = dialog.bitstreamChooser.getResolvedText();
            dialog.probesPath = dialog.probesChooser.getResolvedText();
            // For example, a bitstream top.bit yields top with debugProbesExtension appended.
            String filename = HFileUtils.appendExtension(HFileUtils
                    .getNameWithoutExtension(dialog.bitstreamPath),
                    ProgramFpgaDialog.debugProbesExtension);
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
                // This fixed name is tried only when two or more candidates exist and none matches
                // the bitstream name.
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
