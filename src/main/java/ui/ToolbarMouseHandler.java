/*
 * On entry, the text is chosen in order. First comes the resource description, when the component
 * is a ResourceHolder whose resource passes Strings.isValid. Next comes the button's tooltip. If
 * neither is valid, the status bar is left as it was.
 */
package ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;

import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;
import ui.utils.Strings;

/**
 * Shows a toolbar button's description in the status bar on hover and clears it on exit, as
 * MenuTooltipListener does for menu items.
 */
class ToolbarMouseHandler extends MouseAdapter {

    public void mouseEntered(MouseEvent e) {
        Object obj = e.getComponent();
        String s = null;
        if (obj instanceof ResourceHolder) {
            HResource resource = ((ResourceHolder) obj).getResource();
            // Strings.isValid is applied to the resource object itself before its description is
            // requested.
            if (Strings.isValid(resource))
                s = HResourceUtils.getDescription(resource);
        }
        // Fall back to the button's tooltip.
        if (!Strings.isValid(s) && (obj instanceof AbstractButton))
            s = ((AbstractButton) obj).getToolTipText();
        if (Strings.isValid(s))
            HSystem.displayStatus(s);
    }

    public void mouseExited(MouseEvent e) {
        // Exit always clears the status, even when entry showed nothing.
        HSystem.displayStatus("");
    }
}
