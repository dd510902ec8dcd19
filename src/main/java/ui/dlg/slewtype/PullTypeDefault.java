package ui.dlg.slewtype;

import ui.data.device.IoSignalType;
import ui.data.device.PullType;

/**
 * When used as the first item in the combo box, this class stands for the
 * default value and marks it as (default) in its toString() method.
 */
class PullTypeDefault {
    final PullTypeCombo combo;
    private PullType value;

    PullTypeDefault(PullTypeCombo stc) {
        combo = stc;
        // The default beforehand.
        value = combo.design.getDevicePackage().getDefaultIoStd(IoSignalType.SINGLE).getDefaultDiffType();
    }

    @Override
    public String toString() {
        return value + " (default)";
    }

    public PullType getValue() {
        return value;
    }
}
