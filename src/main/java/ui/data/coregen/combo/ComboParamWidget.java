/*
 * A combo box of presets bound to one parameter. initialize fills it from the customizer's preset
 * options, selects the current value and only then attaches itself as ActionListener. On a
 * selection it finds that preset's info message and asks for confirmation. It then either applies
 * the preset and records it in lastValue, or restores lastValue. The "Custom" item is listed only
 * while the parameter holds "Custom", and onModelAdded rebuilds the items through initialize
 * before re-syncing.
 */
package ui.data.coregen.combo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.Preset;
import ui.customizerjni.PresetIterator;
import ui.customizerjni.WidgetType;
import ui.data.common.collections.StringVector;
import ui.data.coregen.editor.ComboOption;
import ui.data.coregen.editor.ParamComboBox;
import ui.frmwork.resource.HResource;
import ui.utils.swing.MessageDialogs;

public class ComboParamWidget extends ParamComboBox implements ActionListener {
	
	private String paramName;
	private String lastValue;
	private StringVector options;
	private static final String CUSTOM = "Custom";

	public ComboParamWidget(final HACGCJModel model, HACGCGuiParam param, HResource res) {
		super(model, param, res);
		
	}
	
    @Override
    protected void initialize() {
        // Detaching first means clearing, refilling and reselecting do not raise the confirmation
        // dialog. Repeated calls from onModelAdded also keep a single registration.
        removeActionListener(this);
        removeAllItems();
        paramName = getParam().getName();
        options = getJModel().getCustomizer().getPresetOptions(paramName);
        for (String item : options) {
                addItem(item);
        }
        if (getJModel().getCustomizer().getParamValue(paramName).equals(CUSTOM)) {
                addItem(CUSTOM);
        }
        setSelectedItem(getJModel().getCustomizer().getParamValue(paramName));
        lastValue = getSelectedValue();
        addActionListener(this);
    }

	public void actionPerformed(ActionEvent event) {
		// Picking "Custom" applies nothing; it only becomes the value to fall back to.
		if (getSelectedValue().equals(CUSTOM)) {
			lastValue = CUSTOM;
			return;
		}
		// Generic prompt kept when no preset has the selected name; a matching preset's info
		// message replaces it.
		String msg = "You are about to apply the settings. This will affect your existing design. Do you want to continue?";
		for (PresetIterator iterator = getJModel().getCustomizer().getPresets().createIterator(); iterator.hasNext();) {
			Preset info = iterator.nextPreset();
			if (info.getName().equals(getSelectedValue())) {
				msg = info.getInfoMsg();
				break;
			}
		}
		final HACGCJModel model = getJModel();
		int selectedChoice = MessageDialogs.showConfirmDialog(model.getDialog(), msg, "Select an option", JOptionPane.YES_NO_OPTION);
		if (selectedChoice == JOptionPane.YES_OPTION) {
			model.getCustomizer().applyPreset(paramName, getSelectedValue());
			lastValue = getSelectedValue();
		} else {
			setSelectedItem(lastValue);
		}
	}
   @Override
   public void onModelAdded(HACGCJModel model) {
        initialize();
		if(!containsItem(CUSTOM) && model.getCustomizer().getParamValue(paramName).equals(CUSTOM)) {
			addItem(CUSTOM);
		}
		if(!model.getCustomizer().getParamValue(paramName).equals(getSelectedValue())) {
			setSelectedItem(model.getCustomizer().getParamValue(paramName));
		}
	    if(!model.getCustomizer().getParamValue(paramName).equals(CUSTOM)) {
			removeItem(CUSTOM);
		}
    }
   
   @Override
   public void onModelRemoved(HACGCJModel model) {}
	
   @Override
   public String getDefaultText() {return null;}

    @Override
	public String getValue() {
		// Only sub-preset combo boxes report a value: the first entry of the selected
		// ComboOption's parameter item. Other widget types, or an empty selection, give an empty
		// string.
		if (getParam().getWidget().equals(WidgetType.HACGC_GUI_SUBPRESET_COMBO_BOX)) {
			ComboOption option = (ComboOption) getSelectedItem();
			if (option != null) {
				return option.getParamItem().getFirst();
			}
		}
		return "";
	}

}
