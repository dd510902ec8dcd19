/*
 * Declares an empty package-private class with no fields or methods.
 */
package ui.utils.swing.tree.animated;

class AnimationMarker {
}
