/*
 * Swing panel that flips between two components by drawing one captured face per frame through a
 * MotionBlurOpAlt filter. A paint with resetPending set calls animate, which starts a FlipAnimator
 * thread that repaints every frameDelay. Each paint advances the angle by elapsed time, clamps it
 * at endAngle, picks the front or back face and offsets it by cos(angle).
 */
package ui.utils.swing.layout.transition;

import java.awt.BasicStroke;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.awt.image.PixelGrabber;

import javax.swing.JPanel;

import ui.utils.TimeUtils;

/**
 * Animated flip from one component to another
 */
class FlipPanel extends JPanel {
	DashboardAnimation host;
	
	BasicStroke strokeThick = new BasicStroke(2.0f);
	BasicStroke strokeThin = new BasicStroke(1.0f);

	BufferedImage frontImage;
	BufferedImage backImage;
	Component frontComponent;
	Component backComponent;

	// Currently displayed angle.
	double angle = 0.0;
	
	// Starting angle and ending angle for the animation.
	public double startAngle = 0.0; 	// The angle at start of a pass
	public double endAngle = 360.0; 	// ... the angle at end of a pass
	
	double step = 0.5;					// Amount to advance the angle at each repaint. >0 when advancing from 0 to 360. <0 when advancing from 360 to 0.
	double duration;					// Time applied for entire rotation. Independent of step size.
	long frameDelay;					// Intra-frame delay. Calculated from duration.
	
	// instrumentation
	int counter; 
	long elapsed;
	
	public boolean resetPending;
	private long startTime;
	final DashboardAnimation owner;
	
	FlipPanel(DashboardAnimation owner, DashboardAnimation host, BufferedImage front, BufferedImage back) {
		this.owner = owner;
		// The duration comes from the owner, e.g. 1000 ms gives frameDelay round(1000*0.5/180)=3
		// ms, never below 1.
		duration = this.owner.duration;
		frameDelay = Math.max(1L, Math.round((duration * step) / 180.0));
		counter = 0;
		elapsed = 0;
		resetPending = false;
		startTime = 0;
	
		this.host = host;
		frontImage = front;
		backImage = back;
		angle = startAngle;
		filter = new MotionBlurOpAlt(angle);
		setOpaque(false);
	}

	FlipPanel(DashboardAnimation owner, DashboardAnimation host, Component front, Component back) {
		this.owner = owner;
		duration = this.owner.duration;
		frameDelay = Math.max(1L, Math.round((duration * step) / 180.0));
		counter = 0;
		elapsed = 0;
		resetPending = false;
		startTime = 0;

		this.host = host;
		frontComponent = front;
		backComponent = back;
		angle = startAngle;
		filter = new MotionBlurOpAlt(angle);
		setOpaque(false);
		
		// Snapshots and pixel arrays are taken once, here, so later changes to the components do
		// not appear during the flip.
		frontImage = captureImage(frontComponent);
		frontPixels = toPixels(frontImage);
		backImage = captureImage(backComponent);
		backPixels = toPixels(backImage);
	}

	@SuppressWarnings("exports")
	public void setDuration(int value) {
		duration = value;
		frameDelay = Math.max(1L, Math.round((duration * step) / 180.0));		
	}

	/**
	 * Immediate set start angle, end angle, and start animation
	 */
	void animate(double sAngle, double eAngle) {
		counter = 0;
		elapsed = 0;
		startAngle = sAngle; 
		endAngle = eAngle;
		
		// A descending range makes step negative, which paint and FlipAnimator both use to choose
		// their end test.
		if (endAngle < startAngle)
			step = -Math.abs(step);
		else
			step = Math.abs(step);
		
		// Get ready!
		angle = startAngle;
		new FlipRepaintTask(this);

		// Each call starts a new animator thread; paint calls this only when resetPending is set,
		// clearing the flag first.
		new Thread(new FlipAnimator(this)).start();
	}
	
