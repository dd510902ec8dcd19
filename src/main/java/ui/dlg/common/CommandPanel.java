/*
 * Builds a one-row panel with a "Command:" label and a command text field that stretches across
 * the remaining width. CaretFocusListener reads m_commandField directly and shows the field's
 * caret only while the field has focus. Callers read and write the command through getCommand,
 * setCommand and hasCommand, and can lock the field with setReadOnly.
 */
package ui.dlg.common;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;

import ui.frmwork.resource.HResource;
import ui.resource.RdiResource;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.CaptionBorder;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.textfield.ResourceTextField;

public class CommandPanel extends JPanel
{
    /**
     * Package-visible so CaretFocusListener can reach the caret; getTextField and getCommandField
     * both return this same object.
     */
    ResourceTextField m_commandField;

    public CommandPanel()
    {
        // Defaults to a bold label.
        this(true);
    }
    
    /*
     * @param border if true, the label is shown in bold
     */
    public CommandPanel(boolean border)
    {
        super();

        ////////////////////////////////
        // Border

        setBorder(SwingUtils.createEmptyBorder(3, 0, 3, 0));
    
        ////////////////////////////////
        // Layout

        setLayout(new GridBagLayout());

        GridBagConstraints constraints = new GridBagConstraints();

        int y = 0;
        
        ////////////////////////////////
        // Command label

        SwingUtils.resetGridBagConstraints(constraints);
        constraints.gridx = 0;
        constraints.gridy = y;
        constraints.anchor = GridBagConstraints.LINE_START;
        
        HLabel commandLabel = new HLabel("Command:", RdiResource.CommandLinePanel_COMMAND);
        
        if (border)
	        commandLabel.setFont(commandLabel.getFont().deriveFont(Font.BOLD));
	    
        add(commandLabel, constraints);

        ////////////////////////////////
        // Command field

        SwingUtils.resetGridBagConstraints(constraints);
        constraints.gridx = 1;
        constraints.gridy = y;
        // The field takes the rest of the row and, with weightx 1.0, absorbs all extra width while
        // the label keeps its preferred size; a 4-pixel left inset separates the field from the
        // label.
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.insets.set(0, 4, 0, 0);
        constraints.anchor = GridBagConstraints.LINE_START;
        constraints.weightx = 1.0;
        
        m_commandField = new ResourceTextField(RdiResource.CommandLinePanel_COMMAND);
        m_commandField.setEmptyBorderWhenLocked(false);
        m_commandField.addFocusListener(new CaretFocusListener(this));
        
        add(m_commandField, constraints);

        // Linking the label to the field lets the C mnemonic move focus to the field.
        commandLabel.setLabelFor(m_commandField);
        commandLabel.setDisplayedMnemonic('C');
    }

    public void setReadOnly(boolean readOnly)
    {                        
        // Only editability changes; the field's enabled state is left as it is.
        m_commandField.setEditable(!readOnly);        
    }
    
    public ResourceTextField getTextField()
    {
        return m_commandField;
    }
    
    public void setBorderCaption(String caption, HResource resource)
    {
        CaptionBorder border = (CaptionBorder)getBorder();
        border.setTitleWithResource(caption, resource);
        
        setBorder(border);
    }
    
    public ResourceTextField getCommandField()
    {
        return m_commandField;
    }
            
    public String getCommand()
    {
        String command = m_commandField.getText();

        // Text that Strings.isValid rejects comes back as an empty string instead.
        return Strings.isValid(command) ? command : "";
    }
    
    public void setCommand(String command)
    {
        m_commandField.setText(command);
    }

    public boolean hasCommand()
    {
        return Strings.isValid(m_commandField.getText());
    }
}
