/*
 * Defers a repaint of a Batik SVG component by wrapping the call in a Runnable for queued
 * execution.
 */
package ui.utils.svg;

import org.apache.batik.swing.svg.JSVGComponent;

class RepaintRunnable implements Runnable {
    final JSVGComponent component;

    RepaintRunnable(final JSVGComponent component) {
        this.component = component;
    }

    public void run() {
        this.component.repaint();
    }
}
