/*
 * Supplies the shared plumbing for one row of a parameter tree table, while subclasses decide what
 * each cell shows. Parameter entries come from the supplied map and are paired with the GUI data
 * held by the core model. findParam upper-cases the requested name and looks up the entry. When
 * the model also has a GUI parameter under that key, findParam initializes the entry's editor
 * against it before returning. The value, editor and tooltip helpers accept a null entry and then
 * return null, so rows built without a parameter still render.
 */
package ui.data.coregen.clockconfig;

import java.util.HashMap;

import javax.swing.JComponent;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.UserParameter;
import ui.customizerjni.Parameter;
import ui.customizerjni.RangeType;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.coregen.editor.TextWrapUtil;

/**
 * Base for rows of the parameter tree tables, backed by a map of parameter
 * entries and the core model.
 */
public abstract class AbstractParamRow
		implements Selectable {

	/**
	 * Subclasses set this name, and getName, toString, formatName and getDescription2 all return
	 * it.
	 */
	protected String m_name;
	/**
	 * Keyed by upper-case parameter name, each value a GuiParamEntry; findParam casts what it gets
	 * back.
	 */
	private HashMap paramMap ;
	protected HACGCJModel model ;

    public AbstractParamRow( HACGCJModel model, HashMap paramMap ) {
    	this.paramMap = paramMap ;
    	this.model = model ;
    }

	public String formatName(Object obj) {
		return getName();
	}

    public ObjectType getFolder() {
        return ObjectType.CORE_FOLDER;
    }

    public String getTypeName() {
    	return null ;
    }

    public String getDescription2(boolean showExpert) {
    	return getName();
    }

    public String toString() {
    	return getName() ;
    }

	public String getName() {
		return m_name;
	}

	protected GuiParamEntry findParam( String name ){
		if( name == null )
			return null ;
		// Upper-casing lets callers pass any case, but the map only hits if it was filled with
		// upper-case keys; the same key drives the GUI lookup.
		String key = name.toUpperCase() ;
		GuiParamEntry param = (GuiParamEntry) paramMap.get( key ) ;
		HACGCGuiParam gparam = findGuiParam(key) ;
		// The editor is initialized again on every lookup where both sides exist; an entry with no
		// matching GUI parameter is still returned with its editor untouched.
		if( param != null && gparam != null )
			param.initEditor(model, gparam) ;

		return param ;
	}

	private HACGCGuiParam findGuiParam( String name ){
		// Callers treat a null result as the model having no GUI parameter of that name.
		return (HACGCGuiParam) HACGCJModel.downcastGuiParam(model.getCustomizer().getGuiData().getGuiParam( name, false )) ;
	}

	protected Object getParamValue2( GuiParamEntry param ){
		if( param != null )
			return model.getParamValue( param.getDefinition().lookup("param" ) ) ;
		return null ;
	}

	protected JComponent getEditorOf(GuiParamEntry param )
	{
		if( param != null )
			return param.getEditor() ;
		return null ;
	}

	public boolean isValid() {
		return true;
	}

	public ResourceItem getKind() {
		return getFolder();
	}

	public String getToolTip()
	{
		return null ;
	}


	protected String getToolTipText(GuiParamEntry param )
	{
		if( param != null ){
    		JComponent editor = param.getEditor() ;
    		//To get the message, the parameter of the model is directly required.
	    	HACGCGuiParam gparam = findGuiParam( param.getDefinition().getName() ) ;
	    	Parameter p = gparam != null ? gparam.getXMLParam() : null ;
    		// A tooltip is built only when the parameter exists and reports an invalid state; any
    		// other case falls through to null.
    		if( p != null && !p.isValidState() ){
    			String tooltip =  "<html> "+
    			TextWrapUtil.wrapHtml(editor, p.getComponent().getStringErrorMessage(p) )+" </html>";
    			if( tooltip != null && tooltip.length() > 0 ){
					return tooltip;
    			}
    		}
    	}
		return null ;
	}

	public abstract JComponent getCellComponent(int column);

	public abstract String getHint(String key);

	public abstract boolean isEnabled();

	public abstract Object getValue(int column);

	/**
	 * get the range of the value of the parameter
	 * @return the range text, or an empty string
	 */
	protected String getRangeText(String paramName){
		String range = "" ;
		// Only a continuous range whose label is flagged as displayed gives text, e.g. minimum 10
		// and maximum 200 give "10 : 200"; every other case leaves the empty string.
		HACGCGuiParam param = ( HACGCGuiParam) HACGCJModel.downcastGuiParam(model.getCustomizer().getGuiData().getGuiParam(paramName, false)) ;
		if( param != null ) {
			UserParameter rng = param.getXMLParam() ;
			if( rng.getRangeType() == RangeType.CONTINUOUS && param.isRangeLabelDisplayed() )
				range = rng.getMinimumValue()+" : "+rng.getMaximumValue() ;
		}
		return range ;
	}

}
