/*
 * Hosts the clock latency editor inside the common edit panel. It supplies the info text and
 * resource, creates a ClockLatencyPanel as the editor and gives initial focus to that panel's
 * relative clocks text field. It also holds default values for the latency form as package-visible
 * static fields.
 */
package ui.dlg.timing.constraint;

import javax.swing.JComponent;

import ui.data.timing.sdc.EarlyLateMode;
import ui.data.timing.sdc.MinMaxMode;
import ui.data.timing.sdc.NetworkSourceMode;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.views.ViewContext2;

/**
 * Clock latency dialog.
 *
 */
public class ClockLatencyDialog3 extends AbstractEditPanel {
    
    /**
     * Static, non-final and package-visible: each default is one value shared by every class in
     * the package that reads it, and an assignment changes it for all of them. None of them is
     * read within this class.
     */
    static NetworkSourceMode defaultLatencyType = NetworkSourceMode.NETWORK;
    static float defaultLatency = 0;
    static boolean defaultRiseLatency = false;
    static boolean defaultFallLatency = false;
    static boolean defaultOperatingCondition = false;
    static MinMaxMode defaultMinMax = MinMaxMode.MIN;
    static boolean defaultSourceLatencyVariation = false;
    static EarlyLateMode defaultEarlyLate = EarlyLateMode.EARLY;
    
    public ClockLatencyDialog3(final ViewContext2 pContext, final PanelContext pPanelContext, final boolean pIsDock) {
        super(pContext, pPanelContext, pIsDock);
    }
    
    @Override
    protected String getInfoText() {
        return "Define clock network latency or the clock source latency. "
            + "The clock network latency is the delay it takes a clock signal "
            + "to propagate from the on-chip clock source (clock definition point) "
            + "to on-chip register clock pins. The clock source latency is the "
            + "delay it takes a clock signal to propagate from its waveform origin "
            + "to the on-chip source pin it is defined on (clock definition "
            + "point). ";
    }
    
    @Override
    protected HResource getInfoResource() {
        return ResourceStrings.ClockLatencyCreationPanel_DEFINE_CLOCK_NETWORK_LATENCY;
    }
    
    @Override
    protected AbstractPanel createEditor() {
        return new ClockLatencyPanel(this);
    }
    
    @Override
    protected JComponent getDefaultFocusComponent() {
        // The cast relies on editor having come from createEditor; focus goes to the selector's
        // text field rather than the selector itself.
        return ((ClockLatencyPanel)editor).relativeClocks.getTextField();
    }
}
