/*
 * A preset combo box used only for HACGC_GUI_PRESET_COMBO_BOX widgets. initialize rebuilds the
 * items from the discrete choices and selects the current value. When the customizer reports a
 * modified preset, it appends and selects a starred copy of the current value. The action listener
 * is detached during the rebuild and re-attached at the end, so item and selection changes there
 * do not apply a preset. actionPerformed applies a newly chosen preset later on the event thread
 * through the owning dialog.
 */
package ui.data.coregen.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.Parameter;
import ui.customizerjni.RangeType;
import ui.customizerjni.StringPair;
import ui.customizerjni.StringPairVector;
import ui.customizerjni.StringPairVectorIterator;
import ui.customizerjni.WidgetType;
import ui.data.coregen.businterface.MultiCoreCustomizeDialog;
import ui.dlg.ip.BlockDialog;
import ui.frmwork.resource.HResource;
import ui.utils.swing.button.ResourceToggleButton;

// A combo box widget for a discrete preset value.
@SuppressWarnings("serial")
public class PresetComboBox extends ParamComboBox implements ActionListener {
    /**
     * Kept so actionPerformed can reach the owning dialog.
     */
    HACGCJModel model;
    /**
     * Creates a new instance of <tt>PresetComboBox</tt>.
     *
     */
    public PresetComboBox(HACGCJModel model, HACGCGuiParam param, HResource resource) {
        super(model, param, resource);
        this.model = model;
    }

    /**
     * Initializes the enclosed setable.
     */
    protected void initialize() {
        // JComboBox fires action events on selection changes, so without this the rebuild would
        // call actionPerformed.
        removeActionListener(this);
        Parameter p = getParam().getXMLParam();

        if (getParam().getWidget().equals(WidgetType.HACGC_GUI_PRESET_COMBO_BOX))
        {
            if (p.getRangeType() != RangeType.NONE)
            {
                // Items are cleared only when the range type is not NONE; for NONE, earlier items
                // stay.
                this.removeAllItems();
                if (p.getRangeType() == RangeType.DISCRETE)
                {

                    StringPair sp;
                    StringPairVector spv = new StringPairVector();
                    p.getChoicesList(spv);
                    StringPairVectorIterator spv_it = spv.iterator();

                    while(spv_it.hasNext())
                    {
                        Object item;

                        sp = spv_it.next();
                        StringPair new_sp = new StringPair();
                        new_sp.setSecond(sp.getSecond());
                        new_sp.setFirst(sp.getFirst());

                        item = new ComboOption(new_sp);

                        // A "None" choice is listed only when it is the current value.
                        if(sp.getFirst().equals("None")) {

                            if(p.getCurrentValue().equals("None"))
                                this.addItem(item);
                        }
                        else
                        {
                            this.addItem(item);
                        }


                        if (item instanceof ComboOption)
                        {
                            // Selects the choice whose first half equals the current value.
                            if(((ComboOption)item).getParamItem().getFirst().equals(p.getCurrentValue()))
                            {
                                this.setSelectedItem(item);
                            }

                        }
                        else
                        {
                            if(p.getCurrentValue().equals(item))
                            {
                                this.setSelectedItem(item);
                            }

                        }
                    }


                    if(getJModel().getCustomizer().isPresetModified())
                    {
                        String preset_value = p.getCurrentValue();
                        // For example, current value "Fast" adds a pair with first "Fast *" and
                        // second "Fast*". getValue then returns "Fast *", which actionPerformed
                        // ignores because it ends with "*".
                        if(!preset_value.equalsIgnoreCase("none"))
                        {
                            StringPair sp_preset = new StringPair();
                            sp_preset.setSecond(preset_value + "*");
                            sp_preset.setFirst(preset_value + " *");

                            ComboOption current_value_combo_option = new ComboOption(sp_preset);
                            this.addItem(current_value_combo_option);
                            this.setSelectedItem(current_value_combo_option);
                        }
                    }


                }
            }

            // With no choices the current value is added as a raw String; getValue then returns it
            // as is.
            if (this.getItemCount() < 1)
            {
                // Only reached when no items were added above or kept from before.
                Object item = p.getCurrentValue();
                this.addItem(item);
            }
        }
        addActionListener(this);
    }

    @Override
    public void actionPerformed(ActionEvent evt)
    {
        // Events whose source is a ResourceToggleButton are ignored.
        if (!(evt.getSource() instanceof ResourceToggleButton))
        {
            Parameter param_editor = getParam().getXMLParam();
            String set_value = this.getValue();

            // The starred entry stands for the modified preset, so choosing it applies nothing.
            if(set_value.endsWith("*"))
                return;


            // A preset is applied when it differs from the current value, or on any pick while the
            // preset is modified, so picking the same preset again after edits reapplies it.
            if (set_value.compareTo(param_editor.getCurrentValue()) != 0 || getJModel().getCustomizer().isPresetModified())
            {
                // getValue is read again when the task runs, so the selection at that moment is
                // used. Dialogs that are neither BlockDialog nor MultiCoreCustomizeDialog get
                // nothing.
                SwingUtilities.invokeLater(() -> {
                    if(model.getDialog() instanceof BlockDialog) {
                        ((BlockDialog) model.getDialog()).applyPreset(getValue());
                    }
                    if(model.getDialog() instanceof MultiCoreCustomizeDialog) {
                        ((MultiCoreCustomizeDialog) model.getDialog()).applyCoreValue(getValue());
                    }
                });
            }
        }
    }

    // Returns the enclosed set parameter node.
    public String getValue() {
        // Returns "" for other widget types, for a null selection, or for an item that is neither
        // a ComboOption nor a String.
        String result = "";
        if (getParam().getWidget().equals(WidgetType.HACGC_GUI_PRESET_COMBO_BOX))
        {
            Object obj = getSelectedItem();
            if(obj instanceof ComboOption)
                return ((ComboOption)obj).getParamItem().getFirst();
            if(obj instanceof String)
                return (String)obj;
        }
        return result;
    }
}
