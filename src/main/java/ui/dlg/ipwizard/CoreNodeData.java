package ui.dlg.ipwizard;

import ui.data.coregen.BusInterface;

/** The data stored in the tree */
class CoreNodeData
{
  /**
   * Constructor
   *
   * @param coreItem Bus Interface instance
   * @param displayName displayed in the tree
   */
  public CoreNodeData(
    AddInterfacesPage owner,
    BusInterface coreItem,
    String  displayName)
  {
    this.owner = owner;
    this.coreItem = coreItem;
    this.displayName = displayName;
  }
  /**
   * Returns the display name.
   *
   * @return  a string suitable for display
   */
  @Override
  public String toString()
  {
    // The tree shows this fixed name; the renderer reads the interface name directly.
    return displayName;
  }
  public BusInterface getCoreItem()
  {
    return coreItem;
  }
  final AddInterfacesPage owner;
  String displayName;
  BusInterface coreItem;
}
