package ui.dlg.incremental;

/** Type of run */
public enum RunType {
  /**
   * Selects which run list RunComboBox2 loads and which run it marks as active.
   */
  SYNTHESIS, IMPLEMENTATION
}
