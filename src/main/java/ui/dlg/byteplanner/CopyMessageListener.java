package ui.dlg.byteplanner;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CopyMessageListener implements ActionListener
{
    final MigListMouseHandler handler;

    CopyMessageListener(MigListMouseHandler handler)
    {
        this.handler = handler;
    }

    /**
     * Called from {@link ui.dlg.byteplanner.MigListMouseHandler#mousePressed(java.awt.event.MouseEvent) }<br>
     * The event handler calls the method that copies the selected mig messages to the system clipboard
     */
    @Override
    public void actionPerformed(ActionEvent actionEvent)
    {
        // The panel is reached through the handler, and the selection is read at click time.
        handler.detailsPanel.copySelectedMessages();
    }
}
