/*
 * Shows a labelled combo box of preset options for one customizer parameter. The constructor fills
 * the box, selects the parameter's current value, stores it in lastValue and attaches a
 * ComboSelectionListener, which works directly on this panel's fields. onModelAdded re-syncs the
 * selection and whether the "Custom" entry is listed against the model's value.
 */
package ui.data.coregen.combo;

import net.miginfocom.swing.MigLayout;

import ui.customizerjni.HACGCJModel;
import ui.data.common.collections.StringVector;
import ui.data.coregen.editor.LayoutRow;
import ui.data.coregen.editor.ParamWidgetHost;
import ui.data.coregen.editor.TextWrapUtil;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;

public class ComboParamPanel extends HPanel implements ParamWidgetHost{
	
	protected HComboBox comboBox;
	/**
	 * ComboSelectionListener reads paramName and reads and writes lastValue, the selection to
	 * restore when the user declines a preset.
	 */
	String paramName;
	private String label;
	String lastValue;
    private String description;
    
    private StringVector options;
    
    private static final String CUSTOM = "Custom";

	public ComboParamPanel(HACGCJModel model, String paramName, String label) {
       this(model, paramName, label, "");
	}

	public ComboParamPanel(final HACGCJModel model, String paramName, String label, String description) {

		this.paramName = paramName;
		this.label = label;
		this.description = description;

		options = model.getCustomizer().getPresetOptions(this.paramName);

		setLayout(new MigLayout("insets 0, gapy 6", "", ""));

		String comboBoxName = "Combo Box";
		comboBox = new HComboBox(label, PaResourceKeys.LocalizedPreset_COMBO_BOX);

		for (String item : options) {
			comboBox.addItem(item);
		}

		// "Custom" is only offered while the parameter currently holds it
		if (model.getCustomizer().getParamValue(this.paramName).equals(CUSTOM))
			comboBox.addItem(CUSTOM);

		comboBox.setSelectedItem(model.getCustomizer().getParamValue(this.paramName));
		lastValue = comboBox.getSelectedValue();
		// Attached only after the initial fill and selection, so building the box does not raise
		// the preset confirmation.
		comboBox.addActionListener(new ComboSelectionListener(this, model));
		// An empty description falls back to the label as the tooltip text.
		String tooltipMsg = description.isEmpty() ? label : description;
		comboBox.setToolTipText("<html> " + TextWrapUtil.wrapHtml(this, tooltipMsg) + " </html>");
		
        add(new HLabel(label, (HResource) null));
        add(comboBox);
		
		model.addListener(this);

	}

	@Override
	public void addTo(LayoutRow row, boolean visible, boolean enabled, boolean hiddenFold, String paramName,
			String tooltipMsg, String tooltipLabel) {
		// leave this empty
		
	}

	@Override
	public void onModelAdded(HACGCJModel model) {
		
		// "Custom" is added before selecting, so that a "Custom" value can be selected. It is
		// removed afterwards only when the model value is something else, e.g. a preset name.
		if(!comboBox.containsItem(CUSTOM) && model.getCustomizer().getParamValue(paramName).equals(CUSTOM)) {
			comboBox.addItem(CUSTOM);			
		}
		if(!model.getCustomizer().getParamValue(paramName).equals(comboBox.getSelectedValue())) {
			comboBox.setSelectedItem(model.getCustomizer().getParamValue(paramName));			
		}
	    if(!model.getCustomizer().getParamValue(paramName).equals(CUSTOM)) {
			comboBox.removeItem(CUSTOM);
			
		}
		
	}

	@Override
	public void onModelRemoved(HACGCJModel model) {
		// leave this empty
		
	}

	@Override
	public String getDefaultText() {

		return null;

	}

}
