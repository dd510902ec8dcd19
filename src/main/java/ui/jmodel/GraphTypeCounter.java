package ui.jmodel;

// Next value given to a GraphType constant declared without an explicit value.
class GraphTypeCounter {
  private GraphTypeCounter() {}
  /**
   * Starts at 0, so the first unnumbered constant gets 0.
   */
  static int next = 0;
}
