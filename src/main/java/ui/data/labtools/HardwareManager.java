package ui.data.labtools;

/**
 * State of the hardware manager that the views consult before refreshing from hardware events.
 */
public class HardwareManager {

    /** Whether the hardware manager is updating its servers, targets and devices right now. */
    public static boolean isUpdating() {
        return lthwdatai.HWManager_isUpdating();
    }
}
