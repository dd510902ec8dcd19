package ui.views.boardchooser;

/** Marker for the column showing the name and associated links of the board. */
interface BoardNameColumn {
  
}
