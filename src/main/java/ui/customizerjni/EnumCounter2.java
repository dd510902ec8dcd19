/*
 * Holds the next automatic code for enum constants built without an explicit value.
 */
package ui.customizerjni;

class EnumCounter2 {
  private EnumCounter2() {}

  static int next = 0;
}
