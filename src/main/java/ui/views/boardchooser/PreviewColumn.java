package ui.views.boardchooser;

/** Marker for the column showing a preview icon for the board. */
interface PreviewColumn {
}
