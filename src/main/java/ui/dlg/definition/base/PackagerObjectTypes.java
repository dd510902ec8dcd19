package ui.dlg.definition.base;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

import ui.dlg.packaging.tasks.ObjectType;

/**
 * The kinds of object the IP packager works on, as its add, change and delete events report them.
 */
public final class PackagerObjectTypes {

    /** Every packager object kind. */
    public static final Set TYPES = Collections.unmodifiableSet(EnumSet.allOf(ObjectType.class));

    private PackagerObjectTypes() {
    }
}
