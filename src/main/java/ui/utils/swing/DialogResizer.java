/*
 * Reacts to hierarchy changes of the message dialog component by making its window resizable once
 * that window is a Dialog.
 */
package ui.utils.swing;

import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import javax.swing.SwingUtilities;

/**
 * Makes the dialog that holds the option pane resizable.
 */
class DialogResizer implements HierarchyListener
{
  final MessageDialogs optionDialog;

  DialogResizer(MessageDialogs dialog) {
    optionDialog = dialog;
  }

  public void hierarchyChanged(HierarchyEvent event)
  {
    Window window = SwingUtilities.getWindowAncestor(optionDialog);

    // Until the component sits inside a Dialog, each event is ignored, and a later hierarchy event
    // tries again.
    if ((window == null) || !(window instanceof Dialog))
    {
      return;
    }

    Dialog delegate = (Dialog) window;

    if (!delegate.isResizable())
    {
      delegate.setResizable(true);
    }
  }
}
