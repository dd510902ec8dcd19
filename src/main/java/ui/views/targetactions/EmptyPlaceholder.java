package ui.views.targetactions;

/**
 * Holds no state or behavior.
 */
class EmptyPlaceholder {
   // Empty placeholder
}
