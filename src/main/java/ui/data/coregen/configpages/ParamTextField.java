/*
 * A text editor for one measurement attribute. It commits on Enter, on losing focus and on an
 * action event, and every commit goes through the registry. It validates the threshold fields
 * against the measurement's range and marks errors with red text and a wrapped tooltip; getError
 * exposes the last error as a StatusSource. The ADC mode field is read-only, and every field is
 * disabled unless the measurement's enable attribute is true.
 */
package ui.data.coregen.configpages;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import ui.data.coregen.psconfig.PsConfigUtils;
import ui.data.coregen.psconfig.StatusSource;
import ui.frmwork.resource.HResource;
import ui.utils.swing.textfield.OverlayTextField2;

public class ParamTextField extends OverlayTextField2 implements ActionListener, FocusListener, ParamEditor, StatusSource
{
    Measurement measurement = null;
    String key = null;
    ParamRegistry registry;
    String error = null;
    
    public ParamTextField(String name, Measurement m, ParamRegistry reg, HResource resource)
    {
        super(resource);
        key = name;
        measurement = m;
        registry = reg;
        initialize();
        // Enter commits through this listener; other key releases go to verify.
        KeyCommitListener lstnr = new KeyCommitListener(this);
        // The listeners go on the inner field, where the keystrokes and focus changes happen.
        this.getInnerField().addKeyListener(lstnr);
        this.getInnerField().addFocusListener(this);
        // the ADC mode is not editable
        if (key.equalsIgnoreCase(ConfigNames.ADC_MODE))
            setEditable(false);
        // This last call sets the text again, sets the enabled state and runs the first
        // validation, so a bad stored threshold shows red at once.
        update();
    }
    protected void initialize()
    {        
        setText(measurement.getAttribute(key));
        
    }
    @Override
    public void setValue2(String txt)
    {
        // An empty message means the value is valid. error is set to "" rather than null, so
        // getError returns null only until the first validation and a wrapped empty string after
        // it.
        if (!txt.isEmpty())
        {
            this.getInnerField().setForeground(Color.red);
            setToolTipText("<html> " + PsConfigUtils.wrapText(this, txt) + " </html>");
            error = txt;
        }
        else
        {
            this.getInnerField().setForeground(Color.black);
            setToolTipText("");
            error = txt;
        }
    }
    @Override
    public String getError()
    {
        if (error != null)
        {
            return "<html> " + PsConfigUtils.wrapText(this, error) + " </html>";
        }
        return null;
    }
    public void setToolTip(String txt)
    {
          setToolTipText("<html> " + PsConfigUtils.wrapText(this, txt) + " </html>");
    }
    
    @Override
    public void focusGained(FocusEvent fe) 
    {
    }
    
    @Override
    public void focusLost(FocusEvent fe) 
    {
        commitValue();
    }
    /**
     * Validation only marks the field. The text is stored through the registry whether or not it
     * is valid.
     */
    public void commitValue()
    {
        verify();
        setValue(getText());
    }
    @Override
    public void actionPerformed(ActionEvent e) 
    {
        commitValue();
    }
   
    @Override
     public String getValue2()
    {
        return (measurement.getAttribute(key));
    }
     
    /**
     * For a low field, the typed text is checked against the stored high limit; for a high field,
     * the stored low is checked against the typed text. Example with range [0:2] and stored high
     * "1.5": typing "1.8" as low fails l > h and shows the low message. Other keys are never
     * validated, and the method always returns true.
     */
    public boolean verify()
    {
        if (key.equalsIgnoreCase(ConfigNames.TH_LOW))
            setValue2(measurement.validateRange(getText(), measurement.getHighLimit()));
        if (key.equalsIgnoreCase(ConfigNames.TH_HIGH))
            setValue2(measurement.validateRange(measurement.getLowLimit(), getText()));
        return true;
     }

    @Override
    public void setValue(String value)
    {
       registry.updateValue(measurement, key, value);
    }

    @Override
    public String getValue()
    {
        return measurement.getAttribute(key);
    }
 
    /**
     * Called by the registry after any change to this measurement. Toggling enable therefore
     * enables or disables these fields and validates them again.
     */
    @Override
    public void update()
    {
        setText(measurement.getAttribute(key));
        updateState();
        verify();
    }
    private boolean isTrueValue()
    {
        String enabled = measurement.getAttribute(ConfigNames.ENABLE);
        if (enabled.equalsIgnoreCase("true") || enabled.equalsIgnoreCase("1"))
        {
            return true;
        }
        return false;
    }
    private void updateState()
    {
        // As with the checkboxes, only an editor keyed to enable stays active regardless of the
        // measurement's state.
        if (!key.equalsIgnoreCase(ConfigNames.ENABLE))
            setEnabled(isTrueValue());
    }
   
}
