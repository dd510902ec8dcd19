package ui.customizerjni;

// Next value for constants declared without an explicit one.
class ViewModeState {
  private ViewModeState() {}

  /**
   * Starts at zero and is advanced while the ViewMode constants are built.
   */
  static int next = 0;
}
