/*
 * Lays out a single row: a bold title, one state circle per ProbeItem in declaration order, then a
 * label naming the current state. The panel stores that label in the owner's stateLabel field.
 * update matches the device status against each item and lights only the matching circle.
 */
package ui.views.ila.probes;

import ui.dlg.common.GridPanel;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.swing.label.HLabel;

/**
 * Core status panel: one state circle per core state and a label with the
 * current state name.
 */
class CoreStatusPanel extends GridPanel {
    private StateCircle[] stateRows;

    final TriggerCapturePanel owner;

    public CoreStatusPanel(TriggerCapturePanel owner) {
        super(false);
        this.owner = owner;
        int i = 0;

        addComponent
                (i++, 0, new HLabel("<html><b>Core status  </b></html>", PaResourceKeysTtoZ.TriggerCaptureStatusPanel_CORE_STATUS), false);

        stateRows = new StateCircle[ProbeItem.values().length];

        for (int j = 0; j < ProbeItem.values().length; j++) {
            StateCircle row = new StateCircle(ProbeItem.values()[j]);
            stateRows[j] = row;
            addComponent(i++, 0, row, false);
        }

        // The owner's refresh reaches this label through the core update, so this panel must be
        // built before the owner first refreshes.
        owner.stateLabel = new HLabel(ProbeItem.IDLE.m_name, PaResourceKeysTtoZ.TriggerCaptureStatusPanel_CORE_STATUS);
        addComponent(i, 0, owner.stateLabel, true);

    }

    /**
     * Update the state circles from the device status.
     */
    public void update() {
        String status = owner.device.getStatus().toUpperCase();

        for (int i = 0; i < ProbeItem.values().length; i++) {
            ProbeItem item = ProbeItem.values()[i];
            // The status is matched exactly after upper-casing. If no item matches, every circle
            // is cleared and the label keeps its previous text.
            boolean matched = item.m_state.equals(status);

            if (matched)
                owner.stateLabel.setText(item.m_name);

            CircleState state = matched ? CircleState.HAS_RUN : CircleState.NOT_RUN;
            stateRows[i].setState(state);

            // The pre-trigger and post-trigger circles are shown only when the device reports a
            // trigger position or room after the trigger, respectively.
            if (item.equals(ProbeItem.PRE_TRIGGER)) {
                stateRows[i].setVisible(owner.device.isTriggerPositionSet());
            }
            if (item.equals(ProbeItem.POST_TRIGGER)) {
                stateRows[i].setVisible(owner.device.hasRoomAfterTrigger());
            }
        }
    }
}
