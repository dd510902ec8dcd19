/*
 * Stores each mouse press on its button, then runs the timed-click check with a 100 ms window, so
 * the press is already stored when the check runs.
 */
package ui.utils.jide.button;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MousePressListener extends MouseAdapter {

    final HyperlinkButton button;
    
    MousePressListener(HyperlinkButton button ) {
        this.button = button;
    }
    @Override
    public void mousePressed(MouseEvent mouseEvent) {
        button.m_lastStrMouseEvent = mouseEvent;
        button.handleTimedClick(mouseEvent.getWhen(), 100L);
    }
}
