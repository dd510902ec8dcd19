/*
 * Action for the panel's close button: collapses the enclosing LazyComponentPanel and deselects
 * the view's options button so that the button matches the collapsed panel.
 */
package ui.views.clockinteraction;

import java.awt.Container;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

import ui.utils.swing.dock.LazyComponentPanel;

class CloseOptionsAction extends AbstractAction {
    
    final ClockInteractionOptionPane owner;

    CloseOptionsAction(ClockInteractionOptionPane tab) {
        super();
        owner = tab;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Container parent = SwingUtilities.getAncestorOfClass(LazyComponentPanel.class, owner);
        // If the pane is not inside a LazyComponentPanel, nothing happens and the options button
        // keeps its state.
        if (!(parent instanceof LazyComponentPanel)) {
            return;
        }
        ((LazyComponentPanel) parent).setExpanded(false);
        owner.model.getOptionsButton().setSelected(false);
    }
}
