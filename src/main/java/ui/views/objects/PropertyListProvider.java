package ui.views.objects;

import ui.data.TclPropertyGuard;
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
