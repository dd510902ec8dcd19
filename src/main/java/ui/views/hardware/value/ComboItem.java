/*
 * Holds one probe compare value and converts its digits between radixes through an intermediate
 * bit string. convertValue turns the digits into exactly width bits with toBits, keeping
 * don't-care bits as x, and then regroups them with fromBits; matches compares two values this way
 * in binary. parse and toString read and write the text form. The three-argument constructor
 * derives the width from the digit count through widthOf.
 */
package ui.views.hardware.value;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * A probe compare value: an operator, a radix, a bit width and the digits. Its text form, made
 * by toString and read by parse, is the operator symbol, the width, a quote, the radix letter
 * and the digits, as in ==8'hFF. Digits X stand for don't-care bits in BINARY, OCTAL and HEX.
 */
public class ComboItem {

  private NumberBase radix;
  private CompareOp operator;
  /**
   * Bit width used to pad or cut converted values; a width of 0 or less is treated as 1 when
   * converting or resetting.
   */
  private int width;
  /**
   * Digits in the radix; they may contain underscores, which conversion and widthOf strip, and X
   * for don't-care digits.
   */
  private String value;

  public ComboItem(NumberBase radix, CompareOp operator, int width, String value) {
    this.radix = radix;
    this.operator = operator;
    this.width = width;
    this.value = value;
  }

  /**
   * The width is taken from the digits.
   */
  public ComboItem(NumberBase radix, CompareOp operator, String value) {
    // For example, HEX with FF gives width 8, and BINARY with 1_01 gives width 3.
    this(radix, operator, widthOf(radix, value), value);
  }

  public NumberBase getRadix() {
    return radix;
  }

  public NumberBase getBase() {
    return getRadix();
  }

  public NumberBase getNumberBase() {
    return getRadix();
  }

  public void setRadix(NumberBase radix) {
    this.radix = radix;
  }

  public CompareOp getOperator() {
    return operator;
  }

  public CompareOp getCompareOp() {
    return getOperator();
  }

  public void setOperator(CompareOp operator) {
    this.operator = operator;
  }

  public int getWidth() {
    return width;
  }

