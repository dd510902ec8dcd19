package ui.views.crossprobe;

/**
 * A command that is associated with this msg tree panel.
 */
interface Command{
  /**
   * Single abstract method, so a lambda can implement this interface.
   */
  void execute();
}//End  interface
