package ui.views.hwdashboard;

import com.jidesoft.docking.DockableFrame;

import java.awt.Component;
import java.awt.Container;

import ui.views.ila.probes.WaveformView2;
import ui.views.project.SetSecondaryAction;

/**
 * Pretty simple class that exists only to filter out windows that should not be used in secondary hw dashboard.
 * 
 * Waveform views decide for themselves; any other window is allowed.
 */
class FrameVisibilityFilter implements SetSecondaryAction
{

    final HardwareDashboard owner;

    FrameVisibilityFilter(HardwareDashboard owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean isSecondaryAllowed(String newValue)
    {

        // Assumes a frame exists for this name; otherwise df is null and this throws.
        DockableFrame df = owner.dockingPanel.getDockingManager().getFrame(newValue);
        Container top = df.getContentPane();
        Component child = HardwareDashboard.getFirstComponent(top);
        // Only a waveform view in first position can refuse; every other content is allowed.
        if (child instanceof WaveformView2)
        {
            return ((WaveformView2) child).canBeSecondary();
        }

        return true;
    }
}
