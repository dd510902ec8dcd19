/*
 * Handles closing of a scoped block-design window's frame. Closing is refused while a background
 * progress bar runs. Otherwise the design is closed through the design commands, unless its source
 * is in stealth mode, in which case only the main window is closed. Once the window has no tab
 * left, the listener detaches itself from the frame.
 */
package ui.views.blockdesign;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import ui.MainWindowFrame;
import ui.PlanAhead;
import ui.cmd.DesignCommands2;

class BlockDesignWindowListener extends WindowAdapter {

  BlockDesignWindowListener(BlockDesignMainWindow mainWindow, MainWindowFrame realFrame) {
    window = mainWindow;
    frame = realFrame;
  }

  public void windowClosing(WindowEvent event) {

    // no window closing if background progressbar is running
    if (window.getPlanAheadTab().checkBackgroundProgressBar())
      return;

    if( !window.getActiveProjectTab().getDesign().getDesignSource().isStealthMode() ) {
      DesignCommands2.closeDesign(window.getProject(), window.getActiveProjectTab().getDesign().getDesignSource() );
    } else {
      PlanAhead.sharedInstance().closeMainWindow( window );
    }

    // This is checked after the close, since the close may have cleared the tab; removing the
    // listener stops later close events from reaching this listener.
    if ( window.getPlanAheadTab() == null ) {
      frame.getFrame().removeWindowListener(this);
    }
  }

  /** the main window */
  private final BlockDesignMainWindow window;

  /** frame */
  private final MainWindowFrame frame;
}
