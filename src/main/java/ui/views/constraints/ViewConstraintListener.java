/*
 * Action behind the "View Constraint" popup item: it opens the constraints editor and shows the
 * panel's selected constraint there.
 */
package ui.views.constraints;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ViewConstraintListener implements ActionListener {
    final ConstraintPanel panel;
    ViewConstraintListener(ConstraintPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.notifySelectedConstraint();
    }
}
