/*
 * Reports each action event's timestamp to its HyperlinkButton's timed-click check, using a 1500
 * ms window.
 */
package ui.utils.jide.button;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionTimeListener  implements ActionListener {

    final HyperlinkButton button;

    ActionTimeListener(HyperlinkButton button) {
        this.button = button;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        button.handleTimedClick(evt.getWhen(), 1500L);
    }
}
