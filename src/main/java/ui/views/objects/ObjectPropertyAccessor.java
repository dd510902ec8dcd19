/*
 * Reads, describes and writes the Tcl-backed properties of one object for the property views,
 * through the TclPropertyGuard model held by DataPropertyAccessor. A TclCommandRunningException is
 * swallowed. Name and value lookups repaint the owning view and return what they gathered, or
 * null, and the description falls back to an empty string. Writes and resets go through the
 * superclass and then refresh the main window's GUI. Whether a property is writable combines
 * checks on the spec, the project and the window, plus native read-only checks for objects that
 * hold a native pointer.
 */
package ui.views.objects;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ui.data.TclCommandRunningException;
import ui.data.TclPropertyGuard;
import ui.data.ahier.Netlist;
import ui.data.common.Attr;
import ui.data.common.AttrSpec;
import ui.data.common.AttrSpecKVIter;
import ui.data.common.CPtrHolder;
import ui.data.common.TclAnyAccessor;
import ui.frmwork.propertyi;
import ui.project.Design;
import ui.utils.Strings;
import ui.utils.collection.couples.Pair;

@SuppressWarnings("unused")
class ObjectPropertyAccessor extends DataPropertyAccessor {
	final ViewPropertyListProvider owner;
	
	ObjectPropertyAccessor(ViewPropertyListProvider owner, TclPropertyGuard model) {
		super(model);
		this.owner = owner;
	}

	@Override
	public List getPropertyNames(Object host) {
		TclAnyAccessor obj = (TclAnyAccessor)host;
		List result = new ArrayList();

		try {
			// The iterator yields name/spec pairs, and only visible specs contribute a name; the
			// list keeps the order the iterator gives.
			for(AttrSpecKVIter i = model.getSpecIterator(obj); i.hasNext(); ) {
				Pair pair = i.nextPair();
				AttrSpec spec = (AttrSpec)pair.getSecond();
				if(spec.isVisible()) {
					String name = (String)pair.getFirst();
					result.add(name);
				}
			}
		} catch (TclCommandRunningException e) {
		  // A running Tcl command ends the scan early, but the names gathered before the exception
		  // are still returned.
		  owner.view.repaint();
		}

		return result;
	}

	@Override
	public Object getValue(Object host, String name) {

		Object result = null;

		try {
			TclAnyAccessor obj = (TclAnyAccessor)host;
			Attr attribute = model.getPropertyValue(obj, name);
			// If the lookup throws, result stays null and null is returned.
			result = attribute.getValue();
		} catch (TclCommandRunningException e) {
			owner.view.repaint();
		}

		return result;
	}

	@Override
	public String getDescription(Object host, String name) {
    TclAnyAccessor obj = (TclAnyAccessor)host;
    Attr attribute = null;
    AttrSpec spec = null;
	  
    try {
      attribute = model.getPropertyValue(obj, name);
      spec = model.getPropertySpec(obj, name);
    } catch (TclCommandRunningException e) {
      // do nothing
    }
    // The text is built as newline-separated lines. For example, a read-only property with a unit
    // and a default gives "Property Type: T (unit) (Read-only)" followed by "Default Value: ..."
    // on the next line. An empty string means no value or spec could be read.
    String htmlString = "";

    if(attribute != null && spec != null) {
      String typeString = Attr.typeName(attribute.getAttrType());
      // The unit and read-only markers are appended only after a valid type name, so they never
      // appear on their own.
      if (Strings.isValid(typeString)) {
        htmlString += ("Property Type: " + typeString);
        
        String unitString = spec != null && spec.hasUnit() ? spec.getUnitDefault() : "";
        if (Strings.isValid(unitString)) {    
          htmlString += (" (" + unitString + ")");
        }
        boolean readOnly = !isWritable(obj, spec);
        if (readOnly) {
          htmlString += " (Read-only)";
        }
      }
      
      Object defaultValue = spec.getDefaultValue();
      if(Strings.isValid(defaultValue))
        htmlString += "\nDefault Value: "+defaultValue;

      // getOptions is the inherited lookup of allowed values; a null or empty array leaves out the
      // Valid Values line.
      Object[] allowedValues = getOptions(host, name);
      if(allowedValues != null && allowedValues.length > 0)
        htmlString += "\nValid Values: "+Arrays.asList(allowedValues);
      
      String descriptionString = spec != null ? spec.getDescription() : null;
      if (Strings.isValid(descriptionString)) {
        htmlString += ("\nDescription: " + descriptionString);
      }
    }
    
    return htmlString;
  }
	
	/**
	 * Any single check returns false: a missing or read-only spec, a read-only project, or a main
	 * window that reports isScopedBDWindow. Objects that are not CPtrHolder skip the native checks
	 * and count as writable once these pass.
	 */
	private boolean isWritable(TclAnyAccessor obj, AttrSpec spec) {
    if(spec == null || spec.isReadOnly() || owner.view.host.getProject().isReadOnly() || owner.view.host.getMainWindow().isScopedBDWindow())
      return false;
    
    // Two native checks follow: one on the object against the design's pointer, and one on the
    // spec against the netlist's pointer. Each is skipped when its design or netlist is null.
    if(obj instanceof CPtrHolder) {
      Design design = owner.view.host.getDesign();
      Netlist netlist = design != null ? design.getNetlist() : null;

      // Check if the object is read only
      if (design != null && obj != null && propertyi.isReadOnlyObj(design.getCPtr(), ((CPtrHolder)obj).getCPtr2()))
        return false;
      // Check if the dict spec is marked as read only
      if (netlist != null && spec != null && propertyi.isReadOnly(netlist.getCPtr(), spec.getCPtr()))
        return false;
    }

    return true;
  }
	
	@Override
  public void setValue(Object svId, String name, Object obj) {
	  super.setValue(svId, name, obj);
	  // The main window's GUI is refreshed after every write so that it is updated from the new
	  // value.
	  owner.view.host.getMainWindow().updateGUI();
	}

	@Override
  public void resetValue(Object svId, String name) {
	  super.resetValue(svId, name);
	  // Resets get the same main-window refresh as writes.
	  owner.view.host.getMainWindow().updateGUI();
	}
}
