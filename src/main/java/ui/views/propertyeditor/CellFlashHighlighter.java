/*
 * Draws an animated red dashed rounded border around one table cell for a limited time. start
 * records the cell, replaces any running Swing timer with a new one, and notes the start time.
 * Each timer tick repaints the table and stops the timer once duration has passed. paint draws the
 * border with a dash phase that grows with elapsed time, so the dashes appear to move. isActive
 * reports whether that timer is still running.
 */
package ui.views.propertyeditor;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JTable;
import javax.swing.Timer;

import ui.utils.TimeUtils;

class CellFlashHighlighter
        implements ActionListener
{

    CellFlashHighlighter(JTable table)
    {

        // duration is compared against differences of TimeUtils.now(), while interval is the Swing
        // timer delay in milliseconds.
        duration = 750F;
        interval = 100;
        this.table = table;
    }

    public void start(int row, int col)
    {
        rowIndex = row;
        colIndex = col;
        // Each call makes a new timer, and the old one is stopped first.
        if (timer != null)
            timer.stop();
        timer = new Timer(interval, this);
        timer.start();
        startTime = TimeUtils.now();
    }

    public boolean isActive()
    {
        return timer != null && timer.isRunning();
    }

    // Dash phase of the animated border, advancing with elapsed time.
    public float getProgress()
    {
        // Elapsed time is scaled so the phase runs from 0 to 50 over the whole duration; for
        // example, 375 into a 750 duration gives 50 * 375 / 750 = 25.
        return 50F * (float) (TimeUtils.now() - startTime) / duration;
    }

    public void paint(Graphics g)
    {
        // Works on a copy of the graphics so the stroke, color and hints set here never reach the
        // caller's context; the copy is disposed at the end.
        Graphics2D g2 = (Graphics2D) g.create();
        Rectangle rect = table.getCellRect(rowIndex, colIndex, true);
        float dash[] = {
                10F, 5F
        };
        BasicStroke stroke = new BasicStroke(4F, 0, 0, 10F, dash, getProgress());
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setStroke(stroke);
        g2.setColor(Color.red);
        RoundRectangle2D rect2D = new RoundRectangle2D.Double(rect.x, rect.y, rect.width, rect.height, 10D, 10D);
        g2.draw(rect2D);
        g2.dispose();
    }

    public void actionPerformed(ActionEvent e)
    {
        // The tick that finds the time used up still repaints, so the last frame is drawn before
        // the timer stops.
        if ((float) (TimeUtils.now() - startTime) > duration)
            timer.stop();
        table.paintImmediately(table.getBounds());
        table.repaint();
    }

    int rowIndex;
    int colIndex;
    JTable table;
    Timer timer;
    long startTime;
    float duration;
    int interval;
}
