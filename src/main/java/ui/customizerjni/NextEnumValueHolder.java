/*
 * Holds a package-wide mutable int counter, starting at 0, in a class that cannot be instantiated.
 */
package ui.customizerjni;

class NextEnumValueHolder {
  private NextEnumValueHolder() {
  }

  static int next = 0;
}
