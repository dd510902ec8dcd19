package ui.utils.swing.layout.transition;

/**
 * The background task that actually animates the transition
 */
class AnimationTask implements Runnable
{
	final ClockWipePanel panel;
	AnimationTask(ClockWipePanel panel) { this.panel=panel;	}
	
	// Proceed the angle by "step" usingig a tick that depends on the
	//	real time that have passed, and calls "repaint" at "step" intervals.
	// that insures that the transition will take exactly
	// duration milliseconds if not interrupted by CPU or GC
	@Override
	public void run()
	{
		// absStep is taken once at start and is used only to snap a final angle near 360 to 0.
		float absStep=Math.abs(panel.step);
		long t0=ui.utils.TimeUtils.now(),t1,dtime;
		float dangle;
	    t1=ui.utils.TimeUtils.now();
	    while (true)
	    {
	    	long tmp=ui.utils.TimeUtils.now();
	    	dtime=tmp-t0; t0=tmp;
	    	// The angle grows in proportion to the real time that passed, so late frames catch up;
	    	// 6 ms at a delay of 3 ms adds two steps.
	    	dangle=panel.step*dtime/panel.frameDelay;
	    	panel.angle+=dangle;
	    	
	   		// The finish test uses half a step of slack, so float error cannot overshoot endAngle
	   		// and go on for another lap.
	   		if ((panel.angle>=panel.endAngle-panel.step/2 && panel.step>0) || // ascending
	   			(panel.angle<=panel.endAngle-panel.step/2 && panel.step<0)	  // descending
	   			)
	   		{
	   			panel.angle=panel.endAngle; // make reverse accuracy problems
	   			// A final angle within half a step of 360 becomes 0.
	   			if (Math.abs(panel.angle-360)<absStep/2) panel.angle=0; // needed to make exactly 0 for the images to be exact (that's why we use the floats and not round)
	   			panel.repaint(); // to make the last one
	   			// The owner is told the transition is done before the snapshots are dropped, and
	   			// this runs on the animation thread.
	   			if (panel.owner!=null) panel.owner.notifyDone();
				// The images are cleared under the panel lock, so a paint cannot see one of them
				// cleared while it is drawing; images given to the constructor are kept.
				synchronized(panel) {if (panel.fromComponent!=null) panel.fromImage=null; if (panel.toComponent!=null) panel.toImage=null;} // can't hold these images usually
	   			break;
	   		}
	   		// Past 360 the angle wraps to 0, but only when endAngle has not been reached yet.
	   		if (panel.angle>=360)
	   		{
	   			panel.angle=0; // start again
	   		}
	   		try
	   		{
		   		// Exceptions from sleep or repaint are ignored, and the loop keeps going until the
		   		// end angle is reached.
		   		Thread.sleep(panel.frameDelay);
				panel.repaint();
				panel.getToolkit().sync();
	   		}
	   		catch(Throwable t){;}
	    }
	}
}
