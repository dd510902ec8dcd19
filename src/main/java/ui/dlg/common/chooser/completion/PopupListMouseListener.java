/*
 * On a release over the popup list, this runs updateFromSelection on the combo's current item,
 * copies the list's selected index into the combo, then hides the popup.
 */
package ui.dlg.common.chooser.completion;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PopupListMouseListener extends MouseAdapter
{
    final DirComboPopup popup;

    PopupListMouseListener(DirComboPopup popup)
    {
        this.popup = popup;
    }

    public void mouseReleased(MouseEvent anEvent)
    {
        RecentDirectories.dirItemListener.updateFromSelection();
        popup.combo.setSelectedIndex(popup.listView.getSelectedIndex());
        popup.hide();
    }
}
