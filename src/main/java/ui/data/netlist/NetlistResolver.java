/*
 * Flattens a selection into a flat list of the leaf objects that pass a filter. The selection may
 * be a single object, a collection or an object array, nested to any depth.
 */
package ui.data.netlist;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Resolves a selection to the netlist objects that a filter keeps.
 */
public class NetlistResolver {
    /**
     * The constructor is private, so the class is used only through its static method.
     */
    private NetlistResolver() {
    }

    /**
     * Collections and object arrays are flattened; every other object is tested by the filter. A
     * null filter keeps every object. The order of the input is kept.
     *
     * @return the kept objects
     */
    public static List resolve(Object objects, NetlistFilter filter) {
        List result = new ArrayList();
        if (objects instanceof Collection) {
            // Each element is resolved recursively, so nesting of any depth flattens. For example,
            // resolve([a, [b, null], c], null) gives [a, b, c].
            for (Object object : (Collection) objects) {
                result.addAll(resolve(object, filter));
            }
        } else if (objects != null && objects.getClass().isArray()) {
            for (Object object : (Object[]) objects) {
                result.addAll(resolve(object, filter));
            }
        } else if (objects != null && (filter == null || filter.accept(objects))) {
            result.add(objects);
        }
        return result;
    }
}
