/*
 * Running number that ObjectType constructors read and advance for their constants.
 */
package ui.customizerjni;

class EnumCounter {
  private EnumCounter() {}
  static int next = 0;
}
