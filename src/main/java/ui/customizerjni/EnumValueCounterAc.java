/*
 * Counter that GuiItemType constructors read and advance while giving each constant its value.
 */
package ui.customizerjni;

class EnumValueCounterAc {
  private EnumValueCounterAc() {
  }
  static int next = 0;
}
