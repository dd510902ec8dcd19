package ui.dlg.byteplanner;

import javax.swing.Icon;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.device.Chip;
import ui.data.device.IoBank;

/**
 * Tree item for a chip, an IO bank, or neither; which of the fields is set decides the type.
 */
public class BankTreeItem {
  /**
   * The string displayed for the node in the tree.
   */
  private String m_name;

  /**
   * The IO bank represented by this item, if any
   */
  private IoBank ioBank;

  /**
   * The chip represented by this item, if any
   */
  private Chip chip;

  private String typeLabel;

    /**
   * Constructor used for IO bank Items.
   *
   * @param name  the name of the node
   * @param bank the IO bank
   */
  public BankTreeItem(String name, IoBank bank) {
        this.ioBank = bank;
        m_name = name;
        chip = null;
        typeLabel = "";
    }

    /**
     * Constructor used for chip Items
     *
     * @param name          the name of the node
     * @param chip the chip
     */
    public BankTreeItem(String name, Chip chip) {
        this.chip = chip;
        m_name = name;
        ioBank = null;
        typeLabel = "";
    }

  /**
   * This constructor sets neither a chip nor a bank, so the item reports the CORE_FOLDER type.
   * typeLabel is assigned twice here and ends up empty.
   */
  public BankTreeItem(String name, String modelLabel) {
    typeLabel = modelLabel;
    m_name = name;
    ioBank = null;
    typeLabel = "";
  }

  /**
   * Gets the name of the TreeItem.
   *
   * @return the name of the item.
   */
  public String getName() {
    return m_name;
  }

  /** @return the name of the item
   */
  public String getLabel(Object sortCriteria) {
    return getName();
  }

  /**
   * Gets the object type for this item
   *
   * @return Returns an ObjectType constant identifying the type of this object
   */
  public ObjectType getType() {
    // The chip is checked before the bank, and the item falls back to CORE_FOLDER when it has
    // neither.
    return chip != null ? ObjectType.CHIP : (ioBank != null ? ObjectType.IOBANK : ObjectType.CORE_FOLDER);
  }

  public String getTypeName() {
    return chip != null ? ObjectType.CHIP.getName() : (ioBank != null ? ObjectType.IOBANK.getName() : ObjectType.CORE_FOLDER.getName());
  }

  /**
   * Gets the display name of this item.
   *
   * @return the name of the item.
   */
  public String getDisplayName(boolean includeBusWidth) {
    return getName();
  }

  /**
   * Returns the name of the object.
   *
   * @return the display name.
   */
  @Override
  public String toString() {
    return getName();
  }

  /**
   * Gets the small icon for this node.
   *
   * @return the icon that represents this object.
   */
  public Icon getIcon()
     {
    // Returns the IO bank icon whatever kind the item is.
    return ObjectType.IOBANK.getIconSet().getSmallIcon();
}

  /**
  Returns the chip or IO bank of this tree item, or null if there is none.
  @return the chip or ioBank, if it exists, or null
  */
   public Selectable getSelectable()
   {
    if (chip!= null) {
      return chip;
    } else if (ioBank != null) {
      return ioBank;
    } else {
     return null;
    }
   }

}
