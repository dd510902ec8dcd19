package ui.views.editor;

import com.jidesoft.shortcut.ShortcutEvent;

import javax.swing.JComponent;

import ui.frmwork.shortcut.ShortcutTarget2;

/**
 * Shortcut target that updates the accelerators of the delegate Swing
 * actions when a shortcut changes.
 */
class EditorShortcutTarget extends ShortcutTarget2
{
  /**
   * Create a new shortcut target for the specified action name.
   * 
   * @param targetName The action's target context name.
   * @param actionName The Swing action name.
   * @param component The Swing action's key mapped component.
   */
  EditorShortcutTarget(String targetName, String actionName,
      JComponent component)
  {
    super(targetName, actionName, component);
  }

  @Override
  public void shortcutChanged(ShortcutEvent evt)
  {
    // The base class handles the change first, and then the accelerator shown on the matching
    // delegate action is updated to the new stroke.
    super.shortcutChanged(evt);
    EditorInputHandler.updateDelegateShortcuts(evt.getCommand());
  }

}
