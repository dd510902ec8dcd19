/*
 * Banner action that tells the owning file status view its message was hidden, then hides that
 * view's message panel.
 */
package ui.views;

import java.awt.event.ActionEvent;

class HideDialogAction extends BannerAction {
    final FileStatusView owner;
    HideDialogAction(FileStatusView fileStatusView) {
        super();
        owner = fileStatusView;
    }
        
    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onMessageHidden();
        owner.messagePanel.setVisible(false);
    }
}
