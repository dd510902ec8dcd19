/*
 * Handles the Add button on the legend's empty overlay by passing the button's screen location and
 * size to the controller's setWindowBounds; after clearAll or cleanup the controller is null and
 * the click does nothing.
 */
package ui.views.activity;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;

class LegendMenuListener implements ActionListener {

    /**
     * The parent owner of this instance.
     */
    final ActivityLegendPanel owner;

    LegendMenuListener(ActivityLegendPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        JComponent source = (JComponent) evt.getSource();
        Point loc = source.getLocationOnScreen();
        Dimension size = source.getSize();

        if (owner.controller != null) {
            owner.controller.setWindowBounds(loc, size);
        }
    }
}
