/*
 * Fixed location choices for the file panel combo, with Local to Project first and then Choose
 * Location....
 */
package ui.dlg.constraints2;

import java.util.ArrayList;

class LocationList extends ArrayList {
  
  final ConstraintsFilePanel owner;

  LocationList( ConstraintsFilePanel filePanel, int i) {
    super(i);
    owner = filePanel;
    add(ConstraintsFilePanel.LOCAL_TO_PROJECT);
    add("Choose Location...");
  }
}
