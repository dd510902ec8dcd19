/*
 * Forwards a Configure Page button click to its panel, which announces the selected page's title
 * when one is selected.
 */
package ui.dlg.coregen.icon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfigurePageListener implements ActionListener {

    final ParameterPageSummaryPanel owner;

    ConfigurePageListener(ParameterPageSummaryPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onConfigurePage();
    }
}
