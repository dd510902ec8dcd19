package ui.utils.swing.layout.transition;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

import ui.utils.TimeUtils;

/**
 * Animated iris wipe from one component to another
 */
class ClipPanel extends JPanel {
	
	IrisAnimation owner;	// Who started this interaction.

	BufferedImage frontImage;
	BufferedImage backImage;
	Component frontComponent;
	Component backComponent;

	// Currently displayed angle.
	float angle = 0.0f;
	
	// Starting angle and ending angle for the animation.
	public float startAlpha = 0f; 	// The alpha at start of a pass
	public float endAlpha = 360f; 	// ... the alpha at end of a pass
	
	float step = 0.5f;					// Amount to advance the alpha at each repaint. >0 when advancing from 0 to 360. <0 when advancing from 360 to 0.
	float duration = 1000;				// Time applied for entire rotation. Independent of step size. 
	/**
	 * With the defaults, 1000 * 0.5 / 180 ≈ 2.78, which rounds to 3 ms.
	 */
	long frameDelay = Math.round((duration * step) / 180.0f);	// Intra-frame delay. Calculated from duration.
	
	// instrumentation
	int counter = 0; 
	long elapsed = 0;
	
	public boolean resetPending = false;
	
	ClipPanel(IrisAnimation owner, BufferedImage front, BufferedImage back) {
		this.owner = owner;
		frontImage = front;
		backImage = back;
		angle = startAlpha;
		setOpaque(false);
	}

	/**
	 * Components are captured lazily on the first paint, not here.
	 */
	ClipPanel(IrisAnimation owner, Component front, Component back) {
		this.owner = owner;
		frontComponent = front;
		backComponent = back;
		angle = startAlpha;
		setOpaque(false);
	}

	@SuppressWarnings("exports")
	public void setDuration(int value) {
		duration = value;
		frameDelay = Math.max(1L, Math.round((duration * step) / 180.0f));		
	}

	/**
	 * Immediate set start alpha, end alpha, and start animation
	 */
	void animate(float sAngle, float eAngle) {
		counter = 0;
		elapsed = 0;
		startAlpha = sAngle; 
		endAlpha = eAngle;
		
		if (endAlpha < startAlpha)
			step = -Math.abs(step);
		else
			step = Math.abs(step);
		
		// Get ready!
		angle = startAlpha;
		new ClipRepaintTask(this);

		new Thread(new ClipAnimator(this)).start();
	}
	
  @Override
	public void update(Graphics g) {
    paint(g);
  }
  
  @Override
	public synchronized void paint(Graphics g) {
    // The first paint starts the animator thread, then captures any image that was not supplied.
    if (resetPending) {
    	elapsed = 0;
    	counter = 0;
    	resetPending = false;
    	animate(startAlpha, endAlpha);
    	if (frontImage == null)
    		frontImage = captureImage(frontComponent);
    	if (backImage == null)
    		backImage = captureImage(backComponent);
    }

    // Nothing is drawn until both images exist, or after the animator has cleared the captured
    // ones.
    if (frontImage == null || backImage == null) 
    	return;

    Graphics2D g2 = (Graphics2D)g;
    int w = frontImage.getWidth();
    int h = frontImage.getHeight();
	
	// Clip to a centered rectangle that grows with the angle.
	int wClip = (int)(w * angle / 180f);
	// The clip is centered and scales both sides by progress / 180; for w = 400 at 90, it is 200
	// wide starting at x 100.
	int hClip = (int)(h * angle / 180f);
	// Clamped so the clip stays within the image.
	if (wClip < 0)
		wClip = 0;
	if (wClip > w)
		wClip = w;
	if (hClip < 0)
		hClip = 0;
	if (hClip > h)
		hClip = h;
	
	long elapsedTime1 = TimeUtils.now();
	// First, draw the front image.
	g2.drawImage(frontImage, null, 0, 0);
	// Then, draw the back image inside the clip.
	Shape originalClip = g2.getClip();
	// Only the area inside the clip shows the back image. The original clip is restored afterwards
	// so later painting is unaffected.
	g2.setClip(new Rectangle(w/2 - wClip/2, h/2 - hClip/2, wClip, hClip));
	g2.drawImage(backImage, null, 0, 0);
	// Finally, restore the original clip.
	g2.setClip(originalClip);

	elapsed += TimeUtils.now() - elapsedTime1;
	counter++;
  }
  
	/**
	 * Capture image of component
	 *
	 * @param src A source component.
	 * @return The captured image, or null if src is null.
	 */
	BufferedImage captureImage(Component  src) { 
		BufferedImage  bufImage = null; 		
		if (src == null)
			return bufImage;
		
		try {
			GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
			GraphicsDevice gd = ge.getDefaultScreenDevice();
			GraphicsConfiguration gc = gd.getDefaultConfiguration();
			boolean alpha = gc.getColorModel().hasAlpha();
			int width = src.getSize().width;
			int height = src.getSize().height;
			if (alpha)
				bufImage = gc.createCompatibleImage(width, height);
			else
				bufImage =new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
				if (bufImage == null)
					return bufImage;
				Graphics g = bufImage.getGraphics();
				src.paint(g);
				g.dispose();
		} 
		catch(Throwable x) { } 
		return bufImage; 
	}
}
