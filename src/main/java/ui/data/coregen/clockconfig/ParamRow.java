/*
 * Row for a single parameter, showing an editor in the PARAM column and a description in DESC. One
 * constructor looks the entry up by name and takes the display name from its definition. The other
 * uses a supplied combo box and name, with no entry.
 */
package ui.data.coregen.clockconfig;

import java.util.HashMap;

import javax.swing.JComponent;

import ui.customizerjni.HACGCJModel;
import ui.utils.swing.combobox.HComboBox;

public class ParamRow extends AbstractParamRow {

	GuiParamEntry param ;
	HComboBox paramBox ;


	public ParamRow(HACGCJModel model, HashMap paramMap, String m_name) {
		super( model, paramMap);
		// The given name is only the lookup key; m_name is then replaced by the definition's
		// "name" value.
		loadParam(m_name);
		this.paramBox = null ;
	}


	public ParamRow(HACGCJModel model, HashMap paramMap, HComboBox paramBox, String m_name) {
		super(model, paramMap) ;
		this.paramBox = paramBox ;
		this.m_name = m_name ;
		this.param = null ;
	}

	void loadParam( String m_name )
	{
		param = findParam( m_name ) ;
		this.m_name = param.getDefinition().lookup("name") ;
	}

	public JComponent getCellComponent(int column) {
		ConfigColumn mc = (ConfigColumn)ConfigColumn.getColumns().get(column) ;
		switch(mc)
		{
			case PARAM:
				// A supplied combo box takes precedence over the parameter's editor, here and in
				// getValue.
				if( paramBox != null )
					return paramBox ;
				return param.getEditor() ;
			case NAME:
			case DESC:
			default:
				return null ;
		}
	}

	public Object getValue(int column) {

		ConfigColumn mc = (ConfigColumn)ConfigColumn.getColumns().get(column) ;
		switch(mc)
		{
			case PARAM:
				if( paramBox != null )
					return paramBox.getSelectedItem() ;
				return getParamValue2(param) ;
			case NAME:
				// The row itself is returned, so the cell renders it through toString as its name.
				return this ;
			case DESC:
				if( param != null ) {
					// Only the clock frequency gets its range appended; with description "Clock",
					// minimum 10 and maximum 200 this yields "Clock (10 : 200) MHz.", and an empty
					// range yields "Clock () MHz.".
					if( (param.getDefinition().getName()).equals(ClockParamIds.CLOCK_FREQ_MHZ) ){
						String range = getRangeText( ClockParamIds.CLOCK_FREQ_MHZ ) ;
						return param.getDescription() + " (" + range + ") MHz." ;
					}
					return param.getDescription() ;
				}
		}
		return null;
	}

	public boolean isEnabled()
	{
		return true ;
	}

	/**
	 * @see AbstractParamRow#getHint(String)
	 */
	public String getHint(String key) {
		return null;
	}


	public String getToolTip() {
		if( param != null )
			return getToolTipText(param) ;
		// A row without an entry returns an empty tooltip instead of null.
		return "" ;
	}

}
