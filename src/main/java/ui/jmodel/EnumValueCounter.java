/*
 * Code counter for CustomWidgetClassStatus, kept outside it because enum constructors cannot read
 * that enum's static fields.
 */
package ui.jmodel;

class EnumValueCounter {
  private EnumValueCounter() {
      // Deliberately empty.
  }

  static int next = 0;
}
