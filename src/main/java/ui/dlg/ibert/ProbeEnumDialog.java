/*
 * Builds the enum edit dialog on a probe's existing enumeration and, for read-only use, turns off
 * both the table and OK.
 */
package ui.dlg.ibert;

import ui.data.chipscope.DebugProbe;
import ui.views.ViewContext2;

/**
 * Shows the name-to-value enumeration of a debug probe that already has one. Unless editing is
 * allowed, the table takes no edits and OK stays disabled, so nothing reaches the probe.
 */
public class ProbeEnumDialog extends EnumEditDialog {

    public ProbeEnumDialog(ViewContext2 owner, DebugProbe probe, boolean editAllowed) {
        // The probe's enumeration exists already, so it is not a new one.
        super(owner, probe, false);
        if (!editAllowed) {
            table.setEnabled(false);
            // The OK button is disabled only if the base dialog made one.
            if (m_okButton != null) {
                m_okButton.setEnabled(false);
            }
        }
    }
}
