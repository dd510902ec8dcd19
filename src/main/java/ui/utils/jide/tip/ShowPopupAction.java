/*
 * Builds and shows a JIDE popup for TipAttacher, filled with the provider's content or, when that
 * is null, the attacher's content field, placed near the last mouse event.
 */
package ui.utils.jide.tip;

import com.jidesoft.popup.JidePopup;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.UIManager;

class ShowPopupAction implements ActionListener {

    final TipAttacher owner;

    ShowPopupAction(final TipAttacher owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent ae) {
        owner.popup = new JidePopup();
        owner.popup.setBackground(UIManager.getColor("ToolTip.background"));

        // The provider is asked first on each call, so a value passed to setContent shows only
        // while the provider returns null.
        final Component contents = (owner.provider.getContent() != null) ? owner.provider.getContent() : owner.content;

        if (contents == null) {
            return;
        }

        owner.popup.add(contents);
        owner.popup.packPopup();
        // Offset 10 pixels right of and below the pointer; for example, an event at screen
        // position (300, 200) puts the popup at (310, 210).
        owner.popup.showPopup(owner.lastEvent.getXOnScreen() + 10, owner.lastEvent.getYOnScreen() + 10, owner.owner);
    }
}
