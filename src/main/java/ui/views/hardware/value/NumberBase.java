/*
 * Defines the six radixes a probe value can be written in, each with a display description, a
 * one-letter code and a numeric radix. Lookups accept a description, an enum name or a code.
 * getBitsPerDigit separates the bases whose digits map to fixed bit groups from the decimal and
 * enumeration ones.
 */
package ui.views.hardware.value;

/**
 * Radix in which a probe value is written. Each base has a description shown to the user and a
 * one-letter code used in the value text (as in 8'hFF).
 */
public enum NumberBase {
  BINARY("Binary", 'b', 2),
  OCTAL("Octal", 'o', 8),
  HEX("Hex", 'h', 16),
  UNSIGNED("Unsigned Decimal", 'u', 10),
  SIGNED("Signed Decimal", 's', 10),
  ENUMERATION("Enumeration", 'e', 0);

  private final String description;
  private final char code;
  private final int radix;

  NumberBase(String description, char code, int radix) {
    this.description = description;
    this.code = code;
    this.radix = radix;
  }

  public String getDescription() {
    return description;
  }

  /** The letter of this base in value text. */
  public char getCode() {
    return code;
  }

  /** The numeric radix, 0 for ENUMERATION. */
  public int getRadix() {
    return radix;
  }

  /** Bits per digit for BINARY, OCTAL and HEX; 0 for the others. */
  int getBitsPerDigit() {
    // Drives digit-by-digit conversion in ComboItem; a base that returns 0 here is converted as a
    // whole number or, for ENUMERATION, left unconverted.
    switch (this) {
      case BINARY: return 1;
      case OCTAL: return 3;
      case HEX: return 4;
      default: return 0;
    }
  }

  /**
   * Returning the description means a list or combo box shows Hex rather than HEX.
   */
  @Override
  public String toString() {
    return description;
  }

  /**
   * The base with this description (case-insensitive), or null.
   */
  public static NumberBase fromDescription(String description) {
    for (NumberBase base : values()) {
      // A null description returns null, because equalsIgnoreCase with null is false.
      if (base.description.equalsIgnoreCase(description)) {
        return base;
      }
    }
    return null;
  }

  /**
   * The base named by the text: its description, its enum name or its one-letter code
   * (case-insensitive), or null.
   */
  public static NumberBase parse(String text) {
    if (text == null) {
      return null;
    }
    String t = text.trim();
    for (NumberBase base : values()) {
      // Bases are tried in declaration order and the first match is returned. The letter check
      // only applies to one-character text, so s gives SIGNED, while longer text must match a
      // description or name, such as unsigned decimal or UNSIGNED.
      if (base.description.equalsIgnoreCase(t) || base.name().equalsIgnoreCase(t)
          || (t.length() == 1 && Character.toLowerCase(t.charAt(0)) == base.code)) {
        return base;
      }
    }
    return null;
  }

  /** The base with this one-letter code (case-insensitive), or null. */
  static NumberBase fromCode(char c) {
    for (NumberBase base : values()) {
      // Lower-casing the input lets H find HEX, since all codes are lowercase.
      if (base.code == Character.toLowerCase(c)) {
        return base;
      }
    }
    return null;
  }
}
