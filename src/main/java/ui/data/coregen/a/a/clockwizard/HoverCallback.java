/*
 * Receives notifications when the mouse pointer enters or leaves a tracked component.
 */
package ui.data.coregen.a.a.clockwizard;

import java.awt.event.MouseEvent;

public interface HoverCallback {
    public void mouseEntered(MouseEvent e);
    public void mouseExited(MouseEvent e);
}
