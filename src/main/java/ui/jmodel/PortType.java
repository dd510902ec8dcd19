/*
 * Maps the two port types to native integers and back: STD_LOGIC is 0 explicitly, and
 * STD_LOGIC_VECTOR takes 1 from PortTypeCounter.
 */
package ui.jmodel;

public
enum PortType
{
    XPG_PORTTYPE_STD_LOGIC(0),
    XPG_PORTTYPE_STD_LOGIC_VECTOR;

    public final
    int getValue() { return swigValue; }
    public static
    PortType fromValue(int swigValue) {
        PortType[] swigValues = PortType.class.getEnumConstants();
        // Fast path by index when the constant there holds the value; otherwise a full scan, and
        // IllegalArgumentException for values such as 2.
        if ((swigValue < swigValues.length) && (swigValue >= 0) && (swigValues[swigValue].swigValue == swigValue))
            return swigValues[swigValue];
        for (PortType swigEnum : swigValues)
            if (swigEnum.swigValue == swigValue)
                return swigEnum;
        throw new IllegalArgumentException("No enum " + PortType.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private PortType() {
        // Takes the counter value and advances it; it is used for STD_LOGIC_VECTOR after
        // STD_LOGIC(0) set the counter to 1.
        this.swigValue = PortTypeCounter.next++;
    }

    @SuppressWarnings("unused")
    private PortType(int swigValue) {
        this.swigValue = swigValue;
        PortTypeCounter.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private PortType(PortType swigEnum) {
        this.swigValue = swigEnum.swigValue;
        PortTypeCounter.next = this.swigValue+1;
    }

    private final int swigValue;
}
