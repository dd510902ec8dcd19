/*
 * Hides a popup and then asks the owning ClockUtilPanel to reapply its metrics state for the given
 * panel.
 */
package ui.views.tablepopup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.jide.popup.PopupContainer;
import ui.utils.swing.ToggleAllBox;

// listener for wrapping up action on popup menu 
class HidePopupListener implements ActionListener {
    final PopupContainer popup;
    final ToggleAllBox panel; 
    final ClockUtilPanel owner;

    HidePopupListener(ClockUtilPanel owner, PopupContainer c, ToggleAllBox panel) {
        this.owner = owner;
        this.popup = c; 
        this.panel = panel;
    }
    @Override
    public void actionPerformed(ActionEvent e) {
        // The popup is hidden before the state is applied.
        popup.hidePopup();
        owner.applyMetricsState(panel);
    }

}
