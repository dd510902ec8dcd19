/*
 * On each action event, queues work on the event thread that repaints the whole active chooser
 * through SwingUtils.repaintAll, skipping it when the dialogs have been disposed or the chooser is
 * hidden or not on screen.
 */
package ui.dlg.common.chooser.completion;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import ui.dlg.common.chooser.FileChooserDialogs;
import ui.utils.swing.SwingUtils;

class HelperTimerTask implements ActionListener
{
    @Override
    public void actionPerformed(ActionEvent e)
    {
        SwingUtilities.invokeLater(() -> {
            if (FileChooserDialogs.disposed)
                return;

            if (FileChooserDialogs.activeChooser.isVisible() &&
                    FileChooserDialogs.activeChooser.isShowing())
                SwingUtils.repaintAll(FileChooserDialogs.activeChooser);
        });
    }
}
