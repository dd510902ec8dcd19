package ui.dlg.incremental;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import ui.utils.swing.SwingUtils;

/**
 * Listener to be attached to the file chooser field to catch entry of a new file by typing.  If the
 * file is entered by typing and then the field loses focus, or the user hits "Enter", the checkpoint
 * is updated.
 */
public class CheckpointFieldListener implements FocusListener, KeyListener {

  final IncrementalFilePanel owner;

  /**
   * Construct the listener.  The owning panel is provided.  The listener attaches to the
   * file chooser field.
   *
   * @param owner of the file chooser field
   */
  protected CheckpointFieldListener(final IncrementalFilePanel owner) {
    super();
    this.owner = owner;
  }

  @Override
  public void focusGained(final FocusEvent e) {
  }

  @Override
  public void focusLost(final FocusEvent e) {
    // Commits only when focus leaves this panel for a component that is not inside a file chooser.
    // Focus moving to the browse dialog therefore does not commit half-typed text, and a null
    // opposite component (focus left the window) is skipped.
    final Component oppositeComponent = e.getOppositeComponent();
    final IncrementalFilePanel panel = owner;
    if (oppositeComponent != null && oppositeComponent != panel &&
        !panel.isAncestorOf(oppositeComponent) &&
        SwingUtilities.getAncestorOfClass(JFileChooser.class, oppositeComponent) == null) {
      commitCheckpointPath();
    }
  }

  @Override
  public void keyTyped(final KeyEvent e) {
  }

  @Override
  public void keyPressed(final KeyEvent e) {
    // Enter commits at once, whatever the focus.
    if (SwingUtils.isEnterKeyEvent(e)) {
      commitCheckpointPath();
    }
  }

  @Override
  public void keyReleased(final KeyEvent e) {
  }

  /**
   * Passes the owner's current path with commit true, so subclasses use their commit key.
   */
  private void commitCheckpointPath() {
    owner.updateCheckpoint(owner.getCheckpointPath(), true);
  }
}
