package ui.views.timing.constraints2;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;

class DelayedCheckBox extends JCheckBox {
    final BooleanPopupCellEditor editor;

    DelayedCheckBox(BooleanPopupCellEditor parent) {
        super();
        editor = parent;
    }

    //! A release inside the box arms the toggle timer; a press while it runs cancels the toggle.
    @Override
    protected void processMouseEvent(MouseEvent e) {
        boolean armed = false;
        if (e.getID() == MouseEvent.MOUSE_RELEASED) {
            if (!editor.clickTimer.isRunning()) {
                //only arm the timer when the release is inside the check box
                Point p = SwingUtilities.convertPoint(this, e.getPoint(), getParent());
                Rectangle r = getBounds();
                if (r.contains(p)) {
                    armed = true;
                    editor.clickTimer.start();
                }
            }
        } else if (e.getID() == MouseEvent.MOUSE_PRESSED) {
            if (editor.clickTimer.isRunning()) {
                editor.clickTimer.stop();
            }
        }
        // An armed release is withheld from the default handling; the timer's action toggles the
        // box instead.
        if (!armed) {
            super.processMouseEvent(e);
        }
	    // forward the double click event to the table regardless
        if (e.getID() == MouseEvent.MOUSE_CLICKED && e.getClickCount() == 2) {
            // Double clicks still reach the table whether or not the box was armed.
            getParent().dispatchEvent(e);
        }
    }
}
