package ui.data.labtools;

/**
 * State of the hardware manager that the views consult before refreshing from hardware events.
 */
public class HardwareManager {

    /** Whether the open-target wizard is showing. */
    private boolean wizardOpen = false;

    /** Whether a hardware target has been opened. */
    private boolean targetOpened = false;

    /** Whether the hardware manager is updating its servers, targets and devices right now. */
    public static boolean isUpdating() {
        return lthwdatai.HWManager_isUpdating();
    }

    public void setWizardOpen(boolean open) {
        wizardOpen = open;
    }

    public void setTargetOpened(boolean opened) {
        targetOpened = opened;
    }

    /** Refreshes the current server's targets and devices, as the refresh-server task does. */
    public void refresh() {
        LinkKey server = LabTools.getCurrentServer();
        if (server != null) {
            LabTools.setDestroying(false);
            ltcmdsi.LTTTCommands_refreshServer(server.getServerName());
        }
    }
}