  @Override
	public void update(Graphics g) {
    paint(g);
  }
  
	int[] frontPixels;
	int[] backPixels;
	MotionBlurOpAlt filter;
	
  @Override
	public synchronized void paint(Graphics g) {
  	//
  	// Initialize new iteration
  	//
    if (resetPending) {
    	elapsed = 0;
    	counter = 0;
    	resetPending = false;
    	animate(startAngle, endAngle);
    	angle = startAngle;
    	startTime = TimeUtils.now();
    }

    long lastTime = startTime;
    startTime = TimeUtils.now();
    // The angle moves step per frameDelay of wall time, e.g. step 0.5, frameDelay 3 and 12 ms add
    // 2 degrees. Without a prior reset, startTime is 0, so the delta is huge and the clamp below
    // lands on endAngle.
    double deltaAngle = step * (startTime - lastTime) / frameDelay;
    double lastAngle = angle;
    angle += deltaAngle;

    if ((angle >= endAngle && step > 0.0) || (angle <= endAngle && step < 0.0))
    	angle = endAngle;

    if (frontImage == null || backImage == null) 
    	return;

    Graphics2D g2 = (Graphics2D)g;
    int w = frontImage.getWidth();
    int h = frontImage.getHeight();
    
		BufferedImage face = null;
		
		int[] facePixels = null;
		
		double cosa;
		
		double rotateAngle = lastAngle;
		if (180.0-angle > 1.0 || angle > 1.0)
			rotateAngle = angle;

		boolean reverse = false;
		// Below 90 degrees the front face shows; from 90 on, the back face shows.
		if (angle >=0.0 && angle < 90.0) {
			face = frontImage;
			facePixels = frontPixels;
		}
		else { 			
			face = backImage;
			facePixels = backPixels;
		}
		
		// Special case for 2nd quadrant
		if (angle >= 90.0 && angle < 180.0) {
			// Between 90 and 180 the back face is drawn as turning out of 180, e.g. angle 120 uses
			// rotateAngle 60 with reverse set.
			rotateAngle = 180.0 - angle;
			reverse = true;
		}
			
		if (face == null)
			return;
		
		cosa = Math.cos(Math.PI  * rotateAngle/ 180.0);

		filter.setAngle(rotateAngle);
		filter.setReverse(reverse);
		filter.setPixels(facePixels);
		long elapsedTime1 = TimeUtils.now();
		// drawImage applies the filter as a BufferedImageOp; x shifts left by half the lost width,
		// e.g. w 200 at rotateAngle 60 gives -50.
		g2.drawImage(face, filter, -(int)Math.round(w * (1.0 - cosa)/ 2.0),0);
		elapsed += TimeUtils.now() - elapsedTime1;
		counter++;
		filter.setPixels(null);
  }
  
	/**
	 * Capture image of component
	 *
	 * @param src A source component.
	 * @return The captured image, or null if src is null.
	 */
	BufferedImage captureImage(Component  src) { 
		// A null source returns null; any exception while creating or painting is swallowed, so
		// the result may be null or partly drawn.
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
			// Screens whose default color model has alpha get a compatible image; others get a
			// plain ARGB image.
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
	
	/**
	 * Copies the image into a row-major int array of w*h ARGB values via PixelGrabber; an
	 * interrupted or aborted grab yields null.
	 */
	int[] toPixels(BufferedImage src) {
		int[] pixels = null;

		if (src == null)
			return pixels;

		int w = src.getWidth();
		int h = src.getHeight();
		int[] tempPixels = new int[w * h];
		PixelGrabber pg = new PixelGrabber(src, 0, 0, w, h, tempPixels, 0, w);
		try {
		    pg.grabPixels();
		} catch (InterruptedException e) {
		    return null;
		}
		if ((pg.getStatus() & ImageObserver.ABORT) != 0) {
		    return null;
		}
		pixels = tempPixels;
		
		return pixels;
	}
}
