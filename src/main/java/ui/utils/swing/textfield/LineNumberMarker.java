package ui.utils.swing.textfield;

/**
 * Holds no members.
 */
class LineNumberMarker {
} // class LineNumberMarker
