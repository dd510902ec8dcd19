/*
 * Counter that ParameterOrigin constructors read and advance while giving each constant its value.
 */
package ui.customizerjni;

class EnumValueCounterAi {
  private EnumValueCounterAi() {
  }
  static int next = 0;
}
