package ui.dlg.custompart;

/**
 * <b><code>ValueRange</code></b> holds the allowed minimum and maximum of a
 * parameter value.
 */
class ValueRange {

  //------------------------------------------------------------------------
  // Protected Attributes.
  //------------------------------------------------------------------------
  String minValue;
  String maxValue;

  //------------------------------------------------------------------------
  // Constructors and Initializers.
  //------------------------------------------------------------------------
  final ApplyDialog owner;

  /**
   * Constructs a <code>ValueRange</code>.
   *
   * @param theOwner
   * @param min
   * @param max */
  ValueRange(final ApplyDialog theOwner, final String min, final String max) {
    // Both bounds are kept as strings and parsed only when ParameterRow checks an edit. A bound
    // that does not parse as a number makes every edit to that row fail.
    owner = theOwner;
    minValue = min;
    maxValue = max;
  }

  //------------------------------------------------------------------------
  // Interface Methods.
  //------------------------------------------------------------------------
  @Override
  public String toString() {
    // This text fills the Range column and the range warning. For example, min "1.5" and max "3"
    // show as "1.5-3".
    return minValue + "-" + maxValue;
  }

  //------------------------------------------------------------------------
  // Accessor Methods
  //------------------------------------------------------------------------
  public String getMinValue() {
    return minValue;
  }

  /**
   * Returns the maximum value.
   *
   * @return the maximum value */
  public String getMaxValue() {
    return maxValue;
  }
}
