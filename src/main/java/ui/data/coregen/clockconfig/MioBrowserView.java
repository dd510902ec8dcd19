/*
 * Titled panel that builds its MioBrowserPanel lazily the first time it is made visible. It turns
 * help keys into parameter names, which are applied as a filter on that panel.
 */
package ui.data.coregen.clockconfig;

import ui.customizerjni.HACGCJModel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton2;

public class MioBrowserView extends TitledConfigPanel
{
	  private MioBrowserPanel browserPanel = null;
	  ResourceButton2 contentPanel;
	  HACGCJModel model;
	
	public MioBrowserView(HACGCJModel m,String label) {
		 super(label);
		 model = m;
	 }
	
	 private void createLayout() 
	 {
		 this.initComponents();
		  super.addComponent( browserPanel ); 
		 }
	 
	 @Override
	 public void setHelpText(String help)
	 {
		 // browserPanel must already exist, which means the view was shown once; a key that
		 // resolves to null leaves the filter unchanged.
		 String pname = resolveParamName(help);
		 if(pname!=null)
			 browserPanel.applyFilter(
					                  resolveParamName(help));
	 }
	 
	 
	
	 
	 @Override
	 public void setVisible(boolean b)
	 {
		 
		 this.setCursor(SwingUtils.WAIT_CURSOR);
		 // Built only on the first show; later calls reuse the same panel, and hiding never
		 // creates it.
		 if( browserPanel == null && b )
		 {
			 browserPanel = new MioBrowserPanel(this,model);
			 createLayout();
		 }
		
		 this.setCursor(SwingUtils.DEFAULT_CURSOR);
		 super.setVisible(b);
	 }
	 
	 private String resolveParamName(String name)
	 {
		 if(name.equals("sram"))
			 return lookupParamName(ClockParamIds.SRAM);
		 if(name.equals("nand"))
			 return lookupParamName(ClockParamIds.NAND);
		 if(name.equals("qspi"))
			 return lookupParamName(ClockParamIds.QSPI);
		 if(name.equals("gpio"))
			 return "GPIO";
		 if(name.equals("swdt"))
			 return lookupParamName(ClockParamIds.SWDT);
		 if(name.equals("trace"))
			 return lookupParamName(ClockParamIds.TRACE);
		 if(name.equals("ttc"))
			 return lookupParamName(ClockParamIds.TTC);
		 // Unknown keys get a space before their last character and are upper-cased, e.g. "uart1"
		 // becomes "UART 1"; an empty key yields null.
		 if(name.isEmpty()==false)
		  return (name.substring(0,name.length()-1)+" "+name.substring(name.length()-1,name.length())).toUpperCase();
		return null;
	 }
	 
	 private String lookupParamName(String key)
	 {
		 GuiParamRegistry reg = GuiParamRegistry.getInstance(model);
		 GuiParamEntry ent = (GuiParamEntry)reg.getParamMap().get(key);
		 // Null when the key is not in the registry's parameter map.
		 if(ent!=null)
			 return ent.getDefinition().lookup("name");
			return null;
	 }

	
}
