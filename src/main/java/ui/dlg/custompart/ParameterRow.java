package ui.dlg.custompart;

import javax.swing.JOptionPane;

import ui.utils.swing.MessageDialogs;

/**
 * <b><code>ParameterRow</code></b> is one timing parameter row of the table.
 */
class ParameterRow {

  //------------------------------------------------------------------------
  // Protected Attributes.
  //------------------------------------------------------------------------
  /**
   * parameter name.
   */
  private String name;

  /**
   * value.
   */
  private String value;

  /**
   * range.
   */
  private ValueRange range;

  /**
   * unit.
   */
  private String unit;

  /**
   * description.
   */
  private String description;

  //------------------------------------------------------------------------
  // Constructors and Initializers.
  //------------------------------------------------------------------------
  final ApplyDialog owner;

  /**
   * Constructs a <code>ParameterRow</code>.
   *
   * @param theOwner
   * @param nm
   * @param val
   * @param rg
   * @param unt
   * @param desc */
  public ParameterRow(final ApplyDialog theOwner, final String nm,
    final String val, final ValueRange rg, final String unt, final String desc) {
    owner = theOwner;
    name = nm;
    value = val;
    range = rg;
    unit = unt;
    description = desc;
  }

  //------------------------------------------------------------------------
  // Public Methods.
  //------------------------------------------------------------------------
  /**
   * @param theColumn
   * @return the value at the given column */
  public Object getValueAt(int theColumn) {
    // A column outside 0 to 4 yields an empty string.
    Object result = "";
    switch (theColumn) {
      case 0: {
        result = name;
        break;
      }
      case 1: {
        result = value;
        break;
      }
      case 2: {
        result = range;
        break;
      }
      case 3: {
        result = unit;
        break;
      }
      case 4: {
        result = description;
        break;
      }
    }
    return result;
  }

  /**
   * sets the value at the given column.
   *
   * @param theValue to be set
   * @param theColumn the column */
  public void setValueAt(Object theValue, int theColumn) {
    switch (theColumn) {
      case 1: {
        // value must within range
        boolean ok = false;
        try {
          // The bounds are inclusive. With min 5 and max 10, "10" is stored as "10.0", while
          // "10.5" or "abc" is rejected. A parse failure, including a null value, is caught here
          // and leads to the warning below. On rejection the previous value is kept.
          double val = Double.valueOf(theValue.toString());
          double max = Double.valueOf(range.maxValue);
          double min = Double.valueOf(range.minValue);
          if (val <= max && val >= min) {
            // String.valueOf(double) normalizes the text, so "5" is stored as "5.0".
            value = String.valueOf(val);
            ok = true;
          }
        } catch (Exception e) {
        }
        if (!ok) {
          MessageDialogs.showTypedMessage(owner, "The allowed range for " + name
            + " value is " + range + ".", "Range Warning",
            JOptionPane.WARNING_MESSAGE);
        }
        break;
      }
      // Only column 1 is editable in ParameterTableModel, so other columns ignore writes.
      default:// can not be editable
        break;
    }
  }

  public String getName() {
    return name;
  }

  public String getValue() {
    return value;
  }
}
