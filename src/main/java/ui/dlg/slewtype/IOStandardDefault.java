package ui.dlg.slewtype;

import ui.data.device.DevicePackage;
import ui.data.device.IoSignalType;
import ui.data.device.IoStandard;

/**
 * When used as the first item in the combo box, this class stands for the
 * default value and marks it as (default) in its toString() method.
 */
class IOStandardDefault {
    final IOStandardCombo combo;

    IOStandardDefault(IOStandardCombo combo) {
        this.combo = combo;
    }

    /**
     * Shares its rule with resolveDefault. The differential default is used if any listed
     * IoStandard is differential; otherwise the single-ended default. The label therefore changes
     * as items are removed.
     */
    @Override
    public String toString() {
        IoStandard retval = null;
        DevicePackage devicePkg = combo.design.getDevicePackage();

        // if any item is a differential type, use the differential default
        for (int i = 0; i < combo.getItemCount(); i++) {
            Object nextItem = combo.getItemAt(i);
            if (nextItem instanceof IoStandard && ((IoStandard) nextItem).isDiff()) {
                retval = devicePkg.getDefaultIoStd(IoSignalType.DIFFERENTIAL);
                break;
            }
        }

        if (retval == null) {
            retval = devicePkg.getDefaultIoStd(IoSignalType.SINGLE);
        }

        return retval + " (default)";
    }

    /**
     * Must stay in step with toString, so the label and the returned standard agree.
     */
    public IoStandard resolveDefault() {
        IoStandard retval = null;
        DevicePackage devicePkg = combo.design.getDevicePackage();

        // if any item is a differential type, use the differential default
        for (int i = 0; i < combo.getItemCount(); i++) {
            Object nextItem = combo.getItemAt(i);
            if (nextItem instanceof IoStandard && ((IoStandard) nextItem).isDiff()) {
                retval = devicePkg.getDefaultIoStd(IoSignalType.DIFFERENTIAL);
                break;
            }
        }

        if (retval == null) {
            retval = devicePkg.getDefaultIoStd(IoSignalType.SINGLE);
        }

        return retval;
    }
}
