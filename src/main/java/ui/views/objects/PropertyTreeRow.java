package ui.views.objects;

import ui.data.common.TclAnyAccessor;
import ui.utils.jide.table.HTreeTableRow;
import ui.views.propertyeditor.PropertyEditor;

/**
 * Each property has a running path consisting of intermediate properties.  This class
 * represents one of these paths. The full property name is set by the root, and
 * this keeps track of the set of intermediates leading up to the final component
 * of the property name.
 */
public class PropertyTreeRow extends HTreeTableRow {
  private PropertyEditor provider;
  private String m_key;
  private String rootName;
  private TclAnyAccessor object;
  
  /**
   * Initialize the row by setting the root, and adding a path to the dot-separated
   * post-root components.
   */
  public PropertyTreeRow(PropertyEditor provider, TclAnyAccessor object, String prop, String key) {
    this.provider = provider;
    this.object = object;
    this.rootName = prop;
    m_key = key;
  }
  
  /**
   * True names are computed by returning the last element of the path.
   */
  @Override
public String getName(boolean free) {
    // With no dot, lastIndexOf gives -1 and the whole key is returned. For example, "A.B.C" gives
    // "C".
    int lastSep = m_key.lastIndexOf('.');
    return m_key.substring(lastSep + 1, m_key.length());
  }
  
  /**
   * Used by the model to determine the full property name, and make various
   * calls in the provider.
   */
  String getRootName() {
    return rootName;
  }
  
  /**
   * This row actually represents an element of a property name.
   */
  public String getKey() {
    return m_key;
  }
  
  /**
   * Only the value of the row holding the full property name can be edited,
   * and only when the provider allows it.
   */
  @Override
public boolean isCellEditable(int columnIndex) {
    // Intermediate rows have a key that is only a prefix of rootName. For example, row "A" of
    // "A.B" can never be edited.
    return columnIndex == 1 && rootName.equals(m_key) && provider.isSettable(object, rootName);
  }
  
  /**
   * A wrapper that resolves the type of the cell at the given column.
   */
  public Class getCellClassAt(int columnIndex) {
    if (columnIndex == 0) {
      return String.class;
    }
    else {
      return provider.getValueType(object, rootName);
    }
  }
  
  /**
   * Only the row holding the full property name shows a value.
   */
  @Override
public Object getRowValueAt(int col) {
    if (col == 0) {
      return getName();
    }
    else if (col == 1) {
      // Intermediate rows never query the provider.
      return rootName.equals(m_key) ? provider.getValue(object, rootName) : null;
    }
    else {
      throw new IndexOutOfBoundsException("only 2 columns in tcl object table");
    }
  }
  
  /**
   * Records the new value with the provider; only the value column is expected.
   */
  @Override
public void setValueAt(Object val, int col) {
    assert(col == 1);
    // With assertions disabled, any column index reaches the provider as a value write.
    provider.setValue(object, rootName, val);
  }
  
  /**
   * Calls the provider method for fetching the valid values for enumeration editing.
   */
  public Object[] getValidValues() {
	  return provider.getOptions(object, rootName);
  }
  
  public String getDescription() {
	return provider.getDescription(object, rootName);
  }
  
  /**
   * Compute the hash of the internal name.
   */
  @Override
public int hashCode() {
    // Depends only on the key, so rows with equal keys on different objects or providers hash
    // alike.
    return 53 + m_key.hashCode();
  }
  
  /**
   * Bases equality on having equal hash codes.
   */
  @Override
public boolean equals(Object o) {
    return o instanceof PropertyTreeRow ? o.hashCode() == hashCode() : false;
  }
}
