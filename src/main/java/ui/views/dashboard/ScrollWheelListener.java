package ui.views.dashboard;

import java.awt.Component;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

/** An instance of this class is used to listen for mouse wheel events on a scroll pane
 *  and deliver them to an outer JScrollPane, if such a container is found, once the
 *  inner pane has reached its top or bottom.
 */
public class ScrollWheelListener implements MouseWheelListener
{
  private JScrollBar verticalBar;
  /**
   * Position after the previous wheel event. Requiring both this and the current value at the edge
   * means the event that reaches the edge scrolls only the inner pane, and the next event moves
   * the outer pane.
   */
  private int lastValue = 0;
  private JScrollPane outerPane;
  private JScrollPane m_scrollPane;

  /** Locate the enclosing scrollPane, if there is one.    */
  private JScrollPane findOuterScrollPane()
  {
    // The outer pane is searched for once and cached once found.
    if( outerPane == null ) {
      Component c = null;
      // The search starts at the parent, so the inner pane itself never matches. It stops at the
      // first JScrollPane or at null.
      for( c = m_scrollPane.getParent(); ! ( c instanceof JScrollPane )
          && ( c != null ); c = c.getParent() ) {
      }
      outerPane = ( JScrollPane )c;
    }
    return outerPane;
  }

  public ScrollWheelListener( JScrollPane scrollPane )
  {
    m_scrollPane = scrollPane;
    verticalBar = m_scrollPane.getVerticalScrollBar();
  }

  @Override
  public void mouseWheelMoved( MouseWheelEvent e )
  {
    JScrollPane outerPane = findOuterScrollPane();
    if( outerPane != null ) {
      if( e.getWheelRotation() < 0 ) {
        // scrolling up
        if( verticalBar.getValue() == 0 && lastValue == 0 ) {
          outerPane.dispatchEvent( redirectEvent( e ) );
        }
      }
      else {
        // scrolling down
        if( verticalBar.getValue() == getMax() && lastValue == getMax() ) {
          outerPane.dispatchEvent( redirectEvent( e ) );
        }
      }
      lastValue = verticalBar.getValue();
    }
    else {
      // With no enclosing scroll pane, the listener detaches itself for good.
      m_scrollPane.removeMouseWheelListener( this );
    }
  }

  private int getMax()
  {
    // Highest reachable value. For example, maximum 500 with 200 visible gives 300.
    return verticalBar.getMaximum() - verticalBar.getVisibleAmount();
  }

  private MouseWheelEvent redirectEvent( MouseWheelEvent e )
  {
    // The copy is sourced at the outer pane at point (1,1) and keeps the scroll type, amount and
    // rotation.
    return new MouseWheelEvent( findOuterScrollPane(), e.getID(), e.getWhen(), e.getModifiers(),
        1, 1, e.getClickCount(), false, e.getScrollType(), e.getScrollAmount(), e.getWheelRotation() );
  }
}
