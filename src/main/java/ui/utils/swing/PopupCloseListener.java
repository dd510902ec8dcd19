/*
 * Mouse listener that, on any click of the component, hides the popup and drops the component from
 * the shared HToolTipUtils.tooltipPopups, keeping the two in step.
 */
package ui.utils.swing;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.Popup;

class PopupCloseListener extends MouseAdapter {
    final Popup popup;
    final JComponent component;

    PopupCloseListener(Popup popup, JComponent component) {
      this.popup = popup;
      this.component = component;
    }

    public void mouseClicked(MouseEvent e) {
      popup.hide();
      HToolTipUtils.tooltipPopups.remove(component);
    }
}
