package ui.dlg.report2;

import ui.frmwork.resource.HResource;
import ui.utils.swing.combobox.HComboBox;

/**
 * Mode for grouping reported paths
 */
public enum PathGroupMode {
  /**
   * Paths are grouped by their path group.
   */
  GROUP("group", 0),
  /**
   * Paths are grouped by slack.
   */
  SLACK("slack", 1);


  /**
   * Constructor.
   *
   * @param text is the display name.
   * @param index is the index within the enumeration.
   */
  PathGroupMode(String text, int index) {
    // Indexes match declaration order, which is also the combobox order because createModeCombo
    // adds values() in sequence.
    m_text = text;
    m_index = index;
  }


  /**
   * Create a combobox to select the path grouping mode.
   *
   * @param text is the text for the combobox entries.
   * @return the new combobox.
   */
  public static HComboBox createModeCombo(HResource text) {
    HComboBox result = new HComboBox(text);

    PathGroupMode[] items = PathGroupMode.values();
    for (PathGroupMode item : items) {
      result.addItem(item);
    }
    // GROUP is the initial selection, and the combobox is not editable, so only the two modes can
    // be chosen.
    result.setSelectedItem(GROUP);
    result.setEditable(false);
    return result;
  }


  /**
   * Get the mode name.
   *
   * @return the name.
   */
  @Override
  public String toString() {
    // The combobox displays this lowercase text, for example "slack".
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
