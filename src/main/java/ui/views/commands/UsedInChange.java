/*
 * Holds one pending update: which stage flag to set and the value to give it, applied to every
 * source in the list.
 */
package ui.views.commands;

import java.util.List;

class UsedInChange
{
    List      sources;
    UsedInKind stage;
    boolean   used;

    UsedInChange(List sources, UsedInKind stage, boolean used)
    {
        this.sources = sources;
        this.stage = stage;
        this.used = used;
    }
}
