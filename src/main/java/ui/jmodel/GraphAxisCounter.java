package ui.jmodel;

// Next value given to a CoordinateType constant declared without an explicit value.
class GraphAxisCounter {
  private GraphAxisCounter() {}
  /**
   * Starts at 0, so the first unnumbered constant gets 0.
   */
  static int next = 0;
}
