/*
 * Reports the native hardware manager's update state through a static call. The two instance
 * setters have empty bodies, so calling them has no effect.
 */
package ui.data.labtools;

/**
 * State of the hardware manager that the views consult before refreshing from hardware events.
 */
public class HardwareManager {

    /** Whether the hardware manager is updating its servers, targets and devices right now. */
    public static boolean isUpdating() {
        // Asks native code every time and caches nothing, so two calls made close together can
        // give different answers.
        return lthwdatai.HWManager_isUpdating();
    }

    /** Told when the open-target wizard shows or goes; no part of the program reads that state. */
    public void setWizardOpen(boolean open) {
    }

    /** Told when the open-target wizard has opened a target; no part of the program reads that. */
    public void setTargetOpened(boolean opened) {
    }
}
