/*
 * Lists selectable objects in a FilterableResourceList and keeps a map from each object to its
 * index in the list's innermost model. setModel installs the model, builds the map and registers
 * ListModelChangeListener, which rebuilds the map on every list data event. getRowIndex converts a
 * mapped index back through the JIDE wrappers to the list's own index. removeRows gathers the
 * objects to keep, clears the map with reloadContents, then hands the objects to the subclass
 * through doRemoveRows.
 */
package ui.dlg.common.selectablepanel;

import com.jidesoft.list.ListModelWrapperUtils;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.ListModel;

import ui.data.Selectable;
import ui.dlg.common.Filterable;
import ui.frmwork.resource.HResource;
import ui.resource.AppResource;
import ui.utils.swing.list.FilterableResourceList;

/**
 * Abstract list-based selection panel.
 */

public abstract class SelectablePanelSuper extends SelectablePanelUtils {
  /**
   * Null until the first updateObjectMap; contains guards against this but getRowIndex and
   * reloadContents do not.
   */
  private HashMap m_objectMap;
  protected ListModel listModel;

  public SelectablePanelSuper(HResource res) {
    super(res);
  }

  //------------------------------------------------------------------
  protected void updateObjectMap() {
    ListModel model = getList().getModel();
    // Counting the innermost model keeps indices independent of the sorting or filtering wrappers.
    ListModel alm = ListModelWrapperUtils.getActualListModel(model);
    int n = alm.getSize();
    // A new map is allocated only when the row count differs from the entry count. Otherwise
    // the existing map is cleared and refilled.
    if (m_objectMap == null || n != m_objectMap.size()) {
      m_objectMap = new HashMap(1024);
    } else {
      m_objectMap.clear();
    }
    for (int i = 0; i < n; ++i) {
      Selectable node = getObject(i);
      // When an object appears in several rows, the later row overwrites, so the map holds its
      // last index.
      Integer I = (Integer) m_objectMap.get(node);
      if (I == null || I.intValue() != i) {
        m_objectMap.put(node, i);
      }
    }
  }

  @Override
  public int getObjectCount() {
    return ListModelWrapperUtils.getActualListModel(getList().getModel()).getSize();
  }

  @Override
  public abstract Selectable getObject(int row);

  protected abstract void doRemoveRows(Iterator it);

  @Override
  public void removeRows(int rows[]) {
    // Convert to list.
    ArrayList rowsAL = new ArrayList(rows.length);
    for (int row : rows) {
      rowsAL.add(row);
    }
    // Build remaining objects.
    ArrayList remain = new ArrayList(getObjectCount());
    for (int i = 0; i < getObjectCount(); ++i) {
      boolean rmove = false;
      for (int j = 0; j < rows.length; ++j) {
        // Only remove matching row that hasn't been removed yet.  This
        // handles the case where the row appears more than once in the
        // given list.
        if (rowsAL.indexOf(i) != -1) {
          rowsAL.remove(rowsAL.indexOf(i));
          rmove = true;
          break;
        }
      }
      if (!rmove) {
        remain.add(getObject(i));
      }
    }

    // Clears the map before the subclass repopulates; list events then refill it through the
    // listener.
    reloadContents();
    notifyRowsRemoved(remain.iterator());
  }

  //------------------------------------------------------------------
  public void notifyRowsRemoved(Iterator remain) {
    doRemoveRows(remain);
  }

  //------------------------------------------------------------------
  @Override
  protected FilterableResourceList createList() {
    String name = "Selectable List";
    // Right clicks first go through normal list processing, then to processRightMouseEvent.
    list = new RightClickList(this, AppResource.SelectableListPanel_SELECTABLE_LIST);
    return list;
  }

  //------------------------------------------------------------------
  public void processRightMouseEvent(MouseEvent ev) {
  }

  //------------------------------------------------------------------
  @Override
  public Filterable getFilterable() {
    return list;
  }

  @Override
  public FilterableResourceList getList() {
    return list;
  }

  //------------------------------------------------------------------
  public ListModel getListModel() {
    return listModel;
  }

  //------------------------------------------------------------------
  @Override
  public Integer getRowIndex(Selectable obj) {
    // Starts at -1 so an unmapped object falls through to the null result.
    Integer row = -1;
    Integer I = (Integer) m_objectMap.get(obj);
    if (I != null) {
      row = I;
      row = ListModelWrapperUtils.getIndexAt(getList().getModel(), row);
    }
    // Any negative index, whether from an unmapped object or from getIndexAt, becomes null.
    return row < 0 ? null : row;
  }

  //------------------------------------------------------------------
  protected void setModel(ListModel model) {
    listModel = model;
    list.setSortable(true);
    // initListeners must run after setModel, since it maps and listens to the model the list now
    // holds.
    list.setModel(model);
    initListeners();
  }

  private void initListeners() {
    updateObjectMap();
    ListModel model = list.getModel();
    model.addListDataListener(new ListModelChangeListener(this));
  }

  //------------------------------------------------------------------
  @Override
  public boolean contains(Selectable obj) {
    if (m_objectMap == null) {
      return false;
    }
    return m_objectMap.get(obj) != null;
  }

  //------------------------------------------------------------------
  protected String getDisplayName(Selectable sel) {
    return null;
  }

  //------------------------------------------------------------------
  @Override
  public void reloadContents() {
    // Only clears the map; it stays allocated for the next updateObjectMap.
    m_objectMap.clear();
  }

  @Override
  public ArrayList getSelectedModelObjects() {
    return getSelectedObjects();
  }
}
