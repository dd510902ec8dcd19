/*
 * Stores an undo record made of a schematic state string and a copy of an entry list. Size and
 * equality both use only the state string, so keys with equal strings but different entries count
 * as equal.
 */
package ui.views.schematic;

import java.util.ArrayList;

import ui.frmwork.undo.UndoInfo;

class SchematicStateKey implements UndoInfo {

    public String m_state;
    public ArrayList entries = new ArrayList();

    public SchematicStateKey(String state, ArrayList entries) {
        m_state = state;
        this.entries.addAll(entries);
    }

    public int getSize() {
        return m_state.length();
    }

    public boolean equals(Object other) {
        if ((other == null) || !(other instanceof SchematicStateKey)) {
            return false;
        }
        return m_state.equals(((SchematicStateKey)other).m_state);
    }
}
