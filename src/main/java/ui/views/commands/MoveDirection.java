/*
 * A constant's name also forms the end of MoveSourcesHandler's handler name, as in MoveSourcesTOP.
 */
package ui.views.commands;

/**
 * Where MoveSourcesHandler moves the selected files within their file set.
 */
public enum MoveDirection {
    TOP,
    BOTTOM,
    UP,
    DOWN;
}
