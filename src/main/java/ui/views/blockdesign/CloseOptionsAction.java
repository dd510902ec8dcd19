/*
 * Collapses the options area that hosts a LayersPanel. It walks up from the panel to the nearest
 * LazyComponentPanel ancestor, unexpands it, and clears the selected state of the block design
 * tab's options button.
 */
package ui.views.blockdesign;

import java.awt.Container;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

import ui.utils.swing.dock.LazyComponentPanel;

class CloseOptionsAction extends AbstractAction {

    final LayersPanel owner;

    CloseOptionsAction(LayersPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Container parent = SwingUtilities.getAncestorOfClass(
                LazyComponentPanel.class, owner);

        // getAncestorOfClass returns null when the panel is not inside a LazyComponentPanel, so
        // the action then does nothing and leaves the options button as it is.
        if (parent instanceof LazyComponentPanel) {
            ((LazyComponentPanel) parent).setExpanded(false);
            owner.blockDesignTab.getOptionsButton().setSelected(false);
        }
    }

}
