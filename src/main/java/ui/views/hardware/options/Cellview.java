/*
 * Exposes a snapshot's shown objects by position through a count and an indexed getter.
 */
package ui.views.hardware.options;

import ui.data.Selectable;

/**
 * The cell view of a snapshot: the objects it shows, in view order (DataTable takes its plot
 * series from them).
 */
public interface Cellview
{
    int getObjectCount();

    Selectable getObject(int index);
}
