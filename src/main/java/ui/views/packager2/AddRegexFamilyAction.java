/*
 * Menu action that opens an AddRegexFamilyDialog with the panel's owner, table model and current
 * entries, so a family can be added through a regular expression.
 */
package ui.views.packager2;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.views.identification.families.AddRegexFamilyDialog;

class AddRegexFamilyAction extends AbstractAction {
    final FamilySupportPanel panel;
    AddRegexFamilyAction(FamilySupportPanel familySupportPanel) {
        panel = familySupportPanel;
    }
    public void actionPerformed(ActionEvent e) {
        AddRegexFamilyDialog afrd = new AddRegexFamilyDialog(panel.owner, panel.getTableModel(), panel.getEntries());
        afrd.showDialog();
    }
};
