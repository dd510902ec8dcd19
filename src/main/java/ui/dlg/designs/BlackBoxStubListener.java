/*
 * Applies the blackbox-stub checkbox state to the owner's file set through a design command, then
 * reports that file set as changed to the view's selection.
 */
package ui.dlg.designs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.cmd.DesignCommands;

class BlackBoxStubListener implements ActionListener {
    final FileSetPropertiesPanel owner;

    BlackBoxStubListener(FileSetPropertiesPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        DesignCommands.setBlackBoxStubFile(owner.m_project, owner.fileSet, owner.blackBoxStubCheckBox.isSelected());
        owner.view.getSelection().objectChanged(owner.fileSet, this);
    }
}
