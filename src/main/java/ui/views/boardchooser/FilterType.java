package ui.views.boardchooser;

/**
 * this enum defines the comboBox based filter types in the board chooser
 *
 */
enum FilterType {
    Vendor, BoardRev, Compat, Category;
}
