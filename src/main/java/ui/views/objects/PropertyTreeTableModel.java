/*
 * Tree-table model that turns one object's property names into a hierarchy by splitting each name
 * on dots, with one row per distinct prefix. Names in parkedNames are left out. Parked names
 * arrive through propertyChange, which re-applies the current object through setObject to rebuild
 * the rows. The per-name queries forward to the PropertyEditor for the current object.
 */
package ui.views.objects;

import com.jidesoft.grid.AbstractExpandable;
import com.jidesoft.grid.Expandable;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ui.data.common.TclAnyAccessor;
import ui.data.experiment.ExperimentRun;
import ui.utils.jide.table.HTreeTableModel;
import ui.views.propertyeditor.PropertyEditor;

@SuppressWarnings({"serial", "rawtypes"})
class PropertyTreeTableModel extends HTreeTableModel implements PropertyChangeListener {
	private TclAnyAccessor object;
  private List visibleNames;
  private Set parkedNames;
  private PropertyEditor provider;
  
  public PropertyTreeTableModel(PropertyEditor provider) {
    this.provider = provider;
    this.visibleNames = new ArrayList();
    this.parkedNames = new HashSet();
  }
  
  public void setObject(TclAnyAccessor obj) {
	List list = null;
    // When the object is unchanged, the visible list is recomputed and compared, and an identical
    // list returns early, so a call that changes nothing keeps the existing rows.
    if (obj == null ? object == null : obj.equals(object)) {
      list = (object != null) ? provider.getPropertyNames(object) : new ArrayList();
      list.removeAll(parkedNames);

      if (visibleNames.equals(list)) {
        return;
      }
    }
    
    object = obj;

    // The list already computed for an unchanged object is reused; otherwise names are fetched and
    // filtered here.
    if (list != null) {
      visibleNames = list;
    } else {
      visibleNames = (object != null) ? provider.getPropertyNames(object) : new ArrayList();
      visibleNames.removeAll(parkedNames);
    }

    fireTableStructureChanged();
    clear();

    // nodes maps each dotted prefix to its row, so shared prefixes get a single node. For example,
    // "A.B" and then "A.C" create row "A" once, with children "A.B" and "A.C". Each row keeps the
    // full name of the property that created it, so row A's root name is "A.B" and, since that
    // differs from its key, it shows no value.
    Map nodes = new HashMap();
    for (String name : (List<String>)visibleNames) {      
      String[] tokens = name.split("\\.");
      Expandable parent = (Expandable)getRoot();
      String path = "";
      for (String token : tokens) {
        String key = path + token;
        Object entry = nodes.get(key);

        if (entry == null) {
          ((AbstractExpandable)parent).setAdjusting(true);
          nodes.put(key, entry = parent.addChild(new PropertyTreeRow(provider, object, name, key)));
          ((AbstractExpandable)parent).setAdjusting(false);
        }
        
        parent = (Expandable)entry;
        // The next token's key is this prefix plus a dot, e.g. "A" then "A.B".
        path = key + '.'; 
      }
    }
    
    // A second structure event and a refresh follow the rebuild.
    this.fireTableStructureChanged();
    this.refresh();
  }
  
  public void resetProperty(String name) {
    provider.resetValue(object, name);
  }
  
  public boolean isResettable(String name) {
    return provider.isResettable(object, name);
  }
  
  public boolean isWritable(String name) {
    return provider.isReadOnly(object, name);
  }
  
  public boolean isRemovable(String name) {
    return provider.isVisible(object, name);
  }
  
  public boolean isListed(String name) {
    return provider.isListed(object, name);
  }

  public boolean isNumeric(String name) {
    return provider.isNumeric(object, name);
  }

  public boolean isCustomizable(String name) {
    return provider.isCustomizable(object, name);
  }

  public boolean isHideable(String name) {
    return provider.isExpandable(object, name);
  }
  
  public TclAnyAccessor getObject() {
    return object;
  }
  
  @Override
  public int getColumnCount() {
    return 2;
  }
  
  @Override
  public String getColumnName(int index) {
    return index == 0 ? "Name" : "Value";
  }
  
  @Override
  public boolean isCellEditable(int rowIndex, int colIndex) {
    boolean result = super.isCellEditable(rowIndex, colIndex);
    
    PropertyTreeRow row = (PropertyTreeRow) getRowAt(rowIndex);
	String k = row.getRootName();
    // For INCREMENTAL_CHECKPOINT on an ExperimentRun, this test replaces the superclass answer in
    // both directions: the value column can be edited whenever isAutoIncremental is false, even if
    // the superclass said no.
    if((object instanceof ExperimentRun)&&k.equals("INCREMENTAL_CHECKPOINT")&&(colIndex==1)) {  
    	result = !((ExperimentRun)object).isAutoIncremental(); // not editable if feature enabled
    } 
    
    return result;
  }
  
  @Override
  public void propertyChange(PropertyChangeEvent event) {
    // Old-value names are unparked before new-value names are parked, so a name in both stays
    // parked. setObject's early return then skips the rebuild when the visible names did not
    // change.
    if (event.getPropertyName().equals("TclObjectView.ParkingLot")) {
      if (event.getOldValue() instanceof Collection) {
        parkedNames.removeAll((Collection)event.getOldValue());
      }

      if (event.getNewValue() instanceof Collection) {
        parkedNames.addAll((Collection)event.getNewValue());
      }
      
      setObject(getObject());
    }
  }
}
