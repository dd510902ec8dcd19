/*
 * Answers the property editor's questions about a TclAnyAccessor by asking the shared
 * TclPropertyGuard model. Most methods cast the object, fetch the property's AttrSpec with
 * getPropertySpec and read one flag or value from it, so a missing spec maps to null, false or an
 * empty array. Each model call catches TclCommandRunningException and falls back to that same
 * neutral answer, while setValue and resetValue just return. getPropertyNames walks the spec
 * iterator instead of making single lookups, and isExpandable builds on getValueType.
 */
package ui.views.objects;

import java.util.ArrayList;
import java.util.List;

import ui.CommandsProcessor;
import ui.data.TclCommandRunningException;
import ui.data.TclPropertyGuard;
import ui.data.common.AttrSpec;
import ui.data.common.AttrSpecKVIter;
import ui.data.common.TclAnyAccessor;
import ui.utils.HSystem;
import ui.utils.collection.couples.Pair;
import ui.views.propertyeditor.PropertyEditor;

/**
 * Adapts the {@link TclPropertyGuard} model to the property view,
 * which identifies properties by their names.
 */
public class DataPropertyAccessor implements PropertyEditor {

    // Member objects

    protected TclPropertyGuard model;

    // Construction

    public DataPropertyAccessor(TclPropertyGuard object) {
        super();
        this.model = object;
    }

    // Behavior

    // Returns the names of the visible properties of the given object.
    @Override
    public List getPropertyNames(Object forObject) {
        TclAnyAccessor any = (TclAnyAccessor) forObject;
        List list = new ArrayList();
        AttrSpecKVIter iter = null;
        // If the model throws, the list holds whatever names were gathered before, possibly none.
        try {
            iter = model.getSpecIterator(any);
            while (iter.hasNext()) {
                // Each pair holds the property name first and its AttrSpec second; only visible
                // specs add their name, in iterator order.
                Pair pair = iter.nextPair();
                AttrSpec spec = (AttrSpec) pair.getSecond();
                if (spec.isVisible()) {
                    String propName = (String) pair.getFirst();
                    list.add(propName);
                }
            }
        } catch (TclCommandRunningException tcre) {
        }
        return list;
    }

    // Returns the value for the given property, or null if it can't be read.
    @Override
    public Object getValue(Object forObject, String property) {
        Object value = null;
        try {
            TclAnyAccessor any = (TclAnyAccessor) forObject;
            // getPropertyValue yields a holder, and only its inner value is handed back to the
            // editor.
            value = model.getPropertyValue(any, property).getValue();
        } catch (TclCommandRunningException tcre) {
        }
        return value;
    }

    // Sets the given value for the given property.
    @Override
    public void setValue(Object forObject, String property, Object forValue) {
        TclAnyAccessor any = (TclAnyAccessor) forObject;

        // The status is posted before the model call, so it appears even if the set is then
        // skipped. Example: property width, value 10, on an object whose toString is top prints
        // "Setting width to 10 for top"; a null value prints as "null".
        CommandsProcessor.getTaskStatus().changeStatus(new StringBuilder().
                append("Setting ").
                append(property).
                append(" to ").
                append(forValue == null ? null : forValue.toString()).
                append(" for ").
                append(any.toString()).
                toString());

        // While a Tcl command is running the call ends here without error, so callers get no sign
        // that the set was not applied.
        try {
            model.setProperty(any, property, forValue);
        } catch (TclCommandRunningException tcre) {
        }
    }

    @Override
    public void resetValue(Object forObject, String property) {
        // Resetting goes through the model's resetProperty; as in setValue, a running command
        // makes it return quietly.
        try {
            TclAnyAccessor any = (TclAnyAccessor) forObject;
            model.resetProperty(any, property);
        } catch (TclCommandRunningException tcre) {
        }
    }

    @Override
    public Class getValueType(Object forObject, String property) {
        TclAnyAccessor any = (TclAnyAccessor) forObject;
        AttrSpec prop = null;
        try {
            prop = model.getPropertySpec(any, property);
        } catch (TclCommandRunningException tcre) {
        }
        // null when no spec is found, which isExpandable turns into false.
        return (prop != null ? prop.getValueClass() : null);
    }

    @Override
    public boolean isReadOnly(Object forObject, String property) {
        TclAnyAccessor any = (TclAnyAccessor) forObject;
        AttrSpec prop = null;
        try {
            prop = model.getPropertySpec(any, property);
        } catch (TclCommandRunningException tcre) {
        }
        // Returns true only when the spec exists and is not read-only, no command is running, and
        // no wizard or dialog holds the GUI busy; a missing spec gives false.
        boolean ret = (prop != null
                ? !prop.isReadOnly()
                  && !HSystem.isCommandRunning()
                  && !HSystem.getReasonGuiIsBusy().isBlocking()
                : false);

        return ret;

    }

