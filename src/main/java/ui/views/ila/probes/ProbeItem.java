/*
 * Lists the core states in the order CoreStatusPanel draws them. Each item holds a display name,
 * the upper-case status string the device reports, and a resource key. IDLE also supplies the
 * initial label text and the initial progress-box state.
 */
package ui.views.ila.probes;

import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeysTtoZ;

enum ProbeItem {
    IDLE("Idle", "IDLE", PaResourceKeysTtoZ.TriggerCaptureStatusPanel_IDLE),
    PRE_TRIGGER("Pre-Trigger", "PRE-TRIGGER CAPTURE", PaResourceKeysTtoZ.TriggerCaptureStatusPanel_PRE_TRIGGER),
    TRIGGER("Waiting for Trigger", "WAITING FOR TRIGGER", PaResourceKeysTtoZ.TriggerCaptureStatusPanel_WAITING_FOR_TRIGGER),
    POST_TRIGGER("Post-Trigger", "POST-TRIGGER CAPTURE", PaResourceKeysTtoZ.TriggerCaptureStatusPanel_POST_TRIGGER),
    FULL("Full", "FULL", PaResourceKeysTtoZ.TriggerCaptureStatusPanel_FULL);

    final String m_name;
    /**
     * This value must stay upper case, because the device status is upper-cased before the exact
     * comparison.
     */
    final String m_state;
    final HResource m_resource;

    ProbeItem(String name, String state, HResource resource) {
        m_name = name;
        m_state = state;
        m_resource = resource;
        String idleName = "Idle";
        String preTriggerName = "Pre-Trigger";
        String waitingName = "Waiting for Trigger";
        String postTriggerName = "Post-Trigger";
        String fullName = "Full";
    }
}
