/*
 * Carries a Tcl object, an optional array of strings and a property editor for clipboard transfer.
 * The offered flavors depend on which fields are non-null, with plain string always last. The
 * string form lists property names and values from the editor, or else the strings, or else the
 * object's own text.
 */
package ui.data;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ui.data.common.TclAnyAccessor;
import ui.utils.collection.HCollectionUtils;
import ui.views.propertyeditor.PropertyEditor;

public class ItemTransferable implements Transferable {

  private PropertyEditor views;
  private TclAnyAccessor tclObject;
  private String[] strings;

  public ItemTransferable(PropertyEditor views, TclAnyAccessor tclObject, String[] strings) {
    super();
    this.views = views;
    this.tclObject = tclObject;
    this.strings = strings;
  }

  public DataFlavor[] getTransferDataFlavors() {
    List flavors = new ArrayList();
    if (tclObject != null) {
      flavors.add(ClipboardUtils.TCL_OBJECT_FLAVOR);
    }
    if (strings != null) {
      flavors.add(ClipboardUtils.STRING_ARRAY_FLAVOR);
    }
    flavors.add(DataFlavor.stringFlavor);
    // Example: with tclObject set and strings null, the flavors are TCL_OBJECT_FLAVOR then
    // stringFlavor.
    return (DataFlavor[]) flavors.toArray(new DataFlavor[flavors.size()]);
  }

  public boolean isDataFlavorSupported(DataFlavor flavor) {
    final DataFlavor[] flavors = getTransferDataFlavors();
    for (int i = 0; i < flavors.length; i++) {
      final DataFlavor flavor1 = flavors[i];
      if (flavor1.equals(flavor)) {
        return true;
      }
    }
    return false;
  }

  public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
    // Flavors are matched by reference, so callers must pass the ClipboardUtils and DataFlavor
    // constants themselves.
    if (flavor == ClipboardUtils.TCL_OBJECT_FLAVOR) {
      return tclObject;
    } else if (flavor == ClipboardUtils.STRING_ARRAY_FLAVOR) {
      return strings;
    } else if (flavor == DataFlavor.stringFlavor) {
      String rslt = "";
      if (views != null && tclObject != null) {
        // When given, the strings choose which properties are listed and in what order; otherwise
        // the editor supplies every property name for the object.
        final List propertyNames = strings != null ? Arrays.asList(strings) : views.getPropertyNames(tclObject);
        for (Object propertyName : propertyNames) {
          String name = (String) propertyName;
          // Each property adds a newline, its name and a tab, and the leading newline is cut after
          // the loop. Example: strings {w, h} with values 3 and null give "w\t3\nh\t".
          rslt += "\n" + name + '\t';
          Object value = views.getValue(tclObject, name);
          if (value instanceof Object[]) {
            // Array values are flattened to text by HCollectionUtils before being appended.
            value = HCollectionUtils.toString((Object[])value);
          }
          if (value != null) {
            rslt += value.toString();
          }

        }
        if (rslt.length() > 0)
          rslt = rslt.substring(1);
      }
      else if (strings != null) {
        for (String string : strings) {
          rslt += "\n" + string;
        }
        if (rslt.length() > 0)
          rslt = rslt.substring(1);
      }
      else if (tclObject != null) {
        // With neither editor nor strings, the object's toString is the text; with no fields at
        // all, the result is empty.
        rslt += tclObject;
      }
      return rslt;
    } else {
      throw new UnsupportedFlavorException(flavor);
    }
  }

}