    @Override
    public boolean isSettable(Object forObject, String property) {
        // Unlike the spec-based queries, this asks the model directly with isPropertySet; a
        // running command gives false.
        TclAnyAccessor any = (TclAnyAccessor) forObject;
        boolean ret;
        try {
            ret = model.isPropertySet(any, property);
        } catch (TclCommandRunningException tcre) {
            ret = false;
        }
        return ret;
    }

    @Override
    public Object[] getOptions(Object forObject, String property) {
        TclAnyAccessor any = (TclAnyAccessor) forObject;
        AttrSpec prop = null;
        try {
            prop = model.getPropertySpec(any, property);
        } catch (TclCommandRunningException tcre) {
        }
        // With no spec an empty array is returned instead of null, so callers can loop over the
        // options without a check.
        return (prop != null ? prop.getRangeValues() : new Object[0]);
    }

    @Override
    public boolean isListed(Object forObject, String property) {
        TclAnyAccessor any = (TclAnyAccessor) forObject;
        AttrSpec prop = null;
        try {
            prop = model.getPropertySpec(any, property);
        } catch (TclCommandRunningException tcre) {
        }
        // Listed means the property is enumerated.
        return (prop != null && prop.isEnumerated());
    }

    @Override
    public boolean isNumeric(Object forObject, String property) {
        TclAnyAccessor any = (TclAnyAccessor) forObject;
        AttrSpec prop = null;
        try {
            prop = model.getPropertySpec(any, property);
        } catch (TclCommandRunningException tcre) {
        }
        // Numeric here means the property has a range set.
        return (prop != null && prop.isRangeSet());
    }

    @Override
    public boolean isCustomizable(Object forObject, String property) {
        TclAnyAccessor any = (TclAnyAccessor) forObject;
        AttrSpec prop = null;
        try {
            prop = model.getPropertySpec(any, property);
        } catch (TclCommandRunningException tcre) {
        }
        // Customizable means the property is a project file.
        return prop != null && prop.isProjectFile();
    }

    @Override
    public String getDescription(Object forObject, String property) {
        TclAnyAccessor any = (TclAnyAccessor) forObject;
        AttrSpec prop = null;
        try {
            prop = model.getPropertySpec(any, property);
        } catch (TclCommandRunningException tcre) {
        }
        // AddPropertiesDialog shows this text for each name it offers; null when no spec is found.
        return (prop != null ? prop.getDescription() : null);
    }

    @Override
    public boolean isResettable(Object forObject, String property) {
        TclAnyAccessor any = (TclAnyAccessor) forObject;
        AttrSpec prop = null;
        try {
            prop = model.getPropertySpec(any, property);
        } catch (TclCommandRunningException tcre) {
        }
        // Resettable when the spec says so.
        return prop != null && prop.isResettable();
    }
    @Override
    public boolean isVisible(Object forObject, String property) {
        TclAnyAccessor any = (TclAnyAccessor) forObject;
        AttrSpec prop = null;
        try {
            prop = model.getPropertySpec(any, property);
        } catch (TclCommandRunningException tcre) {
        }
        // The same visibility test that getPropertyNames applies while iterating, here for a
        // single name looked up directly.
        return prop != null && prop.isVisible();
    }

    // An array value expands into its elements.
    @Override
    public boolean isExpandable(Object forObject, String property) {
        Class type = getValueType(forObject, property);
        // Example: a spec whose value class is String[] gives true, one of String gives false, and
        // a missing spec gives null and so false.
        return type != null && type.isArray();
    }

    // The unit of the value, when the property has one.
    @Override
    public String getFormat(Object forObject, String property) {
        TclAnyAccessor any = (TclAnyAccessor) forObject;
        AttrSpec prop = null;
        try {
            prop = model.getPropertySpec(any, property);
        } catch (TclCommandRunningException tcre) {
        }
        // getUnitDefault is read only after hasUnit confirms a unit; otherwise the result is null.
        return (prop != null && prop.hasUnit()) ? prop.getUnitDefault() : null;
    }

    // A property without a default value may have no value.
    @Override
    public boolean isNullable(Object forObject, String property) {
        TclAnyAccessor any = (TclAnyAccessor) forObject;
        AttrSpec prop = null;
        try {
            prop = model.getPropertySpec(any, property);
        } catch (TclCommandRunningException tcre) {
        }
        // A missing spec gives false, even though it has no default either.
        return prop != null && !prop.hasDefault();
    }
}
