/*
 * Opens the options pane again by setting it visible, which hides the toggle; the side layout's
 * link toggle uses this action.
 */
package ui.utils.swing.table.generic;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action to show the Options docking panel if hidden
 */
@SuppressWarnings("serial")
class ShowOptionsLinkAction extends AbstractAction {

    final OptionsCollapsiblePane optionsPane;

    ShowOptionsLinkAction(OptionsCollapsiblePane optionsPane, String title) {
        super(title);
        this.optionsPane = optionsPane;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Calling it while options are already visible changes nothing.
        this.optionsPane.setOptionsVisible(true);
    }

}
