/*
 * One MIO pin or pin range built from an XML element, whose range string selects the control:
 * "select" gives a radio or text toggle editor, and anything else gives a HighlightButton. User
 * actions write the enable and IO parameters into the model, and refresh reads them back to set
 * selection, enabled state and error colour. The constructor registers the item as a model
 * listener, so onModelAdded triggers refresh. Attributes must be read before the pins and the
 * control are built, because both depend on type, m_name and editorType.
 */
package ui.data.coregen.clockconfig;

import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;

import org.w3c.dom.Element;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.Parameter;
import ui.customizerjni.UserParameter;
import ui.customizerjni.StringPair;
import ui.customizerjni.StringPairVector;
import ui.customizerjni.StringPairVectorIterator;
import ui.data.coregen.editor.LayoutRow;
import ui.data.coregen.editor.ParamWidgetHost;
import ui.frmwork.resource.HResource;
import ui.utils.swing.SwingUtils;

public class MioItem implements ActionListener,ParamWidgetHost {
	String m_name;
	String type;
	String label;
	int pins[];
	int index[];
	HighlightButton button = null;
	AbstractButton editor = null;
	String enableParam,ioParam,ioValue,tag;
	HACGCJModel model ;
	boolean selected = false,flag=false;
	String editorType;
	/**
	 * Static and created on first use, so every radio editor of every item shares one group and
	 * only one of them can be selected at a time.
	 */
	public static ButtonGroup radioGroup = null;
	ItemStateListener rl = null;
	
	public MioItem(HACGCJModel m,Element e,String range,int i,boolean values[],String name)
	 { 
		type = range;
		model = m;
		tag="NA";
		label = name;
		editorType = "NA";
		model.addListener(this);
		readAttributes(e);
	    clearPinFlags(values);
	    initControl();
		index = new int[]{i};
	 }

	private void initControl()
	 {
		if(type.equals("select")){
			if(editorType.equals("radioButton"))
				createRadioButton();
			else
				createTextButton(null) 	;
			
		}else{
			createButton();
		}
		
	 }

	
	private void createButton()
	{
		// The label is m_name, or the first pin number when the name is "NA", e.g. "16" for range
		// "16-27".
		button =new HighlightButton(m_name.equals("NA") ?
				                         pins.length>0 ? ""+pins[0]: "" :m_name,null);
		button.setMargin(new Insets(0,0,0,0));
		button.setAlignmentX(JComponent.LEFT_ALIGNMENT);
		button.setFont(new Font(null,Font.PLAIN,10));
		button.addActionListener(new ItemAction(this));
		button.setToolTipText(getToolTipText());
	}
	
	private String getToolTipText()
	{
		return label +" : "+"[MIO "+type+" ]";
	}
	
	/**
	 * False if any pin is unbonded, if ioValue is not among the IO parameter's choice keys, or if
	 * the enable parameter is disabled; a parameter that cannot be found skips its check.
	 */
	private boolean isEnabled()
	{
		if(isUnbonded())
			return false;
	HACGCGuiParam gparam = findParam(ioParam); 
	if(!ioValue.equals("NA") && gparam!=null)
	{
		  Parameter p = gparam.getXMLParam();
		  StringPairVector pv = new StringPairVector();
			p.getChoicesList(pv);
			StringPairVectorIterator iter = pv.iterator();
			StringPair pair ;
			boolean hit = false;
			while(iter.hasNext())
			{
				pair = iter.next();
				StringPair elem = new StringPair();
				elem.setSecond(pair.getSecond());
				elem.setFirst(pair.getFirst());
				if(elem.getFirst().equals(ioValue))
				{
					hit=true;
				}
			}
			if(!hit)
				return false;
	}
	HACGCGuiParam gparam2 = findParam(enableParam);
	if(gparam2!=null)
	{
		boolean enb = gparam2.getEnabled();
		if(enb==false)
			return false;
	}
		return true;
	}
	
