package ui.utils.swing.layout.transition;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Shape;
import java.awt.geom.Arc2D;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

import ui.utils.TimeUtils;

/**
 * The ClockWipePanel class is responsible for
 * making the transition effect between 2 images
 * or components.
 */
class ClockWipePanel extends JPanel
{
	RadialAnimation owner;
	// the 2 images (the from and to), or the 2 components
	// one of them is null!
	BufferedImage fromImage, toImage;
	Component fromComponent, toComponent;
	
	float angle = 0; // the current angle between 0-360
	public float startAngle = 0, endAngle = 360;  // the start and end arc angles
	float step = 0.5f; // how much to grow the angle on every pass
	float duration=2000; // the duration of the transition (in milliseconds)
	/**
	 * With the defaults of 2000 ms and a step of 0.5, this is round(2000*0.5/360) = 3 ms, so 720
	 * steps of 0.5 degree each make up the full circle.
	 */
	long frameDelay=Math.round(duration*step/360); // the time to pass between frames
	int counter=0; // for debug
	long paintTime=0; // for debug
	public boolean pendingStart=false; // true when there's a wish to call start3() inside the paint method. the 2 images/components are required by then.

	/**
	 * create a new ClockWipePanel from 2 images. the start and end angles
	 * default to 0->360 and the duration of the transition to 2000 milliseconds;
	 * the duration can be changed later by calling setDuration(int duration).
	 * @param owner the class that is called with a "notifyDone" callback
	 *              when the animation is finished
	 * @param startImage the image the transition starts from
	 * @param endImage the image the transition ends with
	 * @see RadialAnimation#notifyDone() 
	 */
	ClockWipePanel(RadialAnimation owner, BufferedImage startImage, BufferedImage endImage)
	{
		super();
		this.owner = owner;
		this.angle = startAngle; this.fromImage = startImage; this.toImage = endImage;
		setOpaque(false);
	}
	/**
	 * create a new ClockWipePanel from 2 components. when the transition
	 * is going to start, the current images of the components will be takes
	 * (and kept until the end of the transition, where the images become null).
	 * when the transition begins, the 2 images are provided, so that
	 * the transition showes exactly what was shown before the transition begins.
	 * the parameters are as in ClockWipePanel(RadialAnimation owner, BufferedImage startImage, BufferedImage endImage)
	 * @param startComp the component from which the transitoin should start (non-visible by then)
	 * @param endComp the destination component, where the transition ends (visible in the end)
	 * @see #ClockWipePanel(RadialAnimation,BufferedImage,BufferedImage) 
	 */
	ClockWipePanel(RadialAnimation owner, Component startComp, Component endComp)
	{
		super();
		this.owner = owner;
		this.fromComponent = startComp; this.toComponent = endComp;
		this.angle = startAngle;
		setOpaque(false);
	}

	/**
	 * set the duration of the transition
	 * @param duration the time in milliseconds during which the transition should occures
	 */
	public void setDuration(int duration)
	{
		this.duration=duration;
		// The delay is recomputed from the new duration, so that 360 degrees at the current step
		// still take about "duration" milliseconds; for example 720 ms with a step of 0.5 gives a
		// delay of 1 ms.
		this.frameDelay=Math.max(1L, Math.round(duration*step/360));
	}

	/**
	 * start the transition from the given start angle to the given end angle.
	 */
	void start3(float ptrStartAngle, float ptrEndAngle)
	{
		counter=0; paintTime=0;
		this.startAngle=ptrStartAngle;
		this.endAngle=ptrEndAngle;
		// The sign of step chooses the direction: a negative step counts the angle down from
		// startAngle to endAngle, and the animation loop tests its end condition by this sign.
		if (this.endAngle<this.startAngle)
			this.step=-Math.abs(this.step); // depends of descending or ascending
		else
			this.step=Math.abs(this.step);
		this.angle=this.startAngle;
		// Only the AnimationTask thread drives the frames; this RepaintTask is built but never
		// run.
		RepaintTask repaintTask=new RepaintTask(this);
		new Thread(new AnimationTask(this)).start(); // thread to call repaint when gets the time
	}

	/**
	 * paint the animation
	 */
	@Override
	public void update(Graphics g)
	{
		paint(g);
	}
	@Override
	public synchronized void paint(Graphics g)
	{
		// The transition starts on the first paint after pendingStart is set, so the snapshots
		// show the components as they look at that moment.
		if (pendingStart)
		{
			paintTime=0; counter=0;
			pendingStart=false;
			start3(startAngle,endAngle);
			// A snapshot is taken only when no image was given, so images passed to the
			// constructor are kept as they are.
			if (fromImage==null) fromImage=createSnapshot(fromComponent); // once there is a wish to show the panel - the current images are taken and will be kept by the panel untill the transition will finish
			if (toImage==null) toImage=createSnapshot(toComponent); 
		}
		// Nothing is drawn until both images exist, for example when a component given for a
		// snapshot is null.
		if (fromImage==null || toImage==null) return;
		Graphics2D g2d = (Graphics2D)g;
		int w=fromImage.getWidth(),h=fromImage.getHeight();
		
		// The angle is clamped to 0-360 before it becomes the arc extent.
		float a=angle; if (a<0) a=0; if (a>360) a=360; // just in case
		long t1=TimeUtils.now();

		// draw the image components
		g2d.drawImage(fromImage,null,0,0);
		Shape oldClip=g2d.getClip();
		// we need a rectangle that will hold the pie to be cut in the middle, and the radius of course (half the diagonal)
		float radius=(float)Math.sqrt(w*w+h*h)/2, // half the diagonal
			  rectx=(w/2-radius), recty=(h/2-radius);// the upper left corner of the holding rectangle, centered to the image
		// The clip is a pie from 0 degrees of extent a, so only that sector of the target image is
		// drawn over the source image.
		g2d.setClip(new Arc2D.Float(rectx,recty,2*radius,2*radius,0,a,Arc2D.PIE));
		g2d.drawImage(toImage,null,0,0);
		// The clip is restored so that later painting with this Graphics is not cut to the pie.
		g2d.setClip(oldClip);

		long t2=TimeUtils.now();
		paintTime+=t2-t1;
		
		counter++;
	}
	/**
	 * create and return a snapshot of the providec component, in an image
	 */
	BufferedImage createSnapshot(Component c)
	{
		BufferedImage img=null;
		try
		{
			// A null component gives a null snapshot, and paint then draws nothing.
			if (c==null) return img;
			GraphicsConfiguration gfx_config=GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration();
			boolean aTransparent=gfx_config.getColorModel().hasAlpha();
			int w=c.getSize().width,h=c.getSize().height;
			// Any Throwable here, for example from a zero-sized component, leaves img null or
			// partly painted, and no error is reported.
			if (aTransparent)
				img=gfx_config.createCompatibleImage(w,h);
			else
				img=new java.awt.image.BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB) ;
			if (img==null) return img;
			Graphics g=img.getGraphics();
			c.paint(g);
			g.dispose();
		}catch(Throwable _t) {;}
		return img;
	}
}
