/*
 * An empty package-private class with no members or behavior.
 */
package ui.dlg.definition.create;

class StubPlaceholderTwo
{
}
