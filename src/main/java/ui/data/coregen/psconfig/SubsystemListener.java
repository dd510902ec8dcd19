/*
 * Receives notice when the subsystem structure changes or a refresh is due.
 */
package ui.data.coregen.psconfig;

public interface SubsystemListener {
  void onStructureChanged();

  void refresh();
}
