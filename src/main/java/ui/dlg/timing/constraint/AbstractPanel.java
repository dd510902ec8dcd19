package ui.dlg.timing.constraint;

import java.awt.BorderLayout;
import java.awt.Component;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;

import javax.swing.JPanel;

import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.SdcCommand;
import ui.resource.ResourceStrings;
import ui.resource.utils.HResourceUtils;
import ui.utils.Strings;
import ui.utils.html.HTMLUtils;
import ui.utils.jide.NumberFormatter;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.spinner.FloatSpinner;

/**
 * Base class for the various constraint panels.
 */

public abstract class AbstractPanel extends HPanel
{

    // "Ignore command errors (quiet mode)" check box
    protected ResourceCheckBox quietCheckBox;

    // The current constraint
    protected BaseConstraint command;

    /** Constructor */
    public AbstractPanel()
    {
        this(true);
    }

    /** With build false, the subclass calls build() once its own fields are bound. */
    protected AbstractPanel(boolean build)
    {
        super(false);
        if (build)
            build();
    }

    /** Builds the form and its first command. */
    protected void build()
    {
        // The check box and the subclass widgets must exist before resetForm writes to them.
        buildLayout();
        resetForm();
        // Built after the reset, so the first command reflects the default field values.
        command   = createCommand();
        // Added last, so the default values set above do not fire listeners. Listeners can also
        // assume command is not null.
        addListeners();
    }

    /** Creates the action panel. */
    protected abstract JPanel createActionPanel();

    /** Builds the layout. */
    protected void buildLayout()
    {
        // "Ignore command errors (quiet mode)" check box
        quietCheckBox = new ResourceCheckBox(
                                             "Ignore command errors (quiet mode)",
                                             ResourceStrings.AbstractSdcCreator_IGNORE_COMMAND_ERRORS
                                          );
        
        // Reset the check box tool tip
        String tipText = "(Optional) Execute the command quietly, ignore any command line errors, and return no error messages if the command fails to execute.";
        tipText = HResourceUtils.getDescription (ResourceStrings.AbstractSdcCreator_OPTIONAL_EXECUTE_COMMAND_QUIETLY);
        // Wrapping happens before HTML conversion, so the inserted line breaks show up in the tool
        // tip.
        tipText = Strings.insertNewLines (tipText, HToolTipUtils.TOOLTIP_LINE_LENGTH);
        
        tipText = HTMLUtils.createHTMLString (tipText);
        
        quietCheckBox.setToolTipText (tipText);

        setLayout(new BorderLayout());
        add(createActionPanel(), BorderLayout.CENTER);
    }

    /** Loads the given SDC/constraints commands into the receiver. */
    public abstract void loadCommand(ArrayList commands);

    /** Tests if the current state os the dialog meets default conditions. */
    protected abstract boolean isDefaultState();

    /** Resets recevier's fields back to their default state. */
    public void resetForm()
    {
        quietCheckBox.setSelected(false);
    }

    /** Adds listeners */
    protected void addListeners()
    {
       // Overidden as necessary
    }

    /**
     * Creates and returns a new constraint based on the receiver's fields and
     * selections.
     */
    protected abstract BaseConstraint createCommand();

    /** Returns the {@link SdcCommand} this panel creates. */
    public abstract SdcCommand getCommandType();

    /** Returns the current SDC command, integrating the user input. */
    public String getCommandString(){
        // " -quiet" is added only to the returned string; the stored command is left unchanged.
        if (quietCheckBox.isActivelySelected()) {
            return command.toSdcCommand() + " -quiet";
        } else {
            return command.toSdcCommand();            
        }
    }

    /** Returns the receiver's command. */
    public BaseConstraint getCommand()
    {
        return command;
    }

    /** Updates the receiver's command. */
    public void setCommand(BaseConstraint command)
    {
        this.command = command;
    }

    protected void setPanelEnabled(JPanel panelParam, boolean enabledParam)
    {
        // Returns early when the panel is already in the requested state, even if some children
        // differ.
        if (enabledParam == panelParam.isEnabled())
        {
            return;
        }
        panelParam.setEnabled(enabledParam);
        // Only direct children are switched; components nested deeper keep their state.
        Component[] children = panelParam.getComponents();
        for (int i = 0; i < children.length; i++)
        {
            Component comp = children[i];
            comp.setEnabled(enabledParam);
        }
    }

    @Override
    public void cleanup()
    {
        super.cleanup();
    }
    
    /**
     * Rounds half up with the formatter's settings and writes the result back into the spinner.
     * The value returned is the one the spinner now holds.
     */
    public static Float roundSpinnerValue (FloatSpinner fSpinner)
    {
        // Round the spinner value half up.
        Float fVal      = fSpinner.getFloatValue();
        // Going through Float.toString gives the short decimal form instead of the float's full
        // binary expansion.
        BigDecimal bd   = new BigDecimal (Float.toString (fVal));
        NumberFormat nf = new NumberFormatter();
        nf.setRoundingMode (RoundingMode.HALF_UP);
        fSpinner.setValue (Float.parseFloat(nf.format (bd)));
        return fSpinner.getFloatValue();
    }    
}
