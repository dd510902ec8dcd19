/*
 * On each action, builds a PopupContainer holding the button's delayed content, makes it focusable
 * with focus on its content, shows it centred on the clicked button, then calls cleanup.
 */
package ui.utils.jide.button;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.jide.popup.DelayInfo;
import ui.utils.jide.popup.PopupContainer;

class PopupOpenListener implements ActionListener {
    final DelayInfo popupContent;
    final SelectButton button;

    PopupOpenListener(SelectButton button, DelayInfo content) {
        this.button = button;
        this.popupContent = content;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        PopupContainer popup = new PopupContainer(popupContent, button);
        popup.setFocusable(true);
        popup.setDefaultFocusComponent(popup.getContent());
        SelectButton hotLink = (SelectButton)e.getSource();
        Point location = hotLink.getLocationOnScreen();
        // For example, a button at screen position (100, 200) sized 80 by 20 shows the popup at
        // (140, 210).
        popup.showAt(location.x + hotLink.getWidth() / 2, location.y + hotLink.getHeight() / 2);

        popup.cleanup();
    }
}
