package ui.utils.swing.table.generic;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action to show the Options side docker if it is hidden.
 */
@SuppressWarnings("serial")
class ShowOptionsAction extends AbstractAction {

    final OptionsCollapsiblePane optionsPane;

    ShowOptionsAction(OptionsCollapsiblePane optionsPane, String title) {
        super(title);
        this.optionsPane = optionsPane;
    }

    /**
     * Only ever shows the options; hiding is done by HideOptionsAction.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        this.optionsPane.setOptionsVisible(true);
    }

}
