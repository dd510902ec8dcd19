package ui.dlg.hardwaresio;

import com.jidesoft.list.SortableListModel;

import java.util.Iterator;

import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JPopupMenu;
import javax.swing.ListSelectionModel;

import ui.data.Selectable;
import ui.data.labtools.HwTarget;
import ui.data.labtools.LabTools;
import ui.data.labtools.siolink.DeviceRef;
import ui.data.labtools.siolink.LinkSubgroup;
import ui.dlg.common.selectablepanel.SelectablePanelSuper;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;

/**
 * A panel with a sortable list of available GTs
 */
class GtListPanel extends SelectablePanelSuper
{
  /**
   * true lists LinkSubgroup (TX) items, and false lists DeviceRef (RX) items.
   */
  boolean tx;
  private DefaultListModel unsortedListModel;
  final GtSelectionHandler dialog;

  /**
   * Constructor
   */
  public GtListPanel(GtSelectionHandler dialog,boolean tx,HResource label)
  {
    super(label);
    this.dialog = dialog;
    this.tx = tx;
  }

  /**
   * Get the objects at the given index of the listModel
   */
  @Override
  public Selectable getObject(int index)
  {
    return (Selectable)unsortedListModel.get(index);
  }

  /**
   * Make the specified slot visible?
   */
  @Override
  protected void makeVisible(Selectable slot)
  {
    // not needed
  }

  /**
   * Initialize the Popup list
   */
  @Override
  protected void initPopup(JPopupMenu menu)
  {
    // not needed
  }

  /**
   * Get the Icon for the given objects
   */
  @Override
  public Icon getIconForObject(Selectable obj)
  {
    return dialog.planView.getIconForObject(obj,false);
  }

  /**
   * Fills the list with the GTs from the iterator that are not yet in a link
   */
  @Override
  protected void doRemoveRows(Iterator iter)
  {
    // sorted model backed by the list model
    unsortedListModel = new DefaultListModel();
    // Each call builds a new backing model, so items from an earlier load are dropped. The
    // sortable wrapper orders the display with a natural comparator, while unsortedListModel keeps
    // insertion order.
    SortableListModel model = new SortableListModel(unsortedListModel);
    model.setComparator(Strings.getNaturalComparator());
    model.setAlwaysUseComparators(true);
    model.setSortOrder(1);
    setModel(model);

    // add the GTs that are not yet in a link
    while (iter.hasNext())
    {
      Object obj = iter.next();
      if (tx && obj instanceof LinkSubgroup)
      {
        LinkSubgroup subgroup = (LinkSubgroup)obj;
        // Only GTs not yet in a link are offered. Objects of any other type are skipped.
        if (subgroup.getLink() == null)
        {
          unsortedListModel.addElement(subgroup);
        }
      }
      else if (obj instanceof DeviceRef)
      {
        DeviceRef gt = (DeviceRef)obj;
        if (gt.getLink() == null)
        {
          unsortedListModel.addElement(gt);
        }
      }
    }

    // make single item selectable only
    list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    list.getSelectionModel().addListSelectionListener(new GtSelectionListener(this));
    // Selecting the first row fires GtSelectionListener, so the links table starts with that GT.
    // An empty list gets no selection.
    list.setSelectedIndex(0);
    list.setCellRenderer(new GtCellRenderer(this));

    setSearchPanelShowing(true);
  }

  /**
   * Remove an object from the list
   */
  public void removeItem(Selectable object)
  {
    if (object != null)
    {
      unsortedListModel.removeElement(object);
      // Reselecting the first item keeps the links table pointed at an available GT after one is
      // consumed. An empty list is left with no selection.
      if (!unsortedListModel.isEmpty())
        getList().setSelectedIndex(0);
    }
  }

  /**
   * Add an object to the list
   */
  public void addItem(Selectable object)
  {
    // A null argument is ignored. The sortable model decides where the new item appears.
    if (object != null)
      unsortedListModel.addElement(object);
  }

  /**
   * Returns the first target found among the listed GTs, else the current target
   */
  public HwTarget findFirstSetup()
  {
    // look at all the elements
    for (Object item : unsortedListModel.toArray())
    {
      // if the GT has a target, return it
      if (item instanceof DeviceRef)
      {
        DeviceRef gt = (DeviceRef)item;
        // The search runs in backing-model order, not in the sorted display order. The first GT
        // with a non-null target wins.
        HwTarget setup = gt.getLabtool();
        if (setup != null)
          return setup;
      }
      else if (item instanceof LinkSubgroup)
      {
        LinkSubgroup gt = (LinkSubgroup)item;
        HwTarget wrapper = gt.getWrapper();
        if (wrapper != null)
          return wrapper;
      }
    }

    // otherwise return whatever is currently the target
    return LabTools.getCurrentTarget();
  }

  /**
   * Empty the items from the list
   */
  public void clearItems()
  {
    unsortedListModel.clear();
  }
}
