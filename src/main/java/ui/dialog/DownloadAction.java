/*
 * Swing action labelled "Download". It starts the board download through BoardStoreUtils, passing
 * its dialog, and hides that dialog only after the call returns.
 */
package ui.dialog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.utils.BoardStoreUtils;

class DownloadAction extends AbstractAction {

    final UpdateBoardDialog dialog;

    DownloadAction(UpdateBoardDialog dialog) {
        this.dialog = dialog;
        this.putValue(Action.NAME, "Download");
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        BoardStoreUtils.downloadBoards(dialog);
        dialog.setVisible(false);
    }
}
