/*
 * Declares an empty package-private class with no fields or methods.
 */
package ui.utils.swing.tree.xml;

class XmlTreeSpacer {
}
