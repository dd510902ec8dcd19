/*
 * Writes the text of an option field into the option store and tells the dialog owner, each time
 * the field fires an action.
 */
package ui.dlg.bank;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.dlg.migcfg.views.NamedSetting;
import ui.dlg.migcfg.views.OptionStore;
import ui.utils.swing.textfield.ResourceTextField;

/**
 * This listener handle option text field events.
 *
 */
class OptionTextListener implements ActionListener
{
    final OptionStore optionStore;
    final NamedSetting option;
    final ResourceTextField valueField;
    final DialogOwner2 owner;

    OptionTextListener(DialogOwner2 owner,
                       OptionStore optionStore, NamedSetting option, ResourceTextField valueField)
    {
        this.owner = owner;
        this.optionStore = optionStore;
        this.option = option;
        this.valueField = valueField;
    }

    public void actionPerformed(ActionEvent event)
    {
        // The text is not compared with the stored value, so unchanged text is still written and
        // still triggers onValuesApplied.
        optionStore.updateValue(option.getName(), valueField.getText());
        owner.onValuesApplied();
    }

}
