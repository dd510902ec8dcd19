/*
 * Menu action that opens an AddFamilyDialog for the panel's owner. It passes the dialog the
 * panel's table model and current entries so a family can be added by name.
 */
package ui.views.packager2;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.views.identification.families.AddFamilyDialog;

class AddExplicitFamilyAction extends AbstractAction {        
        final FamilySupportPanel panel;
        AddExplicitFamilyAction(FamilySupportPanel familySupportPanel) {
            panel = familySupportPanel;
        }
        
        public void actionPerformed(ActionEvent e) {
            AddFamilyDialog afd = new AddFamilyDialog(panel.owner, panel.getTableModel(), panel.getEntries());
            afd.showDialog();
        }
        
    };
