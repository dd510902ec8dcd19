package ui.views.objects;

import ui.data.TclCommandRunningException;
import ui.data.TclPropertyGuard;
import ui.data.common.AttrSpec;
import ui.data.common.TclAnyAccessor;
import ui.project.Design;
import ui.views.propertyeditor.PropertyEditor;
import ui.views.propertyeditor.DelegatingPropertyAccessor;

/**
 * Supplies one shared DataPropertyAccessor for any TclAnyAccessor; all other objects go to the
 * superclass.
 */
public class PropertyListProvider extends DelegatingPropertyAccessor {

    protected TclPropertyGuard model;
    private PropertyEditor accessor; // is lazily defined by createAccessor

    // Construction

    public PropertyListProvider(Design design) {
        super();
        this.model = new TclPropertyGuard(design);
    }

    public TclPropertyGuard getModel() {
        return model;
    }

    // Behavior

    /** The object's spec of the property; null when it has none or a Tcl command is running. */
    private AttrSpec getSpec(Object forObject, String name) {
        if (!(forObject instanceof TclAnyAccessor)) {
            return null;
        }
        try {
            return model.getPropertySpec((TclAnyAccessor) forObject, name);
        } catch (TclCommandRunningException e) {
            return null;
        }
    }

    /** Whether the object has the property. */
    public boolean hasProperty(Object forObject, String name) {
        return getSpec(forObject, name) != null;
    }

    /** The label the property is shown under; its own name when the object has no spec of it. */
    public String getDisplayName(Object forObject, String name) {
        AttrSpec spec = getSpec(forObject, name);
        return spec != null ? spec.getDisplayName() : name;
    }

    /** Whether the object has the property and shows it. */
    public boolean isAvailable(Object forObject, String name) {
        AttrSpec spec = getSpec(forObject, name);
        return spec != null && spec.isVisible();
    }

    /** Whether the user may change the property on the object. */
    public boolean isEditable(Object forObject, String name) {
        AttrSpec spec = getSpec(forObject, name);
        return spec != null && !spec.isReadOnly();
    }

    /** Whether the object holds a value set for the property rather than its default. */
    public boolean isModified(Object forObject, String name) {
        if (!(forObject instanceof TclAnyAccessor)) {
            return false;
        }
        try {
            return model.isPropertySet((TclAnyAccessor) forObject, name);
        } catch (TclCommandRunningException e) {
            return false;
        }
    }

    @Override
    protected PropertyEditor getAccessor(Object forObject) {
        Class cls = forObject.getClass();
        // isAssignableFrom also matches subclasses and implementations of TclAnyAccessor.
        if (TclAnyAccessor.class.isAssignableFrom(cls)) {
            return getAccessor();
        }
        return super.getAccessor(forObject);
    }

    /**
     * Subclasses may override this to supply a different accessor; it is called at most once per
     * provider.
     */
    protected PropertyEditor createAccessor() {
        // the accessor wraps the model
        return new DataPropertyAccessor(model);
    }

    private PropertyEditor getAccessor() {
        if (accessor == null) {
            accessor = createAccessor();
        }
        return accessor;
    }
}
