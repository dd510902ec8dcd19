package ui.utils;

/**
 * Marks a tool bar whose buttons are not treated as tool bar buttons.
 */
public interface ToolbarExcluded {
}
