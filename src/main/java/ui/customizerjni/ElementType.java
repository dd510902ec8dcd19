/*
 * Maps integer codes used by the native layer to element kinds. Each constant carries a code, set
 * either explicitly or by a shared counter. Constants are built in declaration order, so each
 * unnumbered one takes the previous code plus one; here every code equals its ordinal, 0 through
 * 32.
 */
package ui.customizerjni;

public enum ElementType {
	XPGIP_VIEW(0),
	XPGGUI_PAGE,
	XPGGUI_GROUP,
	XPGGUI_PARAM,
	XPGGUI_PANEL(4),
	XPGGUI_ROW,
	XPGGUI_INDENT,
	XPGGUI_TEXT,
	XPGGUI_TABLE,
	XPGGUI_DYNAMIC_TEXT(9),
	XPGGUI_CUSTOM_WIDGET,
	XPGGUI_GRAPH,
	XPGGUI_GTWIDGET,
	XPGGUI_IMAGE,
	XPGGUI_CONTROLLED_PANE,
	HACGCIP_VIEW,
	HACGCGUI_PAGE,
	HACGCGUI_GROUP,
	HACGCGUI_PARAM,
	HACGCGUI_PANEL,
	HACGCGUI_ROW,
	HACGCGUI_INDENT,
	HACGCGUI_TEXT,
	HACGCGUI_TABLE,
	HACGCGUI_DYNAMIC_TEXT,
	HACGCGUI_CUSTOM_WIDGET,
	HACGCGUI_GRAPH,
	HACGCGUI_GTWIDGET,
	HACGCGUI_IMAGE,
	HACGCGUI_CONTROLLED_PANE,
	HACGCGUI_BIT_TABLE,
	HACGCGUI_UNKNOWN_TYPE,
	XPGGUI_UNKNOWN_TYPE
    ;

    public final int getSwigValue() {
        return swigValue;
    }

    public static ElementType fromValue(int swigValue) {
        ElementType[] swigValues = ElementType.class.getEnumConstants();
        // Fast path: because codes match ordinals, the code itself indexes the array, so 9 returns
        // XPGGUI_DYNAMIC_TEXT directly. Otherwise a linear scan runs, and an unknown code throws.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (ElementType swigEnum : swigValues)
            if (swigEnum.swigValue == swigValue)
                return swigEnum;
        throw new IllegalArgumentException("No enum " + ElementType.class + " with value " + swigValue);
    }

    private ElementType() {
        // Reads and then bumps the shared counter: after XPGGUI_PANEL(4) sets it to 5, XPGGUI_ROW
        // gets 5 and leaves 6.
        this.swigValue = EnumCounter2.next++;
    }

    private ElementType(int swigValue) {
        this.swigValue = swigValue;
        // Resets the counter so the unnumbered constants that follow continue from this code.
        EnumCounter2.next = swigValue+1;
    }

    private ElementType(ElementType swigEnum) {
        this.swigValue = swigEnum.swigValue;
        EnumCounter2.next = this.swigValue+1;
    }

    private final int swigValue;

 
}
