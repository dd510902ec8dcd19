package ui.customizerjni;

// Next value given to an enum constant declared without an explicit value.
class EnumValueCounter {
  private EnumValueCounter(){}
  static int next = 0;	
}
