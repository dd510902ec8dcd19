/*
 * Tells single from double clicks with a timer that runs for the given interval. The first click
 * starts the timer, and a second click while it runs stops it and calls onDoubleClick, but only if
 * that click is near the first. Subclasses override onSingleClick and onDoubleClick, which do
 * nothing here.
 */
package ui.utils.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Timer;

import ui.utils.HTimer;

public class DoubleClickListener extends MouseAdapter implements ActionListener {

    private MouseEvent lastClick;
    private MouseEvent firstClick;
    private HTimer doubleClickTimer;

    public DoubleClickListener(int clickInterval) {
        doubleClickTimer = new HTimer(clickInterval, this, false, "HClickEventListener Timer");
    }


    @Override
    public void mouseClicked(MouseEvent e) {
        // ignore clicks beyond a double click
        if (e.getClickCount() > 2) {
            return;
        }

        lastClick = e;
        if (doubleClickTimer.isRunning()) {
            doubleClickTimer.stop();

            // Both axes must differ by under 10 pixels: a first click at (100,50) and a second at
            // (108,59) count as a double click, but a second at (110,50) does not.
            if ((Math.abs(e.getX() - firstClick.getX()) < 10) && (Math.abs(e.getY() - firstClick.getY()) < 10)) {
                onDoubleClick(lastClick);
            }

        } else {
            doubleClickTimer.restart();
            firstClick = e;
        }

        // Runs for each click whose click count is 1, including the first click of a pair, so a
        // double click is always preceded by one onSingleClick call.
        if (e.getClickCount() == 1) {
            onSingleClick(e);
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Fires when the interval ends without a second click, which closes the double-click
        // window.
        doubleClickTimer.stop();
    }

    public void onSingleClick(MouseEvent e) {

    }

    public void onDoubleClick(MouseEvent e) {
    }


    protected Timer getTimer() {
        return doubleClickTimer;
    }


}
