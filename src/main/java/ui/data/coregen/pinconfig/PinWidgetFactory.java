/*
 * Picks the custom widget panel for an IP component by substring tests on its name. Two listed
 * names yield null, two others a ZynqBlockDesignPage, and anything else ZynqDesignPanel. The
 * XPG_JModel overload returns null.
 */
package ui.data.coregen.pinconfig;

import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.data.coregen.businterface.CustomWidgetPanel;
import ui.data.coregen.clockconfig.ZynqDesignPanel;
import ui.data.coregen.psconfig.ZynqBlockDesignPage;
import ui.jmodel.XPG_GuiCustomWidget;
import ui.jmodel.XPG_JModel;

public class PinWidgetFactory {
	
	public static CustomWidgetPanel create(XPG_JModel model, XPG_GuiCustomWidget custom){
		return null;
	}
	
	public static CustomWidgetPanel create(HACGCJModel model, HACGCGuiCustomWidget custom) {
	
		
		final String hip = model.getCustomizer().getIPComponentName();
		
		// These tests run first, so a name matching both a null case and a later case still gets
		// null.
		if (hip.contains(PinConstants.PS7_V5_2)) { // ps7 v5.2 scenario
			return null;

		} else if (hip.contains(PinConstants.PS7_V5_3)) { // ps7 v5.3 scenario
			return null;
		}
		
		if (hip.contains(PinConstants.PS8_V1_0) || hip.contains(PinConstants.ZYNQ_ULTRA_PS_E)) {// PS8 v1.0/ ZYNQ ULTRASCALE+
			return new ZynqBlockDesignPage(model, custom);
		}
		// PS7 default
		return new ZynqDesignPanel(model, custom);
	}
}
