package ui.customizerjni;

/**
 * Preset kinds with the int values used by native code. HACGC_IP_PRESET is 0, and the three that
 * follow get 1, 2 and 3 through SwigPresetTypeCounter.
 */
public enum PresetType {
    HACGC_IP_PRESET(0),
    HACGC_BOARD_PRESET,
    HACGC_USER_PRESET,
    HACGC_SUB_PRESET;
    
    private final int swigValue;

    public final int getSwigValue() {
        return this.swigValue;
    }

    /**
     * Tries the value as an array index first, then scans every constant. For example, 2 finds
     * HACGC_USER_PRESET on the index path, while 9 matches nothing and throws.
     */
    public static PresetType fromSwigValue(int swigValue2) {
        PresetType[] swigValues = PresetType.class.getEnumConstants();
        if (swigValue2 < swigValues.length && swigValue2 >= 0 && swigValues[swigValue2].swigValue == swigValue2) {
            return swigValues[swigValue2];
        }
        for (PresetType swigEnum : swigValues) {
            if (swigEnum.swigValue == swigValue2) {
                return swigEnum;
            }
        }
        throw new IllegalArgumentException("No enum " + PresetType.class + " with value " + swigValue2);
    }

    /**
     * Takes the next counter value. The counter lives in a separate class because an enum
     * constructor may not read a non-constant static field of its own enum.
     */
    private PresetType() {
        this.swigValue = SwigPresetTypeCounter.next++;
    }

    private PresetType(int swigValue2) {
        this.swigValue = swigValue2;
        SwigPresetTypeCounter.next = swigValue2 + 1;
    }

    private PresetType(PresetType swigEnum) {
        this.swigValue = swigEnum.swigValue;
        SwigPresetTypeCounter.next = this.swigValue + 1;
    }
}
