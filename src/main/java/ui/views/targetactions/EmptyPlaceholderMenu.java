package ui.views.targetactions;

/**
 * Holds no state or behavior.
 */
class EmptyPlaceholderMenu {
   // Empty placeholder
}
