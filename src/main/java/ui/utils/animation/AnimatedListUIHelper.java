/*
 * Declares an empty package-private class that has no members.
 */
package ui.utils.animation;

class AnimatedListUIHelper {
}
