package ui.utils.swing;

/**
 * The side of the component on which a decoration icon is placed.
 */
public enum IconAlignment {

  /**
   * LINE_START icons widen the left inset and LINE_END icons widen the right inset.
   */
  LINE_START,
  LINE_END
}
