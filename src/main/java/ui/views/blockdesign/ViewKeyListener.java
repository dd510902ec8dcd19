/*
 * Maps key presses on the block canvas to line and page scrolling calls on the BlockCanvas, and
 * sends a bind cancel command on Escape. Typed and released key events are ignored.
 */
package ui.views.blockdesign;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import ui.utils.swing.SwingUtils;

class ViewKeyListener implements KeyListener {
    final BlockCanvas view;
    ViewKeyListener(BlockCanvas view) { this.view = view; }

    /* (non-Javadoc)
     * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
     */
    public void keyTyped(KeyEvent e) {}

    /* (non-Javadoc)
     * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
     */
    public void keyPressed( KeyEvent e ) {
        int code = e.getKeyCode();
        
      // Left and Right scroll one line whatever modifiers are held, while Up and Down scroll only
      // with no modifiers. Combinations such as Shift+Up therefore fall through untouched.
      if ( code == KeyEvent.VK_LEFT )
      {
          view.scrollLeftLine();
      }
      else if ( code == KeyEvent.VK_RIGHT )
      {
          view.scrollRightLine();
      }
      else if ( code == KeyEvent.VK_UP && e.getModifiers() == 0 )
      {
          view.scrollUpLine();
      }
      else if ( code == KeyEvent.VK_DOWN && e.getModifiers() == 0 )
      {
          view.scrollDownLine();
      }
      else if ( code == KeyEvent.VK_PAGE_UP )
      {
          // With Ctrl held, Page Up and Page Down scroll horizontally by a page; without it they
          // page vertically.
          if (e.isControlDown()) {
              view.scrollLeftPage(); 
          }
          else {
              view.pageUp();
          }
      }
      else if ( code == KeyEvent.VK_PAGE_DOWN )
      {
          if (e.isControlDown()) {
              view.scrollRightPage(); 
          }
          else {
              view.pageDown();
          }
      }
      else if ( SwingUtils.isEscapeKeyEvent(e)) {
          // Escape is tested last, so it only acts when the key matched none of the navigation
          // keys above; it asks the view to run bind with the -cancel argument.
          view.queryCommandWithArg("bind", "-cancel"); 
      }
      
    }

    /* (non-Javadoc)
     * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
     */
    public void keyReleased(KeyEvent e) {
        
    }
}
