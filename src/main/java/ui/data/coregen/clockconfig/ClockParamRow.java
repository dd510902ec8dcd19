/*
 * Represents one clock as a table row bound to model parameters, with the constructor resolving
 * each parameter name into a GUI entry. getValue and getCellComponent read live model values on
 * every call, so the shown text and offered editors follow the current mode and clock source.
 * Divisors only apply to PLL-sourced clocks.
 */
package ui.data.coregen.clockconfig;

import java.util.HashMap;

import javax.swing.JComponent;

import ui.customizerjni.HACGCJModel;
import ui.data.coregen.editor.ParamTextField;

public class ClockParamRow extends AbstractParamRow
{	
	boolean valid;
  GuiParamEntry compField = null;
  GuiParamEntry clkSrcField = null;
  GuiParamEntry divisor0Field = null;
  GuiParamEntry divisor1Field = null;
  GuiParamEntry enableField = null;
  GuiParamEntry actFreqField = null;
  GuiParamEntry rangeField = null;
  GuiParamEntry modeField = null;
  
  String className = null;
  String rangeText = null;
  String rangeValue = null;
  
  
  public ClockParamRow(HACGCJModel model, HashMap parentFolder, String clkSrcName,String divisor0Name,String divisor1Name, String actFreqName, String enableParamName, String activeRangeName, String optionalEnableFlag) {
    super(model, parentFolder);
    className=null;
    initFields(optionalEnableFlag, clkSrcName, divisor0Name, divisor1Name, actFreqName, enableParamName, activeRangeName);
    if (optionalEnableFlag != null) {
      valid = true;
    }
  }

  void initFields(String optionalEnableFlag, String clkSrcName,String divisor0Name,String divisor1Name,String actFreqName,String enableParamName,String rangeFreqName) {
    
    clkSrcField=findParam(clkSrcName);
    divisor0Field=findParam(divisor0Name);
    divisor1Field=findParam(divisor1Name);
    enableField = findParam(enableParamName);
    compField = findParam(optionalEnableFlag);
    actFreqField= findParam(actFreqName);
    modeField = findParam(ClockParamIds.MODE_PARAM);
    
    // The clock source name must resolve to an entry, because the row's name is read from that
    // entry's definition.
    m_name=clkSrcField.getDefinition().lookup("name");

    // When the optional enable flag resolves, it replaces the enable parameter as the source of
    // the row's enabled value.
    if (compField!=null){
      enableField=compField;
    }
    
    rangeField=null;
    rangeText=null;
    rangeValue="";
    if (rangeFreqName!=null) {
      rangeField=findParam(rangeFreqName);
      // The initial range text runs from 0 to the range parameter's current value; a value of 100
      // gives "0 : 100".
      rangeText="0 : "+ model.getParamValue(rangeField.getDefinition().lookup("param"));
    }
    
    valid = true;
    if (enableParamName!=null) {
      // The enable parameter's value is parsed as an integer, and only 1 counts as valid.
      // Non-numeric text throws NumberFormatException.
      valid = Integer.valueOf(model.getParamValue(enableParamName)).intValue() == 1;
    }
    
    // divisors accept values from 1 to 63
    if (divisor0Field!=null){
    	JComponent jc = divisor0Field.getEditor();
    	if (jc instanceof ParamTextField) {
    		((ParamTextField)jc).getInnerField().setInputVerifier(new RangeVerifier(divisor0Field,1,63));
    	}
    }    
    if (divisor1Field!=null){
    	JComponent jc = divisor1Field.getEditor();
    	if (jc instanceof ParamTextField) {
    		((ParamTextField)jc).getInnerField().setInputVerifier(new RangeVerifier(divisor1Field,1,63));
    	}
    }    
  }
  
  

  public void setClassName(String classN)
  {
	  className = classN;
  }
  
  @Override
  public JComponent getCellComponent(int column) {
	  TreeTableColumn c = (TreeTableColumn)TreeTableColumn.getColumns().get(column);
	 
    switch (c)
    {
    // Range never gets an editor and COMP always offers its editor. The clock source editor
    // appears only when the mode is set, and the divisor editors only when the mode is set and the
    // source is a PLL.
    case RANGE: return null;
    case COMP: return getEditorOf(compField);
    case CLKSRC: return (isModeSet()) ? getEditorOf(clkSrcField) : null;
    case DIVISOR0: return  (isModeSet() && isPllClock()) ? getEditorOf(divisor0Field) : null;
    case DIVISOR1: return  (isModeSet() && isPllClock()) ? getEditorOf(divisor1Field) : null;
    default:
    	return null;
    }
    
  }

  @Override
  public Object getValue(int column) {
	  TreeTableColumn c = (TreeTableColumn)TreeTableColumn.getColumns().get(column);
	  Object ret = null;
    switch (c) {
    case CLASS:   return className;
    case COMP: return this;
    case CLKSRC: return getParamValue2(clkSrcField);
    case ACT_FREQ: return getParamValue2(actFreqField);
    case DIVISOR0: {
    	Object value = getParamValue2(divisor0Field);
    	// A divisor shows "NA" when the source is not a PLL or the parameter value is null.
    	return( ! isPllClock() || value == null ) ? "NA" : value;    	
    }
    case DIVISOR1: {
    	Object value = getParamValue2(divisor1Field);
    	return( ! isPllClock() || value == null ) ? "NA" : value;
    }
    
    case RANGE: 
    	// With a range parameter the text is rebuilt on each call. Otherwise an inherited range
    	// lookup on the actual frequency parameter fills rangeValue.
    	if (rangeText != null) {
    	return getRangeText();
    	} else {
    		rangeValue = getRangeText(actFreqField.getDefinition().lookup("param"));
    		return rangeValue;
    	} 
    default:
      return null;
    }
  }
  
  private String getRangeText() {
    if (rangeField!=null) {
      // Replaces the text built in initFields with a 50.0 lower bound; a range value of 667 gives
      // "50.0 : 667.0".
      rangeText = "50.0"+" : "+model.getParamValue(rangeField.getDefinition().lookup("param"))+".0";
    }

    return rangeText;
  }
  
  public boolean hasCompField() {
    return (compField==null)?false:true;
  }

  @Override
  public String getHint(String column) {
    return null;
  }
  private boolean isModeSet()
  {
	  return model.getParamValue(modeField.getDefinition().lookup("param")).equals("1");  
  }
  @Override
  public boolean isEnabled() {
	return ((String)getEnabledValue()).equals("1");    
  }
  
  public boolean isPllClock()
  {
	String clkName = "";
	if (clkSrcField !=null)  {
		clkName = model.getParamValue(clkSrcField.getDefinition().lookup("param")); 
	}	
	
	// Without a clock source field the name stays empty, so the clock is not treated as
	// PLL-sourced.
	return (clkName.equals("DDR PLL") || clkName.equals("ARM PLL") || clkName.equals("IO PLL"));	
  }
  
  public Object getEnabledValue() {
	  if (enableField!=null) {
		  return model.getParamValue(enableField.getDefinition().lookup("param"));
	  }
	  else {
		  // With no enable field the row reports "1", so isEnabled returns true.
		  return "1";
	  }
  }
  
  
  @Override
  public String getToolTip() {    
	return "";
  }
}
