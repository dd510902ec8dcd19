/*
 * Presents one native solution instance as a selectable object whose name, display text and string
 * form all come from the single native name lookup, with its kind fixed to ME_SOLUTION_INST.
 */
package ui.data.netlist.solinst;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.NativeObject;
import ui.data.netlist.soldbi;
import ui.utils.html.HTMLUtils;

public class SolInstance extends NativeObject implements Selectable {
    public static int maxBufferSize = 8192;

    public SolInstance(long cPtr) {
        super(cPtr);
    }

    @Override
    public String getName() {
        return soldbi.SolInstance_getName(m_cPtr);
    }

    @Override
    public String formatName(Object o) {
        return getName();
    }

    @Override
    public ResourceItem getKind() {
        return ObjectType.ME_SOLUTION_INST;
    }

    @Override
    public String getTypeName() {
        return getKind().getName();
    }

    @Override
    public String getDescription2(boolean html) {
        // The description always carries the "Buffer: " prefix, so an instance named x reads
        // "Buffer: x"; with html true that whole string is passed through
        // HTMLUtils.createHTMLString.
        String name = "Buffer: " + getName();
        if (html) {
            name = HTMLUtils.createHTMLString(name);
        }
        return name;
    }

    @Override
    public String toString() {
        return getName();
    }
}
