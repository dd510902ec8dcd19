package ui.utils;

/**
 * Enumeration of text item elide styles
 * 
 * 
 */
public enum ElideStyle {
    DEFAULT,
    LEFT,
    MIDDLE,
    RIGHT;
}
