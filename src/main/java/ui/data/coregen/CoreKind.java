/*
 * Mirrors a native enumeration as Java constants, each carrying the int that the native layer
 * uses. Values count up from the first explicit value through the shared counter in
 * EnumValueCounter2. fromSwigValue turns a native int back into a constant.
 */
package ui.data.coregen;

public enum CoreKind {
    IP_HDL(0),
    IP_INTEGRATOR,
    IP_INTEGRATOR_APPCORE,
    IP_INTEGRATOR_BUSINTERFACE,
    IP_SYSGEN,
    IP_HLS,
    IP_OPT_DESIGN,
    IP_UNKNOWN;

    public final int getSwigValue() {
        return swigValue;
    }

    public static CoreKind fromSwigValue(int swigValue) {
        CoreKind[] swigValues = CoreKind.class.getEnumConstants();
        // Fast path: values run from 0 to 7 in declaration order, so the index equals the value
        // and 4 gives IP_SYSGEN. Any other value falls through to a linear scan.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (CoreKind swigEnum : swigValues)
            if (swigEnum.swigValue == swigValue)
                return swigEnum;
        throw new IllegalArgumentException("No enum " + CoreKind.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private CoreKind() {
        // Takes the counter and advances it. After IP_HDL(0) sets the counter to 1, IP_INTEGRATOR
        // gets 1 and the counter moves to 2.
        this.swigValue = EnumValueCounter2.next++;
    }

    @SuppressWarnings("unused")
    private CoreKind(int swigValue) {
        this.swigValue = swigValue;
        EnumValueCounter2.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private CoreKind(CoreKind swigEnum) {
        this.swigValue = swigEnum.swigValue;
        EnumValueCounter2.next = this.swigValue+1;
    }

    private final int swigValue;
}
