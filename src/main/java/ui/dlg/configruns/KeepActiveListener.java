/*
 * Keeps the note in the partition removal dialog in step with the keep-active check box: each time
 * the box fires an action, the note is enabled if the box is selected and greyed out if it is not.
 */
package ui.dlg.configruns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.swing.textfield.HtmlPane;

class KeepActiveListener implements ActionListener
{
    final HtmlPane noteLabel;
    final PartitionDialog dialog;

    KeepActiveListener(PartitionDialog dialog, HtmlPane noteLabel) {
        this.dialog = dialog;
        this.noteLabel = noteLabel;
    }

    public void actionPerformed(ActionEvent e)
    {
        if(dialog.keepActiveCheckBox.isActivelySelected())
        {
            noteLabel.setEnabled(true);
        } else
        {
            noteLabel.setEnabled(false);
        }
    }
}
