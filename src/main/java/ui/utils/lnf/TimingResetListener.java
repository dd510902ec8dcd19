/*
 * When fired, prints the init and paint counts and times held in TimingStats' static fields, sets
 * them back to zero, then resizes, revalidates and repaints every JFrame that has a root pane, so
 * that a fresh layout and paint are counted from zero.
 */
package ui.utils.lnf;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

import ui.utils.HSystem;

class TimingResetListener implements ActionListener
{
    final TimingStats owner;

    TimingResetListener(TimingStats owner)
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        HSystem.out("inits: " + TimingStats.initCount + " in " + TimingStats.initTimeMs + " ms");
        HSystem.out("paint: " + TimingStats.paintCount + " in " + TimingStats.paintTimeMs + " ms");
        // The values are printed before they are cleared, so each report covers the time since the
        // previous reset.
        TimingStats.initTimeMs = 0L;
        TimingStats.initCount = 0;
        TimingStats.paintTimeMs = 0L;
        TimingStats.paintCount = 0;
        // force resize
        Frame[] fr = Frame.getFrames();
        for (int i = 0; i < fr.length; i++)
        {
            Frame frame = fr[i];
            if (frame instanceof JFrame && ((JFrame) frame).getRootPane() != null)
            {
                // Every such frame gets the same fixed size.
                frame.setSize(640, 550);
                frame.validate();
                ((JFrame) frame).getRootPane().repaint();
            }
        }
    }
}
