/*
 * Names a kernel as a Selectable from an optional prefix and a name, displayed as "prefix:name",
 * or as the bare name when the prefix is empty, with an empty description. Equality compares
 * prefix and name, and the prefix must be non-null because getName and equals dereference it.
 */
package ui.data.me;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;

public class Kernel implements Selectable {
    private String prefix;
    private String name;


    public Kernel( String prefix, String name) {
        this.prefix = prefix;
        this.name = name;

    }

    @Override
    public String formatName(Object item) {
        return getName();
    }

    @Override
    public ResourceItem getKind() {
        return ObjectType.ME_KERNEL;
    }

    @Override
    public String getTypeName() {
        return this.getKind().getName();
    }

    @Override
    public String getDescription2( boolean b) {
        return "";
    }

    @Override
    public String getName() {
        if( !prefix.isEmpty() )
            return prefix + ":" + name;
        return name;
    }

    public boolean equals(Object o) {
        return o instanceof Kernel && prefix.equals(((Kernel)o).prefix) && name.equals(((Kernel)o).name);
    }

    public String toString() {
        return this.getName();
    }

}
