package ui.views.propertyeditor;

/**
 * Has no members or behaviour; only its type carries meaning.
 */
class EmptyMarker {} // end EmptyMarker class
