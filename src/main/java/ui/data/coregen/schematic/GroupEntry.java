/*
 * Holds a named group for a DacSchematicView: its own copy of the given list's items and an
 * integer position.
 */
package ui.data.coregen.schematic;

import java.util.ArrayList;

public class GroupEntry {
    final DacSchematicView me; public GroupEntry(DacSchematicView me, String name, ArrayList al, int pos) {
      this.me = me;
      this.items = new ArrayList();
      this.m_name = "";
      this.m_name = name;
      this.items.addAll(al);
      this.position = pos;
    }
    public ArrayList items;
    public int position;
    public String m_name;
  } // GroupEntry
