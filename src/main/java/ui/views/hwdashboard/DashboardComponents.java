package ui.views.hwdashboard;

import com.jidesoft.dashboard.GadgetComponent;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JComponent;

import ui.utils.jide.OverlayPanel;
import ui.utils.jide.gadget.GadgetFrame;
import ui.utils.jide.gadget.GadgetPane;
import ui.views.dashboard.mig.MigDashboardPanel;
import ui.views.dashboard.mig.MigPropertiesPanel;
import ui.views.dashboard.mig.MigStatusPanel;
import ui.views.realtimeplot.gadget.PlotPanel;
import ui.views.calibration.margins.CalibrationMarginsPanel;

/**
 * Static helpers to create or destroy components that go into the dashboard layout.
 */
public class DashboardComponents
{

    /**
     * Create the calibration cell result margins display view.
     * 
     * @param owner
     * @return
     */
    public static JComponent createCellView(MigDashboardPanel owner)
    {
        return new CalibrationMarginsPanel(owner);
    }

    /**
     * Create the chart view.
     * 
     * @param owner
     * @return
     */
    public static JComponent createChartView(MigDashboardPanel owner)
    {
        return new MigStatusPanel(owner);
    }

    /**
     * Cleanup the gadget pane. This is called when closing the pane or dashboard. Here we are closing the real time
     * component or cleaning up anything.
     * 
     * @param gadget
     */
    public static void cleanupGadget(GadgetComponent gadget)
    {
        // Only a GadgetPane wrapping a GadgetFrame is cleaned up. The first content component is
        // checked, and inside an OverlayPanel the wrapped component is checked instead.
        if (gadget instanceof GadgetPane)
        {
            GadgetComponent realGadget = ((GadgetPane) gadget).getWrappedComponent();
            if (realGadget instanceof GadgetFrame)
            {
                GadgetFrame frame = (GadgetFrame) realGadget;
                Container con = frame.getContentPane();
                // Assumes the content pane has at least one child; an empty pane throws here.
                Component paneComp = con.getComponent(0);

                if (paneComp instanceof OverlayPanel)
                {
                    OverlayPanel op = (OverlayPanel) paneComp;
                    JComponent component = op.getActualComponent();
                    if (component instanceof CalibrationMarginsPanel)
                    {
                        ((CalibrationMarginsPanel) component).cleanup();
                    }
                    else if (component instanceof PlotPanel)
                    {
                        ((PlotPanel) component).cleanup();
                    }
                }
                else if (paneComp instanceof CalibrationMarginsPanel)
                {
                    ((CalibrationMarginsPanel) paneComp).cleanup();
                }
                else if (paneComp instanceof MigPropertiesPanel)
                {
                    ((MigPropertiesPanel) paneComp).cleanup();
                }
                else if (paneComp instanceof MigStatusPanel)
                {
                    ((MigStatusPanel) paneComp).cleanup();
                }
            }
        }
    }

}
