/*
 * On each selection action in the language combo, copies the chosen language into the options,
 * then rebuilds the command preview from them.
 */
package ui.dlg.simlib;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LanguageListener implements ActionListener {

    final CompileSimlibDialog dialog;

    LanguageListener(final CompileSimlibDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Invoked when an action occurs.
     */
    @Override
    public void actionPerformed(final ActionEvent event) {
        this.dialog.updateLanguage();
        this.dialog.buildCommand();
    }
}
