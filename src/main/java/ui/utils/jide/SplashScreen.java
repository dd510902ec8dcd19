/*
 * Holds one static splash window. create builds a white-backed JWindow around an image label and
 * centers it, and show displays it and paints the label at once. The hide methods either dispose
 * the window or only make it invisible. Disposal is queued on the event thread and clears both
 * fields, so isShowing, which only checks for a window, stays true until that task runs and also
 * while the window is merely hidden.
 */
package ui.utils.jide;

import com.jidesoft.swing.JideSwingUtilities;

import java.awt.Color;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

import ui.frmwork.resource.HResource;
import ui.utils.swing.label.HLabel;

public class SplashScreen
{
    private static JWindow splashWindow = null;
    private static JLabel splashLabel = null;

    /**
     * Must run before show; a later call replaces both fields.
     */
    public static void create(ImageIcon icon)
    {
        splashLabel = new HLabel(icon, (HResource) null);
        splashWindow = new JWindow();
        splashWindow.getContentPane().setBackground(Color.white);
        splashWindow.getContentPane().add(splashLabel);
        splashWindow.pack();

	    JideSwingUtilities.globalCenterWindow(splashWindow);
    }

    public static void show()
    {
        if(splashWindow != null)
        {
            splashWindow.show();
            splashLabel.repaint();
            splashWindow.toFront();

            // Paints the label now instead of waiting for the queued repaint.
            splashLabel.paintImmediately(splashLabel.getBounds());
        }
    }

    public static void hide()
    {
        if(splashWindow != null)
        {
            disposeSplash();
        }
    }

    /**
     * True disposes the window; false only hides it on the event thread, keeping it so show can
     * display it again.
     */
    public static void hideSplash(boolean dispose)
    {
	    if(dispose)
	    {
		    disposeSplash();

		    return;
	    }

	    if(splashWindow == null)
	    {
		    return;
	    }

        SwingUtilities.invokeLater(() ->
        {
            // hide only; the window is kept and not disposed
            splashWindow.setVisible(false);
        });
    }

	private static void disposeSplash()
	{
		SwingUtilities.invokeLater(() ->
		{
			splashWindow.setVisible(false);
			splashWindow.dispose();
			splashWindow = null;
			splashLabel = null;
		});
	}

    public static boolean isShowing()
    {
        return splashWindow != null;
    }
}
