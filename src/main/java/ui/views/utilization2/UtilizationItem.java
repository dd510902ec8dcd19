/*
 * Mutable holder for one utilization row. The copy constructor clones an item, and getUsedFraction
 * derives the share in use.
 */
package ui.views.utilization2;

import ui.data.HierInstance;

/**
 * One resource row of a utilization report: the resource name and type, the used, fixed and
 * available counts, an optional description, and the cell the row belongs to when the report
 * lists resources per cell. Counts that were not reported are -1.
 */
public class UtilizationItem {

  private String name;
  private String type;
  private String description;
  /**
   * A float, unlike the integer fixed and available counts, so fractional usage is kept.
   */
  private float used;
  private int fixed;
  private int available;
  private HierInstance cell;

  public UtilizationItem() {
  }

  /** A copy of the given item. */
  public UtilizationItem(UtilizationItem orig) {
    // Shallow copy: the numbers are copied, while the strings and the cell reference are shared
    // with the original.
    this.name = orig.name;
    this.type = orig.type;
    this.description = orig.description;
    this.used = orig.used;
    this.fixed = orig.fixed;
    this.available = orig.available;
    this.cell = orig.cell;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public float getUsed() {
    return used;
  }

  public void setUsed(float used) {
    this.used = used;
  }

  public int getFixed() {
    return fixed;
  }

  public void setFixed(int fixed) {
    this.fixed = fixed;
  }

  public int getAvailable() {
    return available;
  }

  public void setAvailable(int available) {
    this.available = available;
  }

  /** used as a fraction of available; 0 when nothing is available. */
  public float getUsedFraction() {
    // For example, used 3 of available 4 gives 0.75. An available count of zero or less gives 0
    // instead of dividing.
    return available > 0 ? used / available : 0f;
  }

  /** The cell of a per-cell row, else null. */
  public HierInstance getSite() {
    // Returns the field set through setCell.
    return cell;
  }

  public void setCell(HierInstance cell) {
    this.cell = cell;
  }

  /** True for a row that belongs to one cell. */
  public boolean isSiteItem() {
    return cell != null;
  }

  /** Drops the reference to the cell. */
  public void cleanup() {
    // After this, isSiteItem returns false.
    cell = null;
  }
}