	/**
	 * MIO_PIN_STATES is a "#"-separated list indexed by pin number; every pin is checked
	 * and indexes past the list count as bonded.
	 */
	private boolean isUnbonded()
	{
		String enb = model.getParamValue(ClockParamIds.MIO_PIN_STATES);
		String[] sp = enb.split("#");
		for(int i=0;i<pins.length;i++)
			if(pins[i]<sp.length && sp[pins[i]].equals("Unbonded"))
				return true;
		
		return false;
	}
	
	
	private void createTextButton(HResource res)
	{
		editor = new ResourceComponent(m_name,res);
		 editor.setContentAreaFilled(false);
		editor.addActionListener(new CheckAction(this));
	}
	
	
	private void createRadioButton()
	{
		if(radioGroup==null)
			radioGroup = new ButtonGroup();
		editor = new ResourceElement(m_name,null);
		radioGroup.add(editor);
		editor.setContentAreaFilled(false);
		rl = new ItemStateListener(this);
		editor.addItemListener(rl);
	}
	
	
	/**
	 * The item counts as on when the IO parameter already equals ioValue, and then only the enable
	 * parameter is cleared. Otherwise enable is set to "1" and, unless ioValue is "NA", the IO
	 * parameter gets ioValue, e.g. "MIO 16".
	 */
	final void toggleValue()
	{
		button.setCursor(SwingUtils.WAIT_CURSOR);
		String iop = model.getParamValue(ioParam);
		if(ioValue.equals(iop))
		{
			model.applyStringPairSilently(enableParam,"0");
		}else
		{
			model.applyStringPairSilently(enableParam,"1");
			if(!ioValue.equals("NA"))
				model.applyStringPairSilently(ioParam,ioValue); 
		}
		button.setCursor(SwingUtils.DEFAULT_CURSOR);
	}
	
	/**
	 * Same writes as toggleValue, but the state comes from the caller instead of the current IO
	 * value.
	 */
	final void writeSelection(boolean visible)
	{
		editor.setCursor(SwingUtils.WAIT_CURSOR);
		if(!visible)
		{
			model.applyStringPairSilently(enableParam,"0");
		}else
		{
			model.applyStringPairSilently(enableParam,"1");
			if(!ioValue.equals("NA"))
				model.applyStringPairSilently(ioParam,ioValue); 
		}
		editor.setCursor(SwingUtils.DEFAULT_CURSOR);
	}
	
	
	public void refresh() {
		// GPIO-tagged buttons follow the pin state list alone and skip the rest.
		if(applyGpioState())
			return;
		selected = false;
		String param = model.getParamValue(ioParam);
		String enb = model.getParamValue(enableParam);
		// Selected when the IO parameter equals ioValue, or, for items without an IO value ("NA"),
		// when the enable parameter is "1".
		if(param.equals(ioValue) || 
				   (ioValue.equals("NA") && enb.equals("1")))
		{
			selected = true;
		}
		if(button!=null){
			button.setEnabledFlag2(selected); 
			button.setEnabled(this.isEnabled());
			// The error flag comes from isEditable, which is true when the IO parameter is in an
			// invalid state, and it turns the button red.
			button.setError(isEditable());
		}else{
			if(editor instanceof ResourceElement)
			{
				
				// The listener is detached while the selection is set from the model, so
				// ItemStateListener does not write the change straight back.
				editor.removeItemListener(rl);
				HACGCGuiParam p1 = (HACGCGuiParam)HACGCJModel.downcastGuiParam(model.getCustomizer().getGuiData().getGuiParam(ClockParamIds.QSPI,false));
				HACGCGuiParam pq = findParam(ClockParamIds.QSPI);
				UserParameter p = pq.getXMLParam();
				String curval = p.getCurrentValue();
				// Radio editors depend on the QSPI parameter: they are enabled only if it is
				// enabled and its value is "1", and deselected otherwise.
				if(p1.getEnabled() && curval.equals("1")){ 
					editor.setEnabled(true);
				}
				else{
					editor.setEnabled(curval.equals("1") && p1.getEnabled());
					editor.setSelected(false);
				}
			
				// Unselected radio editors return here and keep the QSPI-based enabled state;
				// selected ones and text editors fall through to setEnabled(isEnabled()).
				if(!selected){
					editor.addItemListener(rl);
					return;
				}
			editor.setSelected(selected);
			editor.addItemListener(rl);
			}else
				editor.setSelected(selected);
				
		editor.setEnabled(isEnabled());
		
		}
	}
	
	
	private boolean  applyGpioState()
	{
		if(button==null)
			return false;
		// Always Swing-disables the button; the colour flag follows whether this item's first pin
		// is marked "GPIO", and stays unchanged when the pin lies past the list.
		if(tag.isEmpty()==false && tag.equals("GPIO"))
		{
			button.setEnabled(false);
			String enb = model.getParamValue(ClockParamIds.MIO_PIN_STATES);
			String[] sp = enb.split("#");
			if(sp.length>pins[0])
				if(sp[pins[0]].equals("GPIO"))
					button.setEnabledFlag2(true);
				else
					button.setEnabledFlag2(false);
			return true;
		}
		return false;
	}
	
	
	public int[] toZeroBased(int i[])
	{
		int j[] = new int[i.length];
		for(int k=0;k<j.length;k++)
			j[k] = i[k] -1;
		return j;
	}
	
