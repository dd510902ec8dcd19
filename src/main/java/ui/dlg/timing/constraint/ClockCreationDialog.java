/*
 * A clock-creation dialog that supplies help text and a help resource, builds a ClockCreationPanel
 * as its editor, and focuses that panel's clock-name field first. Callers can prefill the clock
 * name and source objects from a selected object.
 */
package ui.dlg.timing.constraint;

import javax.swing.JComponent;

import ui.data.Selectable;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.Strings;
import ui.views.ViewContext2;
import ui.views.timing.PathSelectionHandler;

/**
 * A clock creation dialog.
 * 
 */

public class ClockCreationDialog extends AbstractEditPanel
{
    // default values for the clock fields
    static float defaultPeriod = 10;
    /**
     * These defaults are static and not final, so a change to one affects every dialog that reads
     * it afterwards.
     */
    static float defaultOffset = 0;
    static float defaultRiseTime = 5f;
    static boolean defaultAddFlag = false;

    /** Constructor */
    public ClockCreationDialog(ViewContext2 viewContext, PanelContext context, boolean advancedView)
    {
        super(viewContext, context, advancedView);
    }

    @Override
    protected String getInfoText()
    {
        return "Creates a clock object. The created clock is applied to the " + 
               "specified source objects. If you do not specify source objects, " + 
               "but give a clock name, a virtual clock is created.";
    }

    @Override
    protected HResource getInfoResource()
    {
       return ResourceStrings.ClockCreationPanel_CREATES_CLOCK_OBJECT_CREATED;
    }

    @Override
    protected AbstractPanel createEditor()
    {
        return new ClockCreationPanel(this);
    }

    @Override
    protected JComponent getDefaultFocusComponent()
    {
        return ((ClockCreationPanel) editor).clockNameField;
    }

    public void setClockFields(String clock, Selectable object)
    {
        ((ClockCreationPanel) editor).clockNameField.setText(clock);

        // The clock name above is always replaced, but the source field is overwritten only when a
        // usable object command can be built from the selection; otherwise it keeps its earlier
        // text.
        String objectCmd = PathSelectionHandler.buildObjectCommand(context, object);
        if (Strings.isValid(objectCmd))
        {
            ((ClockCreationPanel) editor).sourceObjectsField.setText(objectCmd);
        }
    }
}
