package ui.views.boardchooser;

/** Marker for the column showing pin count of the part on the board. */
interface PinCountColumn2 {
  
}
