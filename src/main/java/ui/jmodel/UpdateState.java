/*
 * Maps a parameter's modification state to native integers and back: DEFAULT 0, COMPUTED_DEFAULT 1
 * and USER_UPDATED 2. Its counter is ModificationTypeCounter, which is not named after this enum.
 */
package ui.jmodel;

public
enum UpdateState
{
    DEFAULT(0),
    COMPUTED_DEFAULT,
    USER_UPDATED;

    public final
    int getValue() { return swigValue; }
    public static
    UpdateState fromValue(int swigValue) {
        UpdateState[] swigValues = UpdateState.class.getEnumConstants();
        // Fast path by index when the constant there holds the value; otherwise a full scan, and
        // IllegalArgumentException when nothing matches.
        if ((swigValue < swigValues.length) && (swigValue >= 0) && (swigValues[swigValue].swigValue == swigValue))
            return swigValues[swigValue];
        for (UpdateState swigEnum : swigValues)
            if (swigEnum.swigValue == swigValue)
                return swigEnum;
        throw new IllegalArgumentException("No enum " + UpdateState.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private UpdateState() {
        this.swigValue = ModificationTypeCounter.next++;
    }

    @SuppressWarnings("unused")
    private UpdateState(int swigValue) {
        this.swigValue = swigValue;
        // DEFAULT(0) sets the counter to 1, so the next two constants take 1 and 2.
        ModificationTypeCounter.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private UpdateState(UpdateState swigEnum) {
        this.swigValue = swigEnum.swigValue;
        ModificationTypeCounter.next = this.swigValue+1;
    }

    private final int swigValue;
}
