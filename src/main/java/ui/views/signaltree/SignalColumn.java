package ui.views.signaltree;

import ui.data.signal.SignalProperty;

/**
 * Description:
 *   The columns that can be shown in a SignalTable.
 *
 *   Some of them are not properties, so the title is specified explicitly.
 *   The rest use their title from the SignalProperty
 *
 */
public enum SignalColumn {
    NAME_COL("Name"),
    DIR_COL(SignalProperty.DIRECTION),
    BOARD_PART_PIN_COL("Board Part Pin"),
    BOARD_PART_INTERFACE_COL("Board Part Interface"),
    INTERFACE_COL("Interface"),
    DIFF_PAIR_COL("Neg Diff Pair"),
    PACKAGE_PIN_COL("Package Pin"),
    FIXED_COL(SignalProperty.FixedPlacement),
    BANK_COL(SignalProperty.IOBank),
    IO_STD_COL(SignalProperty.IOSTANDARD),
    VCCO_COL(SignalProperty.Vcco),
    VREF_COL("Vref"),
    DRIVE_STRENGTH_COL(SignalProperty.DRIVE),
    SLEW_TYPE_COL(SignalProperty.SLEW),
    PULL_TYPE_COL(SignalProperty.PULLTYPE),
    OFFCHIPTERM_COL(SignalProperty.OFFCHIP_TERM),
    IN_TERM_TYPE_COL(SignalProperty.IN_TERM),
    OUT_TERM_TYPE_COL(SignalProperty.OUT_TERM),
    SLR_COL("SLR"),
    PARTITION_PIN_COL("Partition Pin Location"),
    OUTPUT_IMPEDANCE_COL(SignalProperty.OUTPUT_IMPEDANCE),
    ODT_COL(SignalProperty.ODT),
    OFFSET_CNTRL_COL(SignalProperty.OFFSET_CNTRL),
    PRE_EMPHASIS_COL(SignalProperty.PRE_EMPHASIS),
    EQUALIZATION_COL(SignalProperty.EQUALIZATION),
    DIFF_TERM_ADV_COL(SignalProperty.DIFF_TERM_ADV),
    LVDS_PRE_EMPHASIS_COL(SignalProperty.LVDS_PRE_EMPHASIS);

    /**
     * Exactly one of these is set by the constructors: m_type for property columns and m_title for
     * the other columns.
     */
    private SignalProperty m_type;
    private String m_title;

    /**
     * Title for this column. This is the text that is shown in
     * the column header.
     */
    public String getTitle() {
        // Property columns take their header from the property's display name, and the other
        // columns from the fixed title. A column built from a null property falls back to m_title,
        // which is then null too.
        return ( m_type != null ? m_type.getPrettyName() : m_title );
    }

    /**
     * If this is a property column then the property type.
     */
    public SignalProperty getType() {
        // Null for the title-only columns, such as NAME_COL or SLR_COL.
        return m_type;
    }

    SignalColumn(SignalProperty type) {
        m_type = type;
    }

    SignalColumn(String title) {
        m_title = title;
    }


}
