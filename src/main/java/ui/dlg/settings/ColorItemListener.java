/*
 * Handles a color pick for one render element: it enables Apply on the owning page, stores the
 * color when the item is a Color, and then forwards the event to the page's shared change
 * listener.
 */
package ui.dlg.settings;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import ui.frmwork.RenderElement;

class ColorItemListener implements ItemListener {
    final FontsAndColorsPage owner;
    final RenderElement target;

    ColorItemListener(FontsAndColorsPage owner, RenderElement target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        owner.enableApplyButton();
        // Items that are not Color instances skip the store but still reach the shared listener.
        if(e.getItem() instanceof Color) {
            Color clr = (Color)e.getItem();
            owner.setColor(target, clr);
        }
        owner.changeListener.itemStateChanged(e);
    }
}
