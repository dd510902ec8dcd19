/*
 * Answers three yes-or-no questions about a device's programming features by handing its native
 * pointer to the hardware engine. A null device gets false from every question without any native
 * call, because && stops before getCPtr runs.
 */
package ui.data.labtools.programming;

import ui.data.labtools.LabDevice;
import ui.data.labtools.lthwdatai;

/**
 * Programming capabilities of a hardware device, as the hardware engine reports them. No device
 * has none.
 */
public class DeviceCapabilities {

    /** Whether the device can have a key (BBR) programmed. */
    public static boolean supportsKeyProgramming(LabDevice device) {
        return device != null && lthwdatai.HWDevice_supportsKeyProgramming(device.getCPtr());
    }

    /** Whether the device has eFUSE registers that can be programmed. */
    public static boolean supportsEfuse(LabDevice device) {
        return device != null && lthwdatai.HWDevice_supportsEfuse(device.getCPtr());
    }

    /** Whether the device has the extended eFUSE registers. */
    public static boolean supportsExtendedEfuse(LabDevice device) {
        return device != null && lthwdatai.HWDevice_supportsExtendedEfuse(device.getCPtr());
    }
}