	private boolean isEditable()
	{
		// A missing IO parameter or XML parameter means no error.
		HACGCGuiParam gparam = findParam(ioParam);
		if(gparam==null)
			return false;
		UserParameter p = gparam.getXMLParam();
		if(p!=null)
				return !p.isValidState();
		return false;
	}
	
	private void clearPinFlags(boolean values[])
	{
		// Builds pins from the inclusive range and clears the caller's values entries for those
		// pins, skipping indexes past the array; e.g. "16-18" gives {16,17,18}.
		String[] m = parsePinRange(type);
		ClockRange range = makeRange(m) ;
		if(range!=null)
		{
			pins = new int[range.max-range.m_min+1];
			int x=0;
			for(int i=range.m_min;i<=range.max;i++)
			{
				pins[x++] = i;
				if(i<values.length)
					values[i] = false;
			}
		}
	}
	
	private String[] parsePinRange( String range )
	{
		String result [];
		// "select" maps to pin 55 and "emio" to pin 54. Other ranges must be "a-b" with numbers,
		// else an ArrayIndexOutOfBoundsException or NumberFormatException is thrown.
		if(range.equals("select"))
			return "55-55".split("-");
		if(range.equals("emio"))
			return "54-54".split("-");
		result=range.split("-");
		result[0]=""+Integer.valueOf(result[0]);
		result[1]=""+Integer.valueOf(result[1]);
		return result;
	}
	
	
	
	
	
	
	/**
	 * Select items return their editor; all others return their HighlightButton.
	 */
	public JComponent getEditor()
	{   if(editor!=null)
		return editor;
	    return button;
	}
	
	private ClockRange makeRange(String ss[])
	{
		if(ss.length>1)
			return new ClockRange(Integer.valueOf(ss[0]),Integer.valueOf(ss[1]));
		return null;
	}

	public int[] getIndices()
	{
		return index;
	}
	
	public int[] getPins() {
		return pins;
	}
	
	private void readAttributes(Element e)
	{
		// getAttribute returns an empty string for missing attributes, so tag and editorType are
		// never null and an absent iovalue falls back to defaultIoValue.
		m_name = e.getAttribute("name");
		if(type.equals("emio"))
			m_name = "EMIO";
			enableParam = e.getAttribute("e_param");
			ioParam = e.getAttribute("io_param");
			ioValue = e.getAttribute("iovalue");
			tag = e.getAttribute("tag");
			editorType = e.getAttribute("editor");
			if(ioValue.isEmpty())
				ioValue = defaultIoValue();
				
	}
	
	
	public void setEnableParam(String s)
	{
		enableParam = s;
	}
	
	public void setIoParam( String s)
	{
		ioParam = s;
	}
	public String getEnableParam()
	{
		return enableParam;
	}
	
	public String getIoParam()
	{
		return ioParam;
	}
	
	public String getIoValue()
	{
		return ioValue;
	}
	/**
	 * "16-16" gives "MIO 16" and "16-27" gives "MIO 16 .. 27"; a type without a dash gives null.
	 */
	private String defaultIoValue()
	{
		if(type.equals("select"))
			return "NA";
		if(type.equals("emio"))
			return "EMIO";
		String[] s = type.split("-");
		String ret = null;
		if(s.length>1)
		{
			int f = Integer.valueOf(s[0]);
			int l = Integer.valueOf(s[1]);
			if(f==l)
				ret = "MIO "+f;
			else
				ret = "MIO "+f+" .. "+l;
		}
		return ret;
	}
	
	@Override
	public void onModelAdded(HACGCJModel model) {
		refresh();
	}

	@Override
	public void onModelRemoved(HACGCJModel model) {
		
	}

	@Override
	public void addTo(LayoutRow row, boolean resize, boolean wrap, boolean alignLeft,
			String rowWeight, String columnWeight, String alignment) {
		
	}

	@Override
	public String getDefaultText() {
		return null;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		
	}

	private HACGCGuiParam findParam(String s)
	{
		return (HACGCGuiParam)HACGCJModel.downcastGuiParam(model.getCustomizer().getGuiData().getGuiParam(s,false));
	}
	
}
