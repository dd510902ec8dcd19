/*
 * A mutable work state: the constructor copies the rows into a deque, so removing rows leaves the
 * caller's collection intact. A null row makes ArrayDeque throw.
 */
package ui.dlg.hardwaresio;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;

/**
 * The state of SweepPropertyTablePanel.expandCombinations: the sweep rows still to be expanded,
 * in table order, and the "property=value,..." combinations built so far.
 */
class ComponentDefinition {
    final ArrayDeque<SweepProperty> pendingRows;
    ArrayList<String> results = new ArrayList<>();

    ComponentDefinition(Collection<SweepProperty> rows) {
        pendingRows = new ArrayDeque<>(rows);
    }
}
