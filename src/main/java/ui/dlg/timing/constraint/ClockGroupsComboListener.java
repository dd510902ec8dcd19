/*
 * Sets the text after the relation combo to suit the chosen relation: ASYNCHRONOUS reads "to each
 * other" and every other value "with each other". It reads the combo directly, so the event's own
 * content is ignored, and repeated events give the same text.
 */
package ui.dlg.timing.constraint;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import ui.data.timing.sdc.ExclusivityType;

class ClockGroupsComboListener implements ItemListener {

    final ClockGroupsCreationPanel owner;

    ClockGroupsComboListener(final ClockGroupsCreationPanel pOwner) {
        owner = pOwner;
    }

    @Override
    public void itemStateChanged(final ItemEvent pEvent) {
        String labelTxt = "  with each other";

        final ExclusivityType relValue = (ExclusivityType)owner.relationCombo.getSelectedItem();
        if(relValue == ExclusivityType.ASYNCHRONOUS) {
            labelTxt = "  to each other";
        }

        owner.relationLabel.setText(labelTxt);
    }

}
