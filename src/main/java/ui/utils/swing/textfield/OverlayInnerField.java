/*
 * Editing field inside OverlayTextField2 that repaints the overlay with each repaint and reserves
 * room on the right for a visible overlay label.
 */
package ui.utils.swing.textfield;

import com.jidesoft.swing.OverlayableUtils;

import java.awt.Insets;

import ui.frmwork.resource.HResource;

class OverlayInnerField extends ResourceTextField {
    final OverlayTextField2 owner;

    OverlayInnerField(OverlayTextField2 p_owner, HResource p_resource)
    {
        super(p_resource);
        owner = p_owner;
    }

    @Override
    public void repaint(final long tm, final int x, final int y, final int width, final int height) {
        super.repaint(tm, x, y, width, height);
        OverlayableUtils.repaintOverlayable(this);
    }

    @Override
    public Insets getMargin() {
        Insets ret = super.getMargin();
        // The owner stays null while the super constructor runs, so a getMargin call made then
        // keeps the default margin.
        if (!shouldShowClearIcon() && owner != null && owner.overlayLabel != null && owner.overlayLabel.isVisible()) {
            ret = new Insets(ret.top, ret.left, ret.bottom, owner.overlayLabel.getWidth());
        }
        return ret;
    }
}
