package ui.utils.swing.layout.transition;

/**
 * The RepaintTask asks to repaint the given panel
 */
class RepaintTask implements Runnable
	{
		final ClockWipePanel panel;
		RepaintTask(ClockWipePanel panel)
		{
			this.panel=panel;
		}
		
		@Override
		public void run()
		{
			// The sync pushes the repaint out to the screen without waiting.
			panel.repaint();
			panel.getToolkit().sync();
		}
	}
