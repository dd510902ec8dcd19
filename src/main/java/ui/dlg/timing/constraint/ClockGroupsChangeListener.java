/*
 * Keeps the panel's SetClockGroups command in step with the clock groups form. Document events
 * from the group name field set the group name, or an empty name when the verifier is missing or
 * rejects the text. Any other document event, and any item event not from the relation combo,
 * re-reads the selected clock names from the panel. Every handler ends by asking the owning dialog
 * to refresh.
 */
package ui.dlg.timing.constraint;

import java.awt.event.ItemEvent;

import javax.swing.InputVerifier;
import javax.swing.event.DocumentEvent;
import javax.swing.text.Document;

import ui.data.timing.sdc.SetClockGroups;

class ClockGroupsChangeListener extends AbstractDocumentListener {

    final ClockGroupsCreationPanel owner;

    ClockGroupsChangeListener(final ClockGroupsCreationPanel pOwner) {
        owner = pOwner;
    }

    @Override
    public void documentChanged(final DocumentEvent pDoc) {
        final Document d = pDoc.getDocument();
        if(d == owner.groupNameField.getDocument()) {
            String s = "";
            final InputVerifier iv = owner.groupNameField.getInputVerifier();
            if (iv != null && iv.verify(owner.groupNameField)) {
                s = owner.groupNameField.getText();
            }
            ((SetClockGroups)owner.command).setGroupName(s);
        } else {
            ((SetClockGroups)owner.command).setClockNames(owner.getSelectedObjects());
        }
        owner.owner.refreshCommand();
    }

    @Override
    public void itemStateChanged(final ItemEvent pEvent) {
        final Object src = pEvent.getSource();

        if(src == owner.relationCombo) {
            ((SetClockGroups)owner.command).setExclusivity(owner.relationCombo.getSelectedItem());
        } else {
            ((SetClockGroups)owner.command).setClockNames(owner.getSelectedObjects());
        }

        owner.owner.refreshCommand();
    }

}
