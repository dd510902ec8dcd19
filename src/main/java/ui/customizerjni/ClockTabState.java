package ui.customizerjni;

// Next value for constants declared without an explicit one.
class ClockTabState {
  private ClockTabState() {}

  /**
   * Starts at zero and is advanced while the ClockTab constants are built.
   */
  static int next = 0;
}
