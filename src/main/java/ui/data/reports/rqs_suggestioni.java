/*
 * Declares JNI entry points for suggestion objects held in native memory. The get_RqsSuggUtils
 * methods return the native code values for source, type, type2, category, stage and file, so Java
 * code can compare against them instead of fixed numbers. The RqsSuggInstance methods each take a
 * native suggestion pointer and read or set one property of it. The class has no fields, so no
 * state is kept on the Java side.
 */
package ui.data.reports;

public class rqs_suggestioni
{
    // Source values
    public static final native int get_RqsSuggUtils_CURRENT_RUN();
    public static final native int get_RqsSuggUtils_DISK_FILE();
    public static final native int get_RqsSuggUtils_UNKNOWN_SOURCE();

    // Type values
    public static final native int get_RqsSuggUtils_AUTO();
    public static final native int get_RqsSuggUtils_MANUAL();
    public static final native int get_RqsSuggUtils_NO_TYPE();

    // Type2 values
    public static final native int get_RqsSuggUtils_TYPE2_XDC();
    public static final native int get_RqsSuggUtils_TYPE2_TCL();
    public static final native int get_RqsSuggUtils_TYPE2_SWITCH();
    public static final native int get_RqsSuggUtils_NO_TYPE2();

    // Category values
    public static final native int get_RqsSuggUtils_UTILIZATION();
    public static final native int get_RqsSuggUtils_CONGESTION();
    public static final native int get_RqsSuggUtils_TIMING();
    public static final native int get_RqsSuggUtils_CLOCKING();
    public static final native int get_RqsSuggUtils_XDC();
    public static final native int get_RqsSuggUtils_NO_CATEGORY();

    // Stage values
    public static final native int get_RqsSuggUtils_SYNTH();
    public static final native int get_RqsSuggUtils_OPT();
    public static final native int get_RqsSuggUtils_PLACE();
    public static final native int get_RqsSuggUtils_PHYOPT();
    public static final native int get_RqsSuggUtils_ROUTE();
    public static final native int get_RqsSuggUtils_NO_STAGE();

    // File values
    public static final native int get_RqsSuggUtils_PRE_SYNTH_XDC();
    public static final native int get_RqsSuggUtils_IMPL_COMMON_XDC();
    public static final native int get_RqsSuggUtils_PRE_SYNTH_TCL();
    public static final native int get_RqsSuggUtils_PRE_IMPL_TCL();
    public static final native int get_RqsSuggUtils_PRE_IMPL_XDC();
    public static final native int get_RqsSuggUtils_IMPL_COMMON_TCL();
    public static final native int get_RqsSuggUtils_NO_FILE();

    /**
     * Releases the native suggestion behind the pointer; the accessors below need a pointer that
     * has not been passed here.
     */
    public static final native void delete_RqsSuggInstance(long suggestionPtr);

    // --- Strings ---
    public static final native String RqsSuggInstance_getCmd(long suggestionPtr);
    public static final native String RqsSuggInstance_getPostCmd(long suggestionPtr);
    public static final native String RqsSuggInstance_getID(long suggestionPtr);
    public static final native String RqsSuggInstance_getBaseSuggID(long _cPtr);
    public static final native String RqsSuggInstance_getHeaderComment(long _cPtr);
    public static final native String RqsSuggInstance_getFooterComment(long _cPtr);
    public static final native String RqsSuggInstance_getParentID(long suggestionPtr);
    public static final native String RqsSuggInstance_getTargetFileName(long suggestionPtr);
    public static final native String RqsSuggInstance_getSummary(long suggestionPtr);
    public static final native String RqsSuggInstance_getDesc(long suggestionPtr);
    public static final native String RqsSuggInstance_getCategoryStr(long suggestionPtr);
    public static final native String RqsSuggInstance_getRunStep(long suggestionPtr);
    public static final native String RqsSuggInstance_getPrintableStr(long suggestionPtr);
    /**
     * This string form sits beside the integer getGeneratedAt below, just as getCategoryStr and
     * getSourceStr sit beside getCategory and getSource.
     */
    public static final native String RqsSuggInstance_getGeneratedAtStr(long suggestionPtr);
    public static final native String RqsSuggInstance_getSourceStr(long suggestionPtr);
    public static final native String RqsSuggInstance_getSourceFile(long suggestionPtr);
    public static final native String RqsSuggInstance_getRecommendedSwitches(long suggestionPtr);
    /**
     * Reads one recommended switch by index, alongside getRecommendedSwitches, which returns them
     * all as one string; the valid index range is decided on the native side.
     */
    public static final native String RqsSuggInstance_getRecommendedSwitch(long suggestionPtr, int idx);


    // --- Integers ---
    public static final native int RqsSuggInstance_getRQAScore(long suggestionPtr);
    /**
     * Integer properties. Compare type, type2, source and category against the get_RqsSuggUtils
     * values above rather than against literal numbers.
     */
    public static final native int RqsSuggInstance_getType(long suggestionPtr);
    public static final native int RqsSuggInstance_getType2(long suggestionPtr);
    public static final native int RqsSuggInstance_getSource(long suggestionPtr);
    public static final native int RqsSuggInstance_getCategory(long suggestionPtr);
    public static final native int RqsSuggInstance_getGeneratedAt(long suggestionPtr);

    // --- True / False ---
    public static final native boolean RqsSuggInstance_isEnabled(long suggestionPtr);
    public static final native boolean RqsSuggInstance_isApplied(long suggestionPtr);
    public static final native boolean RqsSuggInstance_getIncrFriendly(long suggestionPtr);

    /**
     * These setters change native state; isEnabled and isApplied above read the same flags back.
     */
    public static final native void RqsSuggInstance_setEnabled(long _cPtr, boolean enabled);
    public static final native void RqsSuggInstance_setApplied(long _cPtr, boolean applied);

    /**
     * Returns nothing, so any output reaches Java only through the native object at tclAnyPtr,
     * which the caller must supply along with the suggestion pointer.
     */
    public static final native void getTclAnyForSuggestion(long suggestionPtr, long tclAnyPtr);
}
