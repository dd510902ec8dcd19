/*
 * A selectable list backed by a plain list model that is wrapped in a sortable model, so rows
 * display in the natural string order while getObject indexes the backing items. doRemoveRows
 * rebuilds the items from an iterator. It wraps each IpData in an IpDataSummary and builds a new
 * RepoBusDef from each RepoBusDef, dropping those whose file object is missing or whose display
 * category is "hidden". Any other object is added unchanged.
 */
package ui.views.actions;

import com.jidesoft.list.SortableListModel;

import java.util.Iterator;

import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JPopupMenu;
import javax.swing.ListSelectionModel;

import ui.data.Selectable;
import ui.data.coregen.IpData;
import ui.data.coregen.IpDataSummary;
import ui.data.coregen.RepoBusDef;
import ui.dlg.common.SelectablePanelBase;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.views.ViewContext2;

public class SelectableListPanel extends SelectablePanelBase {

	  /**
	   * Backing store for both getObject and the element count; the sorted model only views it.
	   */
	  private DefaultListModel items = new DefaultListModel();

	  public SelectableListPanel(ViewContext2 project, HResource title) {
	    super(project, title);
	    SortableListModel sortedModel = new SortableListModel(items);
	    sortedModel.setComparator(Strings.getNaturalComparator());
	    sortedModel.setAlwaysUseComparators(true);
	    sortedModel.setSortOrder(1);
	    setModel(sortedModel);
	    initSelection();
	  }

	  @Override
	  public Selectable getObject(int index) {
	    return (Selectable) items.get(index);
	  }

	  public void clearItems() {
	    items.clear();
	  }

	  @Override
	  protected void doRemoveRows(Iterator ii) {
	    // The previous items are dropped first, so the list holds only what the iterator yields.
	    clearItems();
	    while (ii.hasNext()) {
	      Object obj = ii.next();
	      if (obj instanceof IpData) {
	    	  IpDataSummary cg = new IpDataSummary((IpData) obj);
	        items.addElement(cg);
	      } else if (obj instanceof RepoBusDef) {
	    	  RepoBusDef n = new RepoBusDef((RepoBusDef) obj);
	        if ((n != null) && (n.getFileObject() != null) &&
	            !n.getFileObject().getDisplayCategory().equals("hidden")) {
	          items.addElement(n);
	        }
	      } else {
	        items.addElement(obj);
	      }
	    }
	    getList().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	    setSearchPanelShowing(true);
	  }

	  @Override
	  protected void makeVisible(Selectable obj) {
	  }

	  @Override
	  protected void initPopup(JPopupMenu popup) {
	  }

	  /** Brings the row map up to date with the items and repaints the list. */
	  public void refreshTable() {
	    updateObjectMap();
	    getList().repaint();
	  }

	  public int getElementCount() {
	    // Counts the backing items, including any added through addItem.
	    return items.getSize();
	  }

	  @Override
	  public Icon getIconForObject(Selectable obj) {
	    return view.getIconForObject(obj, false);
	  }

	  public void removeItem(Selectable obj) {
	    if (obj != null) {
	      items.removeElement(obj);
	      // After a removal the first row is selected if any rows remain; a null object is
	      // ignored.
	      if (!items.isEmpty()) {
	        getList().setSelectedIndex(0);
	      }
	    }
	  }

	  public void addItem(Selectable obj) {
	    // Null is ignored; duplicates are not checked.
	    if (obj != null) {
	      items.addElement(obj);
	    }
	  }	  
	}
