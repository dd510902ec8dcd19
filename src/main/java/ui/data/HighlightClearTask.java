package ui.data;

/**
 * This class is responsible for removing the selection highlight
 * for matching selection sync objects.
 *
 */
class HighlightClearTask implements Runnable {

  final Floorplan design;
  final SelectionSync manager;

  /**
   * The manager and design must be non-null, since run dereferences both without checks.
   */
  HighlightClearTask(SelectionSync manager, Floorplan design) {
    this.manager = manager;
    this.design = design;
  }

  @Override
  public void run() {
    // The manager is passed as the source of the clear operations.
    manager.clearSelected(manager);

    manager.clearColors(manager);

    // remove everything else
    design.getHighlight().removeAll();
  }

}
