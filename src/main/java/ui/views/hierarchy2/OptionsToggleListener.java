/*
 * Flips the owner's options panel between open and closed on each click of the options toggle;
 * nothing happens while the panel is null.
 */
package ui.views.hierarchy2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OptionsToggleListener implements ActionListener {
    final HierarchyPanel owner;

    OptionsToggleListener(HierarchyPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {

        if (null != owner.optionsPanel)
            owner.optionsPanel.setOptionsOpen(!owner.optionsPanel.isOptionsOpen());
    }
}
