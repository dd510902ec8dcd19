/*
 * Wraps a table cell string with display-only prefix and suffix, so sorting compares the raw value
 * while toString shows the decorated text. Ordering is numeric whenever either side parses as a
 * float, and case-insensitive text otherwise.
 */
package ui.data.common;

public class SortableValue implements Comparable {
  @SuppressWarnings("rawtypes")
  final XmlTableModel owner;
  private String prefix;
  private String value;
  private String suffix;

  @SuppressWarnings({ "unchecked", "rawtypes" })
  public SortableValue(XmlTableModel owner, String value) {
    // Empty prefix and suffix make toString return exactly the raw value.
    this(owner, "",value, "");
  }

  @SuppressWarnings({ "unchecked", "rawtypes" })
  public SortableValue(XmlTableModel owner, String prefix, String value, String suffix) {
    this.owner = owner;
    this.prefix = prefix;
    this.value = value;
    this.suffix = suffix;
  }
  
  public String getRawValue() {
    return value;
  }

  /**
   * Returns null instead of throwing on text that does not parse, which is what isFloat tests.
   */
  public Float asFloat() {
    try {
      return Float.valueOf(value);
    } catch (NumberFormatException nfe) {
      return null;
    }
  }

  public Integer asInt() {
    try {
      return Integer.valueOf(value);
    } catch (NumberFormatException nfe) {
      return null;
    }
  }

  public boolean isFloat() {
    return asFloat() != null;
  }

  public boolean isInt() {
    return asInt() != null;
  }

  @Override
  public String toString() {
    return prefix + value + suffix;
  }

  // Numeric values sort in descending order, non-numeric ones after them;
  // two non-numeric values compare case-insensitively.
  public int compareValue(SortableValue other) {

    // Any side that does not parse becomes Float.MAX_VALUE, so it ranks above every number in this
    // descending order and sorts first. Example: "10" vs "2" gives -1, so 10 comes first; "abc" vs
    // "5" also gives -1, so abc comes before 5.
    if (isFloat() || other.isFloat()) {
      float f = (!isFloat()) ? Float.MAX_VALUE : Float.parseFloat(value);
      float o = (!other.isFloat()) ? Float.MAX_VALUE : Float.parseFloat(other.value);

      if (f < o)
        return 1;
      if (o < f)
        return -1;
      return 0;
    } else {
      return value.compareToIgnoreCase(other.value);
    }
  }

  @Override
  public int compareTo(Object o) {
    // Throws ClassCastException when the argument is not a SortableValue.
    return compareValue((SortableValue) o);
  }
}
