/*
 * Handles clicks on the search toggle of the split help UI: when selected it shows the navigator
 * panel, deselects the other toggle and switches to the Search navigator; when deselected it hides
 * the panel and clears search highlights.
 */
package ui.utils.help;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.swing.button.ResourceToggleButton;

class SearchToggleListener
implements ActionListener {
    final ResourceToggleButton searchToggle;
    final ResourceToggleButton otherToggle;
    final SplitHelpUI owner;

    SearchToggleListener(SplitHelpUI owner, ResourceToggleButton searchToggle, ResourceToggleButton otherToggle) {
        this.owner = owner;
        this.searchToggle = searchToggle;
        this.otherToggle = otherToggle;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        boolean selected = this.searchToggle.isSelected();
        this.owner.navigatorPanel.setVisible(selected);
        if(selected) {
            if(this.otherToggle.isSelected()) {
                this.otherToggle.setSelected(false);
            }

            this.owner.showNavigator("Search");
        } else {
            this.owner.clearSearchHighlights();
        }

    }
}
