package ui.views.boardchooser;

/**
 * Column class marker for the board file version.
 */
interface FileVersionColumn {}
