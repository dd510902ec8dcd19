/*
 * Declares an empty package-private class; it has no members or behavior.
 */
package ui.dlg.timing.constraint;

class FanoutPlaceholder
{
}
