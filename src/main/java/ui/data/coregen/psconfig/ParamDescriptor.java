/*
 * Holds one parameter's descriptive attributes and, once bound, the Swing editor and label built
 * for it. bindEditor picks ParamComboBox2, ParamCheckBox2 or ParamTextField2 from the widget type
 * string and records the gui parameter. getCurrentValue and isBlankAllowed read the live value and
 * state through that parameter. copy builds a fresh descriptor whose editors are bound to another
 * model.
 */
package ui.data.coregen.psconfig;

import javax.swing.JComponent;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.Parameter;
import ui.customizerjni.UserParameter;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.swing.label.HLabel;

public class ParamDescriptor {
	
	
	
	private String paramId;
	private String name;
	private String hint;
	private String widgetType;
	private String defaultValue;
	private String notes;
	private String desc;
	
	private JComponent editor = null;
	private HLabel label  = null;
	
	boolean enabled;
	
	private String m_description;
	
	private HACGCGuiParam param = null;
	
	public ParamDescriptor (String paramId, String name, String widgetType, String desc) {
		// Stored upper-cased, so getParamId and getAttribute("param") return the upper-case form.
		this.paramId 		= paramId.toUpperCase();
		this.name			= name;
		this.widgetType		= widgetType;
		this.desc  = desc;
		this.enabled	= true;
		

	}
	public boolean isEnabled() {
		return enabled;
	}
	public JComponent getEditor() {
		return editor;
	}
	public HLabel getLabel() {
		return label;
	}
	public String getDescription() {
		return desc;
	}
	
	public String getCurrentValue() {
		if (param == null)
			return null;
		UserParameter p = param.getXMLParam();
		if(p != null){
			return p.getCurrentValue();
		}else
			return null;

	}
	public String getName() {
		return name;
	}
	public String getWidgetType() {
		return widgetType;
	}
	public String getDefaultValue() {
		return defaultValue;
	}
	public String getParamId() {
		return paramId;
	}
	
	/**
	 * Maps the keys param, name, widgetType and desc to their fields; any other key gives null.
	 */
	public String getAttribute(String type){
		if(type.equals("param"))	
			return paramId;
		else if(type.equals("name"))
			return name;
		else if(type.equals("widgetType"))
			return widgetType;
		else if(type.equals("desc"))
			return desc;
		else
			return null;
	}
	

	/**overriden to display all the major info */
	public String toString(){
		StringBuffer sb  = new StringBuffer();
		sb.append("Param Details - ");
		sb.append("Param Id: " + paramId);
		sb.append(", ");
		sb.append("name: " + name) ;
		sb.append(", ");
		sb.append("widType: " + widgetType) ;
		sb.append(", ");
		sb.append("desc: " + desc) ;
		sb.append(".");
		return sb.toString();
	}
	
	public ParamDescriptor copy(HACGCJModel model) {
	    
	    // An unbound descriptor yields null, since there is no parameter to bind the clone's
	    // editor to.
	    if (param != null) {
    	    ParamDescriptor paramClone = new ParamDescriptor(paramId, name, widgetType, desc);
    	    paramClone.bindEditor(model, param);
    	    return paramClone;
	    }

	    return null;
	}

	public void bindEditor(HACGCJModel model, HACGCGuiParam param) {
		// Create the editor for the widget type and its label, only once.

		if (label == null && editor == null) {
			this.param = param;
			if (getAttribute("widgetType").equals("comboBox")) {
				// onModelRemoved runs right after creation so the tooltip reflects the parameter's
				// current validity.
				editor = new ParamComboBox2(model, param, desc,(HResource) null);
				((ParamComboBox2) editor).onModelRemoved(model);

			}
			else if (getAttribute("widgetType").equals("checkBox")) {
				ParamCheckBox2 checkBox = new ParamCheckBox2(model, param, desc,(HResource) null);

				// The name becomes the check box text. When the name is blank, the upper-cased
				// parameter id becomes the component name instead.
				String name = getAttribute("name");
				checkBox.setText(name);
                if (!Strings.isValid(name)){
                    name = getAttribute("param");
                    if (Strings.isValid(name)) {
                        checkBox.setName(name);
                    }
                }				
				editor = checkBox;
			}
			else if (getAttribute("widgetType").equals("textEdit")) {
				// Text fields also get a RequiredFieldVerifier for this descriptor on their inner
				// field, after the same immediate tooltip refresh.
				editor = new ParamTextField2(model, param, desc,(HResource) null);
				
				((ParamTextField2) editor).onModelRemoved(model);				
				((ParamTextField2) editor).getInnerField().setInputVerifier(new RequiredFieldVerifier(this));
				
				
			}

			// Snapshot taken at bind time; nothing in this class refreshes it later.
			enabled = param.getEnabled();

			// The label is created even for an unknown widget type, which leaves editor null.
			label = new HLabel(getAttribute("name"),(HResource) null);
	

		}
	}
	
	public String getEditorTooltip(){
		if(editor != null){
			return editor.getToolTipText();
		}
		return "";
	}
	
    /**
     * True only when the parameter is in a valid state and its component reports an empty error
     * message.
     */
    public boolean isBlankAllowed() {
        UserParameter p = param.getXMLParam();
        if (p.isValidState() && p.getComponent().getStringErrorMessage((Parameter) p).isEmpty()) {
            return true;
        }
        return false; 
    }	
}
