/*
 * Holds the shared counter that GraphMode's constructors read and advance to number its constants.
 */
package ui.customizerjni;

class NextEnumValueRegistry {
  private NextEnumValueRegistry() {
  }

  static int next = 0;
}
