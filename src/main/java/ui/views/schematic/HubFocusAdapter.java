/*
 * Sends focus that lands on the component it listens to on to the owner's schematic, unless the
 * owner reports a magnify view.
 */
package ui.views.schematic;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class HubFocusAdapter extends FocusAdapter {
    final SchematicView owner;

    HubFocusAdapter(SchematicView owner) {
        this.owner = owner;
    }
    /**
     * @see java.awt.event.FocusAdapter#focusGained(java.awt.event.FocusEvent)
     */
    @Override
    public void focusGained(FocusEvent e) {
      if (!owner.isMagnifyView()){
        owner.schematic.requestFocusInWindow();
      }
    }
  }
