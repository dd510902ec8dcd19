/*
 * Holds constant sets of packager object types. Each set is an unmodifiable view of an EnumSet, so
 * membership tests are cheap and callers cannot change it.
 */
package ui.dlg.packaging.tasks;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * Groups of packager object types.
 */
public final class PackagerTypes {

    /**
     * The types defined for the whole library rather than inside one component (bus and
     * abstraction definitions): a change of one of them concerns every selected object.
     */
    public static final Set<ObjectType> GLOBAL_TYPES = Collections.unmodifiableSet(
            EnumSet.of(ObjectType.BUS_DEFINITION, ObjectType.ABSTRACTION_DEFINITION));

    /**
     * Private, so the class is never instantiated.
     */
    private PackagerTypes() {
    }
}
