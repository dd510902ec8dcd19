/*
 * Lists the six probe compare operators, each with a symbol that serves both for display and as
 * the prefix of compare-value text. fromPrefix is how that prefix is recognized when the text is
 * read.
 */
package ui.views.hardware.value;

/**
 * Operator comparing a probe with its compare value. toString gives the operator's symbol, which
 * also starts the text of a compare value (as in ==8'hFF).
 */
public enum CompareOp {
  EQUAL("=="),
  NOT_EQUAL("!="),
  LESS_THAN("<"),
  LESS_THAN_OR_EQUAL("<="),
  GREATER_THAN(">"),
  GREATER_THAN_OR_EQUAL(">=");

  private final String symbol;

  CompareOp(String symbol) {
    this.symbol = symbol;
  }

  public String getSymbol() {
    return symbol;
  }

  @Override
  public String toString() {
    return symbol;
  }

  /**
   * The operator that starts the text, longest symbol first, or null.
   */
  public static CompareOp fromPrefix(String text) {
    CompareOp found = null;
    if (text != null) {
      for (CompareOp op : values()) {
        // Every operator is tried, and a longer match replaces a shorter one, so <=5 gives
        // LESS_THAN_OR_EQUAL rather than LESS_THAN whatever the declaration order.
        if (text.startsWith(op.symbol) && (found == null || op.symbol.length() > found.symbol.length())) {
          found = op;
        }
      }
    }
    return found;
  }
}
