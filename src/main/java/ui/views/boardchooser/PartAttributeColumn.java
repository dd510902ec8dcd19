package ui.views.boardchooser;

/** Marker for a generic column in the boards table. */
interface PartAttributeColumn {
  
}
