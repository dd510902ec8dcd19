/*
 * Each start builds a new ZoomPanel, which snapshots both components at once, reads the stored
 * duration and runs its own timer until it calls the layout back. setDuration therefore affects
 * only later starts.
 */
package ui.utils.swing.layout.transition;

import java.awt.Component;

/**
 Zoom animator.  Zooms one component out and the other component in.
 */

public class ZoomAnimation implements Animation {

    ZoomPanel zoomPanel;
    boolean forward = true;
    int duration = 2000;
    
    @Override
    public Component start (Component startComponent, Component endComponent, AnimatableLayout layout) {
        return new ZoomPanel (this, startComponent, endComponent, layout);
    }
    
    @Override
    public void setDuration (int value) {
        duration = value;
    }
    
    @Override
    public void setDirection (boolean value) {
        forward = value;
    }
}
