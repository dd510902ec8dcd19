package ui.utils.swing.layout.transition;

import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

import ui.utils.TimeUtils;

/**
 * Animated fade from one component to another
 */
class FadePanel extends JPanel {
	
	FadeAnimation owner;	// Who started this interaction.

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
	float duration = 1300;				// Time applied for entire rotation. Independent of step size.
	/**
	 * With the defaults, 1300 * 0.5 / 180 ≈ 3.61, which rounds to 4 ms.
	 */
	long frameDelay = Math.round((duration * step) / 180.0f);	// Intra-frame delay. Calculated from duration.
	
	// instrumentation
	int counter = 0; 
	long elapsed = 0;
	
	public boolean resetPending = false;
	
	FadePanel(FadeAnimation owner, BufferedImage front, BufferedImage back) {
		this.owner = owner;
		frontImage = front;
		backImage = back;
		angle = startAlpha;
		setOpaque(false);
	}

	/**
	 * Components are captured lazily on the first paint, not here.
	 */
	FadePanel(FadeAnimation owner, Component front, Component back) {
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
		new FadeRepaintTask(this);

		new Thread(new FadeAnimator(this)).start();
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
    AlphaComposite alcom;
    // Opacity is progress / 180, clamped to [0, 1]; progress 90 gives 0.5.
    float alpha = angle / 180f;
    if (alpha < 0f)
    	alpha = 0f;
    if (alpha > 1f)
    	alpha = 1f;
    long elapsedTime1 = TimeUtils.now();
    
    /*
     * Fade from the front image to the back image
     */

    Composite oldComposite = g2.getComposite();

    // The front is drawn at 1 - alpha and the back at alpha, both over existing content. The
    // composite is restored afterwards so later painting is unaffected.
    alcom = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f-alpha);
    g2.setComposite(alcom);
    g2.drawImage(frontImage, null, 0, 0);

    alcom = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha);
    g2.setComposite(alcom);
    g2.drawImage(backImage, null, 0, 0);
    
    // Restore old composite.
    g2.setComposite(oldComposite);
    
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
