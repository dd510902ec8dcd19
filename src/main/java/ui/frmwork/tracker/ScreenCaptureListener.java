/*
 * Menu action that saves a PNG screenshot of the tracker frame. It asks for a file with a PNG
 * filter, starting in the working directory, then captures the frame to that path with the png
 * extension applied.
 */
package ui.frmwork.tracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.SwingUtilities;

import ui.dlg.common.HFileView;
import ui.dlg.common.ExtensionFileFilter;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.SwingUtils;

class ScreenCaptureListener implements ActionListener
{
    final TrackerFrame owner;

    ScreenCaptureListener(TrackerFrame a_owner)
    {
        owner = a_owner;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        SwingUtilities.invokeLater(() -> {
            ExtensionFileFilter filter = HFileView.createPngFileFilter();
            String file = FileChooserDialogs.chooseFile(owner.frame, "Screen Capture", Arrays.asList(filter),
                    HSystem.getWorkingDir());

            // If Strings.isValid rejects the chosen name, no capture is taken.
            if (!Strings.isValid(file)) return;

            // The capture is queued as a further event, so it runs only after the chooser call has
            // returned and the events queued in the meantime have been handled.
            SwingUtilities.invokeLater(() -> {
                String pngFile = HFileUtils.appendExtension(file, "png");
                SwingUtils.takeScreenCapture(owner.frame, pngFile);
            });
        });
    }
}
