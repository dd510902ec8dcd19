/*
 * Forwards a Create Page button click to its panel, which announces the next page title obtained
 * from GroupUtils.
 */
package ui.dlg.coregen.icon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CreatePageListener implements ActionListener {

    final ParameterPageSummaryPanel owner;

    CreatePageListener(ParameterPageSummaryPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onCreatePage();
    }
}
