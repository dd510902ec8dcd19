/*
 * Declares the signal table's columns in display order. Each constant carries either a
 * SignalProperty, whose pretty name becomes the title, or a literal title. SignalTreeModel stores
 * visible columns as positions in values(), so reordering constants changes those stored indexes
 * and the column order.
 */
package ui.views.signaltree;

import ui.data.signal.SignalProperty;

public enum SignalTreeColumn {

  NAME_COL("Name"),
  DIR_COL(SignalProperty.DIRECTION),
  BOARD_PART_PIN_COL("Board Part Pin"),
  BOARD_PART_INTERFACE_COL("Board Part Interface"),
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
  OUTPUT_IMPEDANCE_COL(SignalProperty.OUTPUT_IMPEDANCE),
  ODT_COL(SignalProperty.ODT),
  OFFSET_CNTRL_COL(SignalProperty.OFFSET_CNTRL),
  PRE_EMPHASIS_COL(SignalProperty.PRE_EMPHASIS),
  EQUALIZATION_COL(SignalProperty.EQUALIZATION),
  DIFF_TERM_ADV_COL(SignalProperty.DIFF_TERM_ADV),
  LVDS_PRE_EMPHASIS_COL(SignalProperty.LVDS_PRE_EMPHASIS);
  
  /**
   * Null for constants built from a literal title, so getType returns null for NAME_COL,
   * BOARD_PART_PIN_COL, VREF_COL, SLR_COL and the others given a string.
   */
  private SignalProperty m_type;
  private String m_title;
  
  SignalTreeColumn(SignalProperty type) {
    m_type = type;
  }
  
  SignalTreeColumn(String title) {
    m_title = title;
  }
  
  /**
   * The property's pretty name wins when a property is set; otherwise the literal title is used.
   */
  public String getTitle() {
    return m_type != null ? m_type.getPrettyName() : m_title;
  }
  
  public SignalProperty getType() {
    return m_type;
  }
}
