/*
 * Counter that WidgetType constructors read and advance while giving each constant its value.
 */
package ui.customizerjni;

class EnumValueCounterAf {
  private EnumValueCounterAf() {
  }
  static int next = 0;
}
