package ui.jmodel;

/**
 * Holds the next value for a LayoutType constant declared without an explicit value.
 */
class LayoutCounter {
  private LayoutCounter() {
  }
  static int next = 0;
}
