package ui.utils.swing.checkbox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Timer;

import ui.utils.HTimer;

public class DoubleClickListener extends MouseAdapter implements ActionListener
{
   final FilterPanel panel;
   private MouseEvent lastMouseEvent, pressedEvent;
   private HTimer       timer;

   /**
    * @param timerTime in milli seconds of the timer to delay the
    *           'waiting of second click'. If there is no second click within
    *           this time, the original click is fired instead
    */
   public DoubleClickListener(FilterPanel panel, int timerTime)
   {
      this.panel = panel;
      timer = new HTimer(timerTime,this, false, "HTrueDoubleClickEventListener Timer");
   }

   public void mouseClicked(MouseEvent e)
   {
      // Triple or later clicks are ignored altogether.
      if (e.getClickCount() > 2)
         return;

      lastMouseEvent = e;

      // is it a double click?
      if (timer.isRunning())
      {
         timer.stop();
         //check whether PRESSED and this EVENT are within 10 pixels, then do the double click
         if (Math.abs(e.getX() - pressedEvent.getX()) < 10 && Math.abs(e.getY() - pressedEvent.getY()) < 10)
            onDoubleClick(lastMouseEvent);
      }
      else
      // start the timer to wait for a second click which will be interpreted
      // as double click
      {
         // The first click is only kept; the timer decides later whether it was a single click.
         timer.restart();
         pressedEvent = e;
         onFirstClick(e);
      }
   }

   private void onFirstClick(MouseEvent e)
   {
   }

   private void onMouseEvent(MouseEvent e)
   {
   }

   public void actionPerformed(ActionEvent e)
   {
      timer.stop();

      // Fires a single click only if no second click came in while the timer ran.
      if (lastMouseEvent.equals(pressedEvent))
         onSingleClick(lastMouseEvent);
   }

   public void onSingleClick(MouseEvent e)
   {
      onMouseEvent(e);
   }

   public void onDoubleClick(MouseEvent e)
   {
      onMouseEvent(e);
   }

   protected Timer getTimer()
   {
      return timer;
   }
}
