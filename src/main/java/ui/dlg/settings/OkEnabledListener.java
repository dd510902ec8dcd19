package ui.dlg.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Updates the enabled state of the OK button of a config dialog.
 */
class OkEnabledListener implements ActionListener {
    /**
     * The config dialog whose OK button is updated.
     */
    final ConfigDialog page;

    /**
     * Constructor.
     * @param page the ConfigDialog
     */
    OkEnabledListener(ConfigDialog page) {
        super();
        this.page = page;
    }

    /**
     * Enables the OK button of the dialog when its input is valid.
     * @param e the actionEvent
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // Runs on every action from a watched component, so the OK button follows the current
        // validity of the input instead of keeping an earlier result.
        page.m_okButton.setEnabled(page.hasSelectedOption());
    }
}
