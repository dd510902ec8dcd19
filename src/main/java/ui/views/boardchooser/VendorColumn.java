package ui.views.boardchooser;

// Column class marker for the board vendor.
interface VendorColumn {}
