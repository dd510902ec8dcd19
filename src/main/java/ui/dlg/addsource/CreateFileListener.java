/*
 * Passes any action event on to the panel's createFile, without looking at the event's details.
 */
package ui.dlg.addsource;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CreateFileListener implements ActionListener {
    final SourceChooserPanel dialog;

    CreateFileListener(SourceChooserPanel dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        dialog.createFile();
    }
}
