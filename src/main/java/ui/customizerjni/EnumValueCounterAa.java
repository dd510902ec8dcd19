/*
 * Static counter next, starting at 0, in a class that cannot be instantiated.
 */
package ui.customizerjni;

class EnumValueCounterAa {
  private EnumValueCounterAa() {
  }
  static int next = 0;
}
