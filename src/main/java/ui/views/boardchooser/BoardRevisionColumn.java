package ui.views.boardchooser;

// Column class marker for the board revision.
interface BoardRevisionColumn {}
