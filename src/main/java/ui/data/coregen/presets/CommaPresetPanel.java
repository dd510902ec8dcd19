/*
 * Builds a panel with one combo box for the RX_COMMA_PRESET user parameter of the model's
 * component, and rebuilds it on each onModelAdded call. The constructor registers the panel as a
 * listener on the model and then builds it once. Each rebuild clears the panel and fills the combo
 * from the parameter's discrete choices, preselecting the one whose first string is NONE. It sets
 * a tooltip from the description or the error message and attaches a PresetChangeListener that
 * writes selections back to the model.
 */
package ui.data.coregen.presets;

import net.miginfocom.swing.MigLayout;

import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelListener;
import ui.customizerjni.UserParameter;
import ui.customizerjni.Parameter;
import ui.customizerjni.RangeType;
import ui.customizerjni.StringPair;
import ui.customizerjni.StringPairVector;
import ui.customizerjni.StringPairVectorIterator;
import ui.data.coregen.editor.ComboOption;
import ui.data.coregen.editor.ParamWidgetHost;
import ui.data.coregen.editor.TextWrapUtil;
import ui.data.coregen.businterface.CustomWidgetPanel;
import ui.frmwork.resource.HResource;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;

public class CommaPresetPanel extends CustomWidgetPanel implements ParamWidgetHost {

   public CommaPresetPanel(HACGCJModel model, HACGCGuiCustomWidget widget) {
      super(model, widget);
      this.setLayout(new MigLayout("", "", ""));
      // Registering before the first build means later model notifications call onModelAdded again
      // and rebuild the panel.
      model.addListener((ModelListener) this);
      this.onModelAdded(model);
   }

   @Override
   public void onModelAdded(HACGCJModel model) {
      // Clearing first keeps repeated rebuilds from stacking combos; the previous combo is dropped
      // together with its listener.
      this.removeAll();
      UserParameter param = model.getCustomizer().getComponent().getUserParam("RX_COMMA_PRESET");
      // A component without this parameter leaves the panel empty.
      if (param == null) {
         return;
      }

      String desc = param.getDisplayName();
      if ((desc == null) || (desc.length() == 0)) desc = param.getName();

      HLabel label = new HLabel(desc, (HResource) null);

      HComboBox combo = new HComboBox((HResource) null);

      // Only discrete parameters get items; for any other range type the combo stays empty.
      if (param.getRangeType() == RangeType.DISCRETE) {
         StringPairVector choices = new StringPairVector();
         param.getChoicesList(choices);
         StringPairVectorIterator iter = choices.iterator();
         while (iter.hasNext()) {
            StringPair choice = iter.next();
            // Each choice is copied field by field into a fresh StringPair before it is wrapped in
            // a ComboOption.
            StringPair copy = new StringPair();
            copy.setSecond(choice.getSecond());
            copy.setFirst(choice.getFirst());
            ComboOption option = new ComboOption(copy);
            combo.addItem(option);
            // If several choices are NONE the last one stays selected; with none, the combo keeps
            // its default selection.
            if ((option.getParamItem().getFirst()).equals("NONE")) {
               combo.setSelectedItem(option);
            }
         }

      }

      if (param.isValidState()) {
         String description = param.getDescription();
         this.setToolTipText("<html> " + TextWrapUtil.wrapHtml(this, description) + " </html>");
         label.setToolTipText("<html> " + TextWrapUtil.wrapHtml(this, description) + " </html>");
      } else {
         String message = param.getComponent().getStringErrorMessage((Parameter) param);
         if ((message != null) && (message.length() > 0)) {
            this.setToolTipText("<html> " + TextWrapUtil.wrapHtml(this, message) + " </html>");
            label.setToolTipText("<html> " + TextWrapUtil.wrapHtml(this, message) + " </html>");
         }
      }

      combo.setEnabled(param.getEnabled());
      this.add(combo);
      // The listener is bound after items are added and preselected, so those selections happen
      // before it exists and cannot write back to the model.
      this.bindChangeListener(combo, model);
      // Revalidate and repaint are needed after removeAll and add so the new combo is laid out and
      // shown.
      this.revalidate();
      this.repaint();
   }

   public void bindChangeListener(HComboBox combo, HACGCJModel model) {
      combo.addActionListener(new PresetChangeListener(this, combo, model));
   }
}
