package ui.dlg.export;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import ui.utils.swing.SwingUtils;

/**
 * Consumes Enter key events in the location field; a key press is only consumed
 * while the location chooser's popup is visible.
 */

class ProjectNameEnterKeyFilter implements KeyListener
{
    /**
     * Reads the owner's location chooser popup on each key press.
     */
    final ProjectNameChooser owner;
    ProjectNameEnterKeyFilter(ProjectNameChooser owner)
    {
        this.owner = owner;
    }

    /**
     * Typed and released Enter events are always consumed; presses only while the popup is open.
     */
    public void keyTyped(KeyEvent ke)
    {
        if (SwingUtils.isEnterKeyEvent(ke))
            ke.consume();
    }

    public void keyPressed(KeyEvent ke)
    {
        if (SwingUtils.isEnterKeyEvent(ke) &&
            owner.locationChooser.popupWindow != null &&
            owner.locationChooser.popupWindow.isPopupVisible())
            ke.consume();
    }

    public void keyReleased(KeyEvent ke)
    {
        if (SwingUtils.isEnterKeyEvent(ke))
            ke.consume();
    }
}
