package ui.jmodel;

// Next value given to a GuiWidgetType constant declared without an explicit value.
class GuiWidgetTypeCounter {
  private GuiWidgetTypeCounter() {}
  /**
   * Starts at 0, so the first unnumbered constant gets 0.
   */
  static int next = 0;
}
