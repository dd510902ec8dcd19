package ui.dlg.report2;

import ui.data.timing.sdc.RiseFallMode;
import ui.frmwork.resource.HResource;
import ui.utils.swing.combobox.HComboBox;

/**
 * Transition edge options for a timing path report.
 */
public enum TransitionEdge {
  /**
   * a rising signal edge
   */
  RISE("Rise", 0),
  /**
   * a falling signal edge
   */
  FALL("Fall", 1),
  /**
   * include both signal edges
   */
  RISE_FALL("Rise/Fall", 2);

  /**
   * Constructor.
   *
   * @param text the transition edge
   * @param index the menu index
   */
  TransitionEdge(String text, int index) {
    m_text = text;
    m_index = index;
  }

  /**
   * Translate from a rise fall timing mode into a transition edge.
   *
   * @param edge is the rise fall mode.
   * @return is the corresponding transition edge.
   */
  public static TransitionEdge fromTimingEdge(RiseFallMode edge) {
    // Matching is by case-insensitive display text, so a mode printing "rise" or "RISE" maps to
    // RISE. Any other mode maps to RISE_FALL, and a null edge throws.
    if (edge.toString().equalsIgnoreCase(RISE.toString())) {
      return RISE;
    }
    if (edge.toString().equalsIgnoreCase(FALL.toString())) {
      return FALL;
    }
    return RISE_FALL;
  }


  /**
   * Create a combobox to select the transition edge.
   *
   * @param text is the text for the combobox entries.
   * @return the new combobox.
   */
  static HComboBox createEdgeCombo(HResource text) {
    HComboBox result = new HComboBox(text);

    TransitionEdge[] items = TransitionEdge.values();
    for (TransitionEdge item : items) {
      result.addItem(item);
    }
    // Both edges are selected by default. The combobox is not editable, so only the three edges
    // can be chosen.
    result.setSelectedItem(RISE_FALL);
    result.setEditable(false);
    return result;
  }


  /**
   * Get the edge name.
   *
   * @return the name.
   */
  @Override
  public String toString() {
    // The combobox displays this text, for example "Rise/Fall".
    return m_text;
  }

  /**
   * String value.
   */
  private String m_text;

  /**
   * Index value; used to translate to and from combobox.
   *
   * @return the index.
   */
  int getIndex() {
    return m_index;
  }

  /**
   * Index value.
   */
  private int m_index;
}
