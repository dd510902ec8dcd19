package ui.utils.swing.layout.transition;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;
import ui.utils.TimeUtils;

class LinearWipePanel extends JPanel
	{
		TransitionManager manager;
		// the 2 images (the from and to), or the 2 components
		// one of them is null!
		BufferedImage fromImage, toImage;
		Component fromComponent, toComponent;
		
		/**
		 * Progress is measured in "angle" units; 180 means the target image covers the whole
		 * width.
		 */
		float angle = 0; // the current progress, 0-180 maps to the image width
		public float startAngle = 0, endAngle = 360;  // the start and end values of the progress
		float step = 0.5f; // how much to grow the angle on every pass
		float duration=700; // the duration of the transition (in milliseconds)
		/**
		 * With 700 ms and a step of 0.5 this is round(700*0.5/180) = 2 ms per frame.
		 */
		long frameDelay=Math.round(duration*step/180); // the time to pass between frames
		int counter=0; // for debug
		long paintTime=0; // for debug
		public boolean pendingStart=false; // true when there's a wish to call start4() inside the paint method. the 2 images/components are required by then.

		/**
		 * create a new LinearWipePanel from 2 images. the start and end angles
		 * default to 0->360 and the duration of the transition to 700 milliseconds;
		 * the duration can be changed later by calling setDuration(int duration).
		 * @param startImage the image the transition starts from
		 * @param endImage the image the transition ends with
		 */
		LinearWipePanel(TransitionManager manager, BufferedImage startImage, BufferedImage endImage)
		{
			super();
			this.manager = manager;
			this.angle=startAngle; this.fromImage=startImage; this.toImage=endImage;
			setOpaque(false);
		}
		/**
		 * create a new LinearWipePanel from 2 components. when the transition
		 * is going to start, the current images of the components will be takes
		 * (and kept until the end of the transition, where the images become null).
		 * when the transition begins, the 2 images are provided, so that
		 * the transition showes exactly what was shown before the transition begins.
		 * the parameters are as in LinearWipePanel(TransitionManager manager, BufferedImage startImage, BufferedImage endImage)
		 * @param startComp the component from which the transitoin should start (non-visible by then)
		 * @param endComp the destination component, where the transition ends (visible in the end)
		 * @see #LinearWipePanel(TransitionManager,BufferedImage,BufferedImage) 
		 */
		LinearWipePanel(TransitionManager manager, Component startComp, Component endComp)
		{
			super();
			this.manager = manager;
			this.fromComponent=startComp; this.toComponent=endComp;
			this.angle=startAngle;
			setOpaque(false);
		}

		/**
		 * set the duration of the transition
		 * @param duration the time in milliseconds during which the transition should occures
		 */
		public void setDuration(int duration)
		{
			this.duration=duration;
			// For example, 700 ms gives round(350/180) = 2 ms; durations under 180 ms with a step
			// of 0.5 would round to 0, so the delay is kept at 1 ms at least for the animation loop.
			this.frameDelay=Math.max(1L, Math.round(duration*step/180));
		}
		/**
		 * start the transition from the given start value to the given end value.
		 */
		void start4(float ptrStartAngle, float ptrEndAngle)
		{
			counter=0; paintTime=0;
			this.startAngle=ptrStartAngle;
			this.endAngle=ptrEndAngle;
			// A negative step means counting down from 180 to 0, which reverses the slide.
			if (this.endAngle<this.startAngle)
				this.step=-Math.abs(this.step); // depends of descending or ascending
			else
				this.step=Math.abs(this.step);
			this.angle=this.startAngle;
			RepaintRunnable repaintTask=new RepaintRunnable(this);
			// The started Runnable is what advances "angle"; the RepaintRunnable above is built
			// but not run.
			new Thread(new AngleAnimationTask(this)).start(); // thread to call repaint when gets the time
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
			// As in ClockWipePanel, the snapshots are taken and the animation starts on the first
			// paint after pendingStart is set.
			if (pendingStart)
			{
				paintTime=0; counter=0;
				pendingStart=false;
				start4(startAngle,endAngle);
				if (fromImage==null) fromImage=createSnapshot(fromComponent); // once there is a wish to show the panel - the current images are taken and will be kept by the panel untill the transition will finish
				if (toImage==null) toImage=createSnapshot(toComponent); 
			}
			if (fromImage==null || toImage==null) return;
			Graphics2D g2d = (Graphics2D)g;
			int w=fromImage.getWidth(),h=fromImage.getHeight();
			
			BufferedImage fromBuf = null;
			BufferedImage toBuf = null;

			int wImg=fromImage.getWidth();
			// The progress is turned into pixels: at angle 90 on a 400 px image, 200 px of the
			// target are shown.
			int step = (int)(wImg*angle/180);
			// Clamping keeps the offset inside the image, even if the angle drifts past its range.
			if (step<0) step=0; if (step>wImg) step=wImg; // just in case

			long t1 = TimeUtils.now();

			// draw the image components
			g2d.drawImage(fromImage, null, 0,0);
			// slide the target image in from the right
			g2d.drawImage(toImage, null, wImg-step,0);

			long t2 = TimeUtils.now();
			paintTime += t2-t1;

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
				if (c==null) return img;
				GraphicsConfiguration gfx_config=GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration();
				boolean aTransparent=gfx_config.getColorModel().hasAlpha();
				int w=c.getSize().width,h=c.getSize().height;
				// The same snapshot logic as in ClockWipePanel: failures are ignored and give a
				// null or partly painted image.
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
