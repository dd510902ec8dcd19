/*
 * Package-private class with no members and no behaviour.
 */
package ui.utils.swing;

class EmptyHolder {

}
