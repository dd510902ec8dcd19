/*
 * Marks the owning RadioOption as focused and repaints it whenever its radio button fires an
 * action, so the focus rectangle appears.
 */
package ui.utils.jide.radio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRepaintListener implements ActionListener {

    final RadioOption owner;

    ActionRepaintListener(RadioOption owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.focused = true;
        owner.repaint();
    }
}
