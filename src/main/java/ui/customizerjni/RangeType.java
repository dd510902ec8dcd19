package ui.customizerjni;

/**
 * Range kinds with their native int values. CONTINUOUS is 0, which sets SwigEnumCounter to 1, so
 * DISCRETE gets 1 and NONE gets 2.
 */
public enum RangeType {
    CONTINUOUS(0),
    DISCRETE,
    NONE;
    
    private final int swigValue;

    public final int getSwigValue() {
        return this.swigValue;
    }

    /**
     * Looks the value up by index first, and falls back to a full scan when the constant at that
     * index carries another value. An unknown value such as -1 fails the index check, matches
     * nothing in the scan and throws IllegalArgumentException.
     */
    public static RangeType fromSwigValue(int swigValue2) {
        RangeType[] swigValues = RangeType.class.getEnumConstants();
        if (swigValue2 < swigValues.length && swigValue2 >= 0 && swigValues[swigValue2].swigValue == swigValue2) {
            return swigValues[swigValue2];
        }
        for (RangeType swigEnum : swigValues) {
            if (swigEnum.swigValue == swigValue2) {
                return swigEnum;
            }
        }
        throw new IllegalArgumentException("No enum " + RangeType.class + " with value " + swigValue2);
    }

    private RangeType() {
        this.swigValue = SwigEnumCounter.next++;
    }

    /**
     * An explicit value resets the shared counter to that value plus one, so the constants
     * declared after it continue from there.
     */
    private RangeType(int swigValue2) {
        this.swigValue = swigValue2;
        SwigEnumCounter.next = swigValue2 + 1;
    }

    private RangeType(RangeType swigEnum) {
        this.swigValue = swigEnum.swigValue;
        SwigEnumCounter.next = this.swigValue + 1;
    }
}
