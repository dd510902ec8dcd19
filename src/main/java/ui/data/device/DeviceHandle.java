/*
 * Typed holder for a native device handle, adding nothing beyond NativeObject.
 */
package ui.data.device;

import ui.data.common.NativeObject;

public class DeviceHandle extends NativeObject {

    public DeviceHandle(long cPtr) {super(cPtr);}
}
