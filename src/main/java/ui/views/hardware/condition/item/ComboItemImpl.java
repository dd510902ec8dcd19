/*
 * Turns the text of a VIO value cell into a ComboItem. Text with a bracketed radix letter becomes
 * an EQUAL item built here; anything else goes to the inherited parse.
 */
package ui.views.hardware.condition.item;

import ui.views.hardware.value.ComboItem;
import ui.views.hardware.value.CompareOp;
import ui.views.hardware.value.NumberBase;

/**
 * Compare value offered in the virtual I/O value lists.
 */
public class ComboItemImpl extends ComboItem {

  public ComboItemImpl(NumberBase radix, CompareOp operator, int width, String value) {
    super(radix, operator, width, value);
  }

  /**
   * Reads a VIO value cell's text, its radix letter in brackets before the digits ("[H] 5A_3C"),
   * as an EQUAL item of unset width (-1), so the editor takes the probe's width. Other text is
   * read as ComboItem.parse reads it.
   */
  public static ComboItem fromString(String text) {
    // A null text becomes empty, fails the length check, and reaches parse with the original,
    // untrimmed text.
    String t = (text == null) ? "" : text.trim();
    if (t.length() >= 3 && t.charAt(0) == '[' && t.charAt(2) == ']') {
      for (NumberBase base : NumberBase.values()) {
        // The letter is lowercased first, so "[H]" and "[h]" match the same base. A letter no base
        // matches falls through to parse.
        if (base.getCode() == Character.toLowerCase(t.charAt(1))) {
          // Traced for "[H] 5A_3C": substring(3) gives " 5A_3C", removing underscores gives "
          // 5A3C", and trim gives "5A3C".
          return new ComboItemImpl(base, CompareOp.EQUAL, -1, t.substring(3).replace("_", "").trim());
        }
      }
    }
    return parse(text);
  }
}
