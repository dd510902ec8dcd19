package ui.jmodel;

/**
 * Holds the next value for a ViewType constant declared without an explicit one.
 */
class ViewCounter {
  private ViewCounter() {
  }
  static int next = 0;
}
