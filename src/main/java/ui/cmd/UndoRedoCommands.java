/*
 * Passes undo and redo requests straight to the native command interface.
 */
package ui.cmd;

import ui.frmwork.commandi;

public class UndoRedoCommands
{

  /**
   * Performs undo.
   */
  public static void undo()
  {
    commandi.undo();
  }

  
  /**
   * Performs redo.
   */
  public static void redo()
  {
    commandi.redo();
  }

}
