/*
 * Abstract tree table row pairing a selectable design object with a float power value and its
 * report. A row whose selectable is a Netlist counts as the top row, and every other row counts as
 * data. cleanup releases these references and recurses through child rows.
 */
package ui.views.powertable;

import ui.data.Netlist;
import ui.data.Selectable;
import ui.data.power.PowerReport;
import ui.utils.jide.table.HTreeTableModel;
import ui.utils.jide.table.HTreeTableRow;

public abstract class PowerTreeTableRow extends HTreeTableRow
{
  protected PowerReport power;
  protected float value;
  protected Selectable selectable;

  public PowerTreeTableRow(HTreeTableModel model, Selectable selectable, float value, PowerReport power) {
    super(model);
    this.selectable = selectable;
    this.power = power;
    this.value = value;
  }

  protected boolean isTop() {
    return selectable instanceof Netlist;
  }

  protected boolean isData() {
    return !isTop();
  }

  public Selectable getSelectable() {
    return selectable;
  }

  /**
   * get the name of this row
   */
  public String getName(boolean full_name)
  {
    // A null selectable yields an empty name; full_name is not used here.
    return getSelectable() != null ? getSelectable().toString() : "";
  }

  public float getValue() {
    return value;
  }

  public void cleanup()
  {
    power = null;
    selectable = null;

    // Iterates over an array copy of the children, so a child's cleanup cannot disturb the loop.
    for (Object obj : getChildren().toArray()) {
      if (obj instanceof PowerTreeTableRow) {
        ((PowerTreeTableRow) obj).cleanup();
      }
    }
    super.cleanup();
  }
}
