/*
 * Forwards a Remove Page button click to its panel, which ungroups the selected page's parameters
 * and renumbers the rest.
 */
package ui.dlg.coregen.icon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemovePageListener implements ActionListener {

    final ParameterPageSummaryPanel owner;

    RemovePageListener(ParameterPageSummaryPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onRemovePage();
    }
}
