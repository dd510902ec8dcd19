/*
 * Popup container for a ToggleAllBox. It supplies a title bar whose close control calls back to
 * this popup.
 */
package ui.views.tablepopup;

import java.awt.Component;

import ui.utils.jide.popup.DelayInfo;
import ui.utils.jide.popup.PopupContainer;
import ui.utils.jide.popup.PopupTitleBar;
import ui.utils.swing.ToggleAllBox;

// popup window showing the given panel under a title bar that can close it
class PopupEditorDialogAction extends PopupContainer {
    final ToggleAllBox panel;
    final String title;
    final ClockUtilPanel owner;

    PopupEditorDialogAction(ClockUtilPanel owner, DelayInfo delayInfo, Component contentPane, ToggleAllBox panel, String title) {
        super(delayInfo, contentPane);
        this.owner = owner;
        this.panel = panel;
        this.title = title;        
    }
    @Override
    protected PopupTitleBar createHeader() {
        // leftComponent is inherited from PopupContainer. ClosePopupListener calls close on this
        // popup.
        return new PopupTitleBar(this.panel, title, leftComponent, new ClosePopupListener(this));
    }

}
