/*
 * A checkbox editor bound to one named attribute of a Measurement. A click writes "1" or "0"
 * through the ParamRegistry, which stores the value, writes it back to the model and calls update
 * on every editor of this measurement. That refresh makes the box reflect the stored value. Boxes
 * for attributes other than enable are greyed out unless the measurement's enable attribute reads
 * as true.
 */
package ui.data.coregen.configpages;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.resource.HResource;
import ui.utils.swing.checkbox.ResourceCheckBox;

public class BooleanParamCheckBox extends ResourceCheckBox implements ActionListener, ParamEditor
{
    Measurement measurement = null;
    String key = null;
    ParamRegistry registry;
   
    public BooleanParamCheckBox(String name, Measurement m, ParamRegistry reg)
    {
        super((HResource) null);
        key = name;
        measurement = m;
        registry = reg;
        addActionListener(this);
        // update runs before setText, so the initial checked state and enabled state both come
        // from the measurement.
        update();
        setText(m.getName());
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The registry's notify step calls update on this box too, so the selection is re-read
        // from the measurement after the write.
        setValue(Integer.toString(isSelected() ? 1 : 0));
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
 
    @Override
    public void update()
    {
        String enabled = measurement.getAttribute(key);
        boolean state = false;
        // Only "true" or "1", in any case, count as checked; any other text, including the ""
        // returned for an unknown key, leaves the box unchecked.
        if (enabled.equalsIgnoreCase("true") || enabled.equalsIgnoreCase("1"))
        {
            state = true;
        }
        setSelected(state);
        updateState();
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
        // The enable box itself is never disabled here, so a user can always switch the
        // measurement back on.
        if (!key.equalsIgnoreCase(ConfigNames.ENABLE))
            setEnabled(isTrueValue());
    }
}
