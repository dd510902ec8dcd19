package ui.data;

import java.util.ArrayList;

/**
 * Refreshes the Floorplan while keeping its selected objects selected.
 *
 */
class DeselectAllTask implements Runnable {

  final Floorplan design;

  DeselectAllTask(Floorplan design) {
    this.design = design;
  }

  @Override
  public void run() {
    // The selection is copied first because the refresh can change it.
    ArrayList tempSel = new ArrayList();
    tempSel.addAll(design.getSelection().getSelectables());

    design.refresh();

    // Now restore the objects selected before the refresh
    if ( tempSel.size() > 0 ) {
      // This task is passed as the source of the re-selection.
      design.getSelection()
                                        .addAllFromIterator(tempSel.iterator(),
                                                            this);
    }
  }
}
