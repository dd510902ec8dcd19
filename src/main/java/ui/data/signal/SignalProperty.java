/*
 * Lists signal properties, each carrying a display label that the constructor sets and
 * getPrettyName returns. Some constants use their own name as the label, while others use
 * different wording.
 */
package ui.data.signal;

public enum SignalProperty
{
    DIRECTION         ( "Direction"),
    IOSTANDARD        ( "I/O Std"),
    DRIVE             ( "Drive Strength"),
    SLEW              ( "Slew Type"),
    PULLTYPE          ( "Pull Type"),
    IN_TERM           ( "IN_TERM"),
    OUT_TERM          ( "OUT_TERM"),
    OFFCHIP_TERM      ( "Off-Chip Termination"),
    IOSignalType      ( ""),
    Vcco              ( "Vcco" ),
    OUTPUT_IMPEDANCE  ( "OUTPUT_IMPEDANCE"),
    ODT               ( "ODT"),
    OFFSET_CNTRL      ( "OFFSET_CNRL"),
    PRE_EMPHASIS      ( "PRE_EMPHASIS"),
    EQUALIZATION      ( "EQUALIZATION"),
    DIFF_TERM_ADV     ( "DIFF_TERM_ADV"),
    LVDS_PRE_EMPHASIS ( "LVDS_PRE_EMPHASIS"),
    IOBank            ( "Bank"),
    FixedPlacement            ( "Fixed"),
    ValidSignalRangeForPackagePin    ( "Valid Signals"),
    ValidSignalGroupRangeForByteGroup( "Valid SignalGroups"),
    ValidPackagePinRangeForSignal    ( "Valid Package Pins"),
    ValidByteGroupRangeForSignalGroup( "Valid ByteGroups"),
    Prohibit                  ( "Prohibit"),
;

    public String getPrettyName() { return m_prettyName; }
    
    /**
     * Enum constructors are implicitly private, so labels can only come from the constants
     * declared above.
     */
    SignalProperty( String prettyName) { m_prettyName = prettyName; }
    
    /**
     * Set once by the constructor and afterwards only read through getPrettyName.
     */
    private String m_prettyName;
}
