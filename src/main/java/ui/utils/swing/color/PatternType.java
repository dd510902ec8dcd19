/*
 * Four fill pattern constants; ordinals follow declaration order.
 */
package ui.utils.swing.color;

/**
 * Fill pattern types.
 */
public enum PatternType
{
  BACK_DIAGONAL_PATTERN
  , FRONT_DIAGONAL_PATTERN
  , DIAGONAL_CROSS_PATTERN
  , CRISS_CROSS_PATTERN
}
