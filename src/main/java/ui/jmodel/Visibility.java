/*
 * Maps visibility settings to native integers and back: XPG_VISIBLE_UNSET is 0, XPG_VISIBLE_TRUE 1
 * and XPG_VISIBLE_FALSE 2, the last two numbered by VisibilityCounter.
 */
package ui.jmodel;

public
enum Visibility
{
    XPG_VISIBLE_UNSET(0),
    XPG_VISIBLE_TRUE,
    XPG_VISIBLE_FALSE;

    public final
    int getValue() { return swigValue; }
    public static
    Visibility fromValue(int swigValue) {
        Visibility[] swigValues = Visibility.class.getEnumConstants();
        // Fast path by index when the constant there holds the value; otherwise a full scan, then
        // IllegalArgumentException, for example for 3.
        if ((swigValue < swigValues.length) && (swigValue >= 0) && (swigValues[swigValue].swigValue == swigValue))
            return swigValues[swigValue];
        for (Visibility swigEnum : swigValues)
            if (swigEnum.swigValue == swigValue)
                return swigEnum;
        throw new IllegalArgumentException("No enum " + Visibility.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private Visibility() {
        this.swigValue = VisibilityCounter.next++;
    }

    @SuppressWarnings("unused")
    private Visibility(int swigValue) {
        this.swigValue = swigValue;
        // XPG_VISIBLE_UNSET(0) sets the counter to 1 here, so the no-argument constructor gives 1
        // and then 2.
        VisibilityCounter.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private Visibility(Visibility swigEnum) {
        this.swigValue = swigEnum.swigValue;
        VisibilityCounter.next = this.swigValue+1;
    }

    private final int swigValue;
}
