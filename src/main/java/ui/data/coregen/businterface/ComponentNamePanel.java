/*
 * Shows a read-only component name beside its label, built the same way for either of the two
 * model and widget kinds. The text defaults to the custom widget's name. When the model's dialog
 * is a BlockDialog with a core module, the module's file path is shown instead, with one leading
 * slash or backslash removed.
 */
package ui.data.coregen.businterface;

import net.miginfocom.swing.MigLayout;

import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.data.coregen.CoreGenModule;
import ui.dlg.ip.BlockDialog;
import ui.resource.PaResourceKeys;
import ui.utils.swing.label.HStyledLabel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.jmodel.XPG_GuiCustomWidget;
import ui.jmodel.XPG_JModel;

public class ComponentNamePanel extends CustomWidgetPanel{
	private HStyledLabel label;
	private ResourceTextField nameField;
	
	public ComponentNamePanel(HACGCJModel model, HACGCGuiCustomWidget widget) {
		super(model, widget);
		// Three columns, the last of which grows; the field spans the rest of the row and grows
		// with it.
		setLayout(new MigLayout("","[][][grow]","[][shrink 0]"));
		label = new HStyledLabel("Component Name", PaResourceKeys.IPIComponentName_COMPONENT_NAME);		
		String currentString = getCustomWidget().getCustomWidgetName();
		if (model.getDialog() instanceof BlockDialog){
			CoreGenModule mip = ((BlockDialog) model.getDialog()).getCoreInstance();
			if (null != mip){
				currentString = mip.getFilePath();
				// The emptiness check guards charAt(0), and an empty path is shown as it is.
				// "/lib/core" becomes "lib/core", and because only one separator is removed, "//x"
				// becomes "/x".
				if (!currentString.isEmpty()){
					if (currentString.charAt(0) == '/' || currentString.charAt(0) == '\\'){
						currentString = currentString.substring(1);
					}
				}
			}	
		}
		nameField = new ResourceTextField(currentString, PaResourceKeys.IPIComponentName_COMPONENT_NAME);
		nameField.setEmptyBorderWhenLocked(false);
		// The field keeps its border but cannot be edited.
		nameField.setEditable(false);
		add(label);
		add(nameField, "span, grow");
	}
	public ComponentNamePanel(XPG_JModel model, XPG_GuiCustomWidget widget) {
		super(model, widget);
		// Same layout and name rules as the other constructor, using the XPG model and widget.
		setLayout(new MigLayout("","[][][grow]","[][shrink 0]"));
		label = new HStyledLabel("Component Name", PaResourceKeys.IPIComponentName_COMPONENT_NAME);		
		String currentString = getXpgCustomWidget().getCustomWidgetName();
		if (model.getDialog() instanceof BlockDialog){
			CoreGenModule mip = ((BlockDialog) model.getDialog()).getCoreInstance();
			if (null != mip){
				currentString = mip.getFilePath();
				if (!currentString.isEmpty()){
					if (currentString.charAt(0) == '/' || currentString.charAt(0) == '\\'){
						currentString = currentString.substring(1);
					}
				}
			}	
		}
		nameField = new ResourceTextField(currentString, PaResourceKeys.IPIComponentName_COMPONENT_NAME);
		nameField.setEmptyBorderWhenLocked(false);
		nameField.setEditable(false);
		add(label);
		add(nameField, "span, grow");
	}
}
