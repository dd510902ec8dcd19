/*
 * Supplies the case-analysis edit dialog with its help text and help resource, a CaseAnalysisPanel
 * as its editor, and that panel's objects text field as the first focus target. The shared
 * defaultText is the value that panel resets to and tests against.
 */
package ui.dlg.timing.constraint;

import javax.swing.JComponent;

import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.views.ViewContext2;

/**
 * A create "case analysis" dialog. This has options to specify a case analysis value
 * 
 */

public class CaseAnalysisDialog2 extends AbstractEditPanel 
{   
    /**
     * CaseAnalysisPanel reads this both when resetting the objects field and in isDefaultState, so
     * changing it moves both together.
     */
    static String defaultText = "";
    
    /** Constructor */
    public CaseAnalysisDialog2(ViewContext2 Context2, PanelContext context, boolean advancedView)
    {
        super(Context2, context, advancedView);
    }

    @Override
    protected String getInfoText()
    {
        return  "Specify that an input is 1, 0, rising or falling. This command is usually used to force " +
                "values onto the ports and do the analysis. This is ideally suited for driving the " +
                "select line of a BUFGMUX. Driving the value on the select line of BUFGMUX, will select " +
                "one of the TIMESPECs for timing analysis. This prevents the analysis of unwanted TIMESPECs.";
    }
    
    @Override
    protected HResource getInfoResource ()
    {
        return ResourceStrings.CaseAnalysisCreationPanel_SPECIFY_THAT_INPUT_1_0_RISING;
    }

    @Override
    protected AbstractPanel createEditor()
    {
        return new CaseAnalysisPanel(this);
    }

    @Override
    protected JComponent getDefaultFocusComponent()
    {
        // The cast matches the type that createEditor builds.
        return ((CaseAnalysisPanel) editor).objectsField.getTextField();
    }
}