  public void setWidth(int width) {
    this.width = width;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  /** The value with width and radix, as in 8'hFF. */
  public String getFormattedValue() {
    return width + "'" + radix.getCode() + value;
  }

  /** The value followed by its radix in brackets, as in FF [Hex]. */
  public String getDisplayString() {
    return value + " [" + radix.getDescription() + "]";
  }

  @Override
  public String toString() {
    return operator.getSymbol() + getFormattedValue();
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof ComboItem)) {
      return false;
    }
    ComboItem other = (ComboItem) o;
    // Digits compare case-insensitively, so ff equals FF, but 0F does not equal F because leading
    // zeros are kept.
    return radix == other.radix && operator == other.operator && width == other.width
        && (value == null ? other.value == null : value.equalsIgnoreCase(other.value));
  }

  @Override
  public int hashCode() {
    // Upper-casing the text form keeps the hash consistent with equals, which ignores the case of
    // the digits.
    return toString().toUpperCase().hashCode();
  }

  /**
   * Reads the text form. The operator defaults to EQUAL; without a width and radix
   * ("==0X") the digits are taken as HEX and the width from their count.
   */
  public static ComboItem parse(String text) {
    // A null text is read like an empty one and yields EQUAL over an empty HEX value of width 1.
    String t = (text == null) ? "" : text.trim();
    CompareOp op = CompareOp.fromPrefix(t);
    // fromPrefix picks the longest symbol, so <= is not read as < followed by =.
    if (op != null) {
      t = t.substring(op.getSymbol().length()).trim();
    }
    else {
      op = CompareOp.EQUAL;
    }
    int quote = t.indexOf('\'');
    // A quote must be followed by a known radix letter. A trailing quote or an unknown letter
    // falls through, and the whole remainder, quote included, is read as HEX digits.
    if (quote >= 0 && quote + 1 < t.length()) {
      NumberBase base = NumberBase.fromCode(t.charAt(quote + 1));
      String digits = t.substring(quote + 2);
      if (base != null) {
        // Text before the quote is the width, so 8'hFF gives 8. With no width, as in 'hFF, widthOf
        // gives 8 from the two hex digits. A non-numeric width throws NumberFormatException.
        int w = quote > 0 ? Integer.parseInt(t.substring(0, quote).trim()) : widthOf(base, digits);
        return new ComboItem(base, op, w, digits);
      }
    }
    return new ComboItem(NumberBase.HEX, op, t);
  }

  public static ComboItem fromString(String text) {
    return parse(text);
  }

  /**
   * True when both values have the same operator and the same bits.
   */
  public static boolean matches(ComboItem a, ComboItem b) {
    // Two nulls match; a null never matches a non-null value.
    if (a == null || b == null) {
      return a == b;
    }
    if (a.operator != b.operator) {
      return false;
    }
    // Both sides go through binary, so values written in different radixes can match, as 8'hFF
    // against 8'b11111111.
    String bitsA = a.convertValue(a.value, a.radix, NumberBase.BINARY);
    String bitsB = b.convertValue(b.value, b.radix, NumberBase.BINARY);
    // Leading zeros are dropped before comparing, so widths may differ: 8'h0F and 4'hF both reduce
    // to 1111 and match, although equals calls them different.
    return trimZeros(bitsA).equalsIgnoreCase(trimZeros(bitsB));
  }

  public String convertValue(String digits, NumberBase from, NumberBase to) {
    return convertValue(digits, from, to, new ArrayList());
  }

  /**
   * Converts the digits from one base to another for this item's width. Don't-care digits are
   * kept between BINARY, OCTAL and HEX. enumEntries are the probe's enumeration entries; a value
   * in or out of ENUMERATION, or one that cannot be converted, is returned unchanged.
   */
  public String convertValue(String digits, NumberBase from, NumberBase to, List enumEntries) {
    // A null value, an unchanged base or ENUMERATION on either side returns the digits as given,
    // without fitting them to the width.
    if (digits == null || from == to || from == NumberBase.ENUMERATION || to == NumberBase.ENUMERATION) {
      return digits;
    }
    // Underscores are only separators and are removed before conversion.
    String clean = digits.replace("_", "").trim();
    try {
      String bits = toBits(clean, from);
      return fromBits(bits, to);
    }
    catch (NumberFormatException e) {
      return digits;
    }
  }

  /**
   * Sets the value to all don't-care digits for the width (X per digit in BINARY, OCTAL and HEX,
   * empty in the other bases).
   */
  public void reset() {
    // The digit count is the width divided by the bits per digit, rounded up: width 10 in HEX
    // gives (10+3)/4 = 3 digits, XXX. The decimal bases have 0 bits per digit and get an empty
    // value.
    int n = radix.getBitsPerDigit();
    StringBuilder sb = new StringBuilder();
    if (n > 0) {
      for (int i = 0; i < (Math.max(width, 1) + n - 1) / n; i++) {
        sb.append('X');
      }
    }
    value = sb.toString();
  }

  /** The value as width bits, most significant first; x marks a don't-care bit. */
  private String toBits(String digits, NumberBase from) {
    StringBuilder bits = new StringBuilder();
    int n = from.getBitsPerDigit();
    // In BINARY, OCTAL and HEX each digit expands to a fixed group of bits: hex A becomes 1010,
    // and hex X becomes xxxx.
    if (n > 0) {
      for (char c : digits.toCharArray()) {
        if (c == 'x' || c == 'X') {
          for (int i = 0; i < n; i++) {
            bits.append('x');
          }
        }
        else {
          // Leading zeros are added so every digit fills its group; octal 1 becomes 001.
          String b = Integer.toBinaryString(Integer.parseInt(String.valueOf(c), from.getRadix()));
          for (int i = b.length(); i < n; i++) {
            bits.append('0');
          }
          bits.append(b);
        }
      }
    }
    else {
      // Decimal text is read as one number, and an empty text as 0. A negative number becomes its
      // two's complement: for -1 at width 8, 2^8 is added, which gives 255 and the bits 11111111.
      BigInteger v = new BigInteger(digits.isEmpty() ? "0" : digits);
      if (v.signum() < 0) {
        v = v.add(BigInteger.ONE.shiftLeft(Math.max(width, v.bitLength() + 1)));
      }
      bits.append(v.toString(2));
    }
    // The bits are then padded or cut to the width, so 8'hFFF keeps only its low eight bits,
    // 11111111.
    return fit(bits.toString(), Math.max(width, 1));
  }

  private String fromBits(String bits, NumberBase to) {
    int n = to.getBitsPerDigit();
    if (n > 0) {
      // Zeros are prefixed so the bit count divides into whole digits: 10 bits converted to HEX
      // get 2 pad bits and make 3 digits.
      int pad = (n - bits.length() % n) % n;
      StringBuilder padded = new StringBuilder();
      for (int i = 0; i < pad; i++) {
        padded.append('0');
      }
      padded.append(bits);
      StringBuilder out = new StringBuilder();
      for (int i = 0; i < padded.length(); i += n) {
        String group = padded.substring(i, i + n);
        // A group with any don't-care bit becomes a single X, so a partly known digit is widened
        // to fully don't-care.
        out.append(group.indexOf('x') >= 0 ? "X" : Integer.toString(Integer.parseInt(group, 2), to.getRadix()).toUpperCase());
      }
      return out.toString();
    }
    // Decimal output cannot express don't-care bits, so this throw makes convertValue return the
    // original digits.
    if (bits.indexOf('x') >= 0) {
      throw new NumberFormatException(bits);
    }
    BigInteger v = new BigInteger(bits, 2);
    // SIGNED reads the top bit as the sign: the bits 11111111 become 255 - 256 = -1.
    if (to == NumberBase.SIGNED && bits.length() > 0 && bits.charAt(0) == '1') {
      v = v.subtract(BigInteger.ONE.shiftLeft(bits.length()));
    }
    return v.toString();
  }

  /** Pads with 0 or cuts from the left to the given number of bits. */
  private static String fit(String bits, int count) {
    // Cutting from the left keeps the low-order bits: 0101 fitted to 2 gives 01, and fitted to 6
    // gives 000101.
    if (bits.length() > count) {
      return bits.substring(bits.length() - count);
    }
    StringBuilder sb = new StringBuilder();
    for (int i = bits.length(); i < count; i++) {
      sb.append('0');
    }
    return sb.append(bits).toString();
  }

  private static String trimZeros(String bits) {
    int i = 0;
    // Stops one short of the end, so an all-zero string keeps a single 0 instead of becoming
    // empty.
    while (i < bits.length() - 1 && bits.charAt(i) == '0') {
      i++;
    }
    return bits.substring(i);
  }

  private static int widthOf(NumberBase radix, String digits) {
    int len = (digits == null) ? 0 : digits.replace("_", "").length();
    int n = radix.getBitsPerDigit();
    if (n > 0) {
      return Math.max(1, len * n);
    }
    // Decimal digits carry about 3.33 bits each, so 3 digits give ceil(9.99) = 10 bits.
    // ENUMERATION also takes this path.
    return Math.max(1, (int) Math.ceil(len * 3.33));
  }
}
