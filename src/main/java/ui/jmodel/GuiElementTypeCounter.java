package ui.jmodel;

// Next value given to a GuiType constant declared without an explicit value.
class GuiElementTypeCounter {
  private GuiElementTypeCounter() {}
  /**
   * Starts at 0, so the first unnumbered constant gets 0.
   */
  static int next = 0;
}
