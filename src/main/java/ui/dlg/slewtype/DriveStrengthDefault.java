package ui.dlg.slewtype;

import java.util.Collection;

import ui.data.device.IoSignalType;
import ui.data.signal.Signal;
import ui.data.signal.SignalProperty;

/**
 * When used as the first item in the combo box, this class stands for the
 * default value and marks it as (default) in its toString() method.
 */
class DriveStrengthDefault {
    /**
     * The owning combo, used to reach the design's package and resolver.
     */
    final DriveStrengthCombo combo;

    Integer strength;

    DriveStrengthDefault(DriveStrengthCombo combo) {
        this.combo = combo;
        // The default beforehand; updated from the signals' value range
        // once setSignals is called.
        strength = combo.design.getDevicePackage().getDefaultIoStd(IoSignalType.SINGLE).getDefaultDrvStrength();
    }

    @Override
    public String toString() {
        return strength + " (default)";
    }

    public Integer getStrength() {
        return strength;
    }

    /**
     * Takes the first value of the resolver's DRIVE range. A null or empty range falls back to the
     * default strength of the package's single-ended default standard.
     */
    final void updateFromSignals(Collection<Signal> signals) {
        Collection<Integer> edifvalueRange = combo.design.getNetlist().getSigTree().getRangeValues(
                combo.design, signals, SignalProperty.DRIVE);

        if (edifvalueRange == null || edifvalueRange.isEmpty()) {
            strength = combo.design.getDevicePackage().getDefaultIoStd(IoSignalType.SINGLE).getDefaultDrvStrength();
        } else {
            strength = edifvalueRange.iterator().next();
        }
    }
}
