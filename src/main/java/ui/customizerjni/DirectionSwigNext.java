/*
 * Package-private holder of one static counter that is never instantiated; nothing here resets the
 * counter, so its value depends on what has already run.
 */
package ui.customizerjni;

// Next value handed to a Direction constant declared without an explicit value.
class DirectionSwigNext {
  private DirectionSwigNext() { }

  /**
   * Shared across constant construction in declaration order, and only meaningful during class
   * initialization.
   */
  static int next = 0;
}
