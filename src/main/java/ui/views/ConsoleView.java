/*
 * Tcl console view that docks in a main window's tab and keeps a static registry of every live
 * console, so one call can switch all of them to a wait cursor. Building a view adds it to the
 * registry and cleanup removes it, so a view that is never cleaned up stays referenced. setBusy
 * records the flag at once but applies the cursor later on the Swing event thread, under the same
 * lock the constructor and cleanup use. Both input panels hand typed text to the main window, and
 * prepareForCommand shows the frame and scrolls it before a command runs.
 */
package ui.views;

import java.awt.Cursor;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

import ui.frmwork.ConsoleInputField;
import ui.frmwork.TclCommandPanel;

/**
 * The Tcl console view of a main window. While a long task that the user cannot interrupt from
 * the console runs (an IP customization ...), the consoles show a wait cursor.
 */
public class ConsoleView extends TclConsoleView
{
  /** Every console view created, for setBusy */
  private static final ArrayList<ConsoleView> instances = new ArrayList<ConsoleView>();

  /**
   * Last value passed to setBusy, read by isBusy; it changes before the cursors do.
   */
  private static boolean busy = false;

  public ConsoleView(BaseTab tab)
  {
    super(ViewType.CONSOLE, tab);
    // The registry is also walked on the event thread and changed from cleanup, so every access
    // takes its lock.
    synchronized (instances) {
      instances.add(this);
    }
  }

  /**
   * Marks the consoles busy or free again.
   */
  public static void setBusy(final boolean isBusy)
  {
    busy = isBusy;
    // Cursor changes touch Swing components, so they are queued to the event thread; isBusy can
    // report the new state before any cursor has changed.
    SwingUtilities.invokeLater(new Runnable() {
      @Override
      public void run() {
        synchronized (instances) {
          for (ConsoleView view : instances) {
            // A null cursor makes the view use its parent's cursor again instead of keeping a
            // fixed one.
            view.setCursor(isBusy ? Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) : null);
          }
        }
      }
    });
  }

  public static boolean isBusy()
  {
    return busy;
  }

  /** The multiline input runs what is typed in the main window, through the command processor. */
  @Override
  public TclCommandPanel createMultilineInput()
  {
    // Passing the console editor lets the multiline field work with the editor that holds the
    // console text; 100 is passed through as given.
    return new ConsoleInputField(getMainWindow(), 100, getConsoleEditor());
  }

  /** The single line input runs what is typed in the main window, through the command processor. */
  @Override
  public TclCommandPanel createCommandInput()
  {
    // The single line field gets no editor, unlike the multiline one.
    return new ConsoleInputField(true, getMainWindow(), null);
  }

  /** Shows the console's frame in its docking manager and brings it to the front. */
  public void bringToFront()
  {
    // The frame is found by the view's caption, which ViewType uses as its frame key.
    getDockingManager().showFrame(ViewType.CONSOLE.getName());
  }

  /**
   * Gets the console ready for a command typed by the user: its frame is shown and its output
   * scrolled to the end, so the command's echo and messages are seen.
   */
  public void prepareForCommand()
  {
    // The frame is shown first so that the scroll works on a visible console.
    bringToFront();
    scrollToBottom();
  }

  @Override
  public void cleanup()
  {
    synchronized (instances) {
      instances.remove(this);
    }
    // The view leaves the registry before the base cleanup runs, so a setBusy queued afterwards no
    // longer reaches it.
    super.cleanup();
  }
}
