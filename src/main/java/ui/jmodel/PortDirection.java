/*
 * Maps the three port directions to the integers the native side uses, and back. Constants without
 * an explicit value take the next number from PortDirectionCounter, so IN is 0, OUT 1 and INOUT 2.
 */
package ui.jmodel;

public
enum PortDirection
{
    XPG_PORTDIRECTION_IN(0),
    XPG_PORTDIRECTION_OUT,
    XPG_PORTDIRECTION_INOUT;

    public final
    int getValue() { return swigValue; }
    public static
    PortDirection fromValue(int swigValue) {
        PortDirection[] swigValues = PortDirection.class.getEnumConstants();
        // Fast path: use the value as an array index when the constant there carries that value.
        // Otherwise scan every constant, and throw if none matches, for example for 5 or -1.
        if ((swigValue < swigValues.length) && (swigValue >= 0) && (swigValues[swigValue].swigValue == swigValue))
            return swigValues[swigValue];
        for (PortDirection swigEnum : swigValues)
            if (swigEnum.swigValue == swigValue)
                return swigEnum;
        throw new IllegalArgumentException("No enum " + PortDirection.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private PortDirection() {
        this.swigValue = PortDirectionCounter.next++;
    }

    @SuppressWarnings("unused")
    private PortDirection(int swigValue) {
        this.swigValue = swigValue;
        // Moving the counter one past an explicit value makes later implicit constants continue
        // from there: after IN(0), OUT takes 1.
        PortDirectionCounter.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private PortDirection(PortDirection swigEnum) {
        this.swigValue = swigEnum.swigValue;
        PortDirectionCounter.next = this.swigValue+1;
    }

    private final int swigValue;
}
