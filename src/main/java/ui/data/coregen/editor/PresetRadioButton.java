/*
 * A radio button labelled with a ComboOption's text that keeps the option, so ParamPanel can read
 * back the choice's StringPair.
 */
package ui.data.coregen.editor;

import ui.customizerjni.StringPair;
import ui.frmwork.resource.HResource;
import ui.utils.swing.radio.ResourceRadioButton;

@SuppressWarnings("serial")
public class PresetRadioButton extends ResourceRadioButton {

    ComboOption item;
    
    public PresetRadioButton(ComboOption value, HResource parent) {
        super(value.toString(), parent);
        item = value;
    }
    
    public StringPair getParam() {
        return item.getParamItem();
    }
}
