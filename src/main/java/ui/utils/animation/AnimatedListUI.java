/*
 * A Swing list UI whose repainting is driven by a velocity that decays over timer ticks. Each tick
 * goes to a TimerTickListener, which multiplies velocity by decayFactor. Once isSettled holds, the
 * listener marks the UI stopped and stops the timer, then it repaints the list.
 */
package ui.utils.animation;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JViewport;
import javax.swing.plaf.basic.BasicListUI;

import ui.utils.HTimer;

public class AnimatedListUI extends BasicListUI{
	HTimer timer;
	private ActionListener timerListener;

	//State
	static private final int STATE_STARTING = 0;
	static private final int STATE_RUNNING = 1;
	static private final int STATE_STOPPED = 2;

  int state;
  float velocity = 0.0f;
  float decayFactor = 0.8f;

  public AnimatedListUI(){
    super();
    state = STATE_STOPPED;
  	timerListener = new TimerTickListener(this);
  	timer = new HTimer(11, timerListener, false, "HAnimatedListUI Timer");
  }

	public void update(Graphics g, JComponent c){
		if (c.isOpaque()) {
			g.setColor(c.getBackground());
			g.fillRect(0, 0, c.getWidth(), c.getHeight());
		}
		// While the animation is not stopped, painting is clipped to the visible rectangle of the
		// enclosing viewport.
		if(state != STATE_STOPPED && c.getParent() instanceof JViewport){
			Rectangle rect = ((JViewport)c.getParent()).getViewRect();
			g.setClip(rect.x, rect.y, rect.width, rect.height);
		}
		paint(g, c);
  }
		
  final boolean isSettled(){
    switch(state){
				case STATE_STARTING:
				case STATE_RUNNING:
      // The animation counts as settled once velocity falls below 1.3; for example, at factor 0.8
      // a velocity of 2.0 drops to 1.6 and then to 1.28.
      return velocity < 1.3f;
    default:
      return true;
    }
  }

  /**
   * Repaints the list this UI paints.
   */
  final void repaintList(){
    list.repaint();
  }

  public void setDecayFactor(float df){
    decayFactor = df;
  }
}
