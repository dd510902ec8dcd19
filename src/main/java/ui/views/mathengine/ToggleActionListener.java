/*
 * Action listener that flips the owning MathEngineView3's scroll layout between open and closed on
 * each event, and does nothing while that layout is null.
 */
package ui.views.mathengine;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleActionListener implements ActionListener {
    final MathEngineView3 owner;

    ToggleActionListener(MathEngineView3 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (this.owner.scrollLayout != null) {
            this.owner.scrollLayout.setOpen(!this.owner.scrollLayout.isOpen());
        }

    }
}
