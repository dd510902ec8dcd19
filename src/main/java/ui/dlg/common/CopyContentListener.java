/*
 * Menu item listener that reaches the exception dialog through the popup listener's owner and asks
 * it to copy its details.
 */
package ui.dlg.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CopyContentListener implements ActionListener
{
    final ExceptionPopupListener popupListener;

    CopyContentListener(ExceptionPopupListener popupListener)
    {
        this.popupListener = popupListener;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        popupListener.owner.copyDetails();
    }
}
