package ui.utils;

/**
 * Marks a component whose subtree the search for scrollable descendants skips.
 */
public interface ScrollExcluded {
}
