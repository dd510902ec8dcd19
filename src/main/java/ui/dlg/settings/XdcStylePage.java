/*
 * Settings page for XDC syntax colours that plugs an XDC token marker, a sample preview text and
 * the shared default style schema into the inherited language styles page, with the style category
 * set in the constructor.
 */
package ui.dlg.settings;

import com.jidesoft.editor.SyntaxStyleSchema;
import com.jidesoft.editor.tokenmarker.TokenMarker;

import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.views.editor.EditorDefaultsProvider;
import ui.views.editor.LanguageType;
import ui.views.editor.XdcTokenMarker;

/**
 * Xdc styles settings.
 */
public class XdcStylePage extends LanguageStylesPage {
	public static final String LANGUAGE_NAME = "Xdc";
	
	@Override
	protected String getDescription() {
		return "Specify Xdc language styles for Vivado text editor.";
	}

	@Override
	protected HResource getDescriptionResource() {		
		return ResourceStrings.SettingsEditorXdcPage_SPECIFY_XDC_LANGUAGE_STYLES_FOR_VIVADO;
	}

	/**
	 * Constructor
	 * 
	 * @param dlg       the owning settings dialog
	 */
	public XdcStylePage(SettingsDialog dlg) {
		super(dlg, LANGUAGE_NAME);
		// Assigned after super returns, so the base constructor still sees styleCategory's
		// previous value.
		styleCategory = LanguageType.XDC;
	}
	
	@Override
	protected TokenMarker createTokenMarker() {
		return new XdcTokenMarker();
	}

	/**
	 * Get preview text.
	 * 
	 * @return The preview text.
	 */
	@Override
	protected String getPreviewText() {
		// The preview mixes Tcl variable commands, true and false identifiers and set_property
		// constraint lines, with one blank line separating the first group.
		String ret = "";
		
		// Comment:
		ret += "# this code is only to demonstrate the syntax coloring for XDC"
			+ "\n";
		
		// tcl command
		ret += " set variable \"something\"" + "\n";
		ret += " set another \"something" + "\n";
		ret += " puts $variable" + "\n";
		
		ret += "\n";
		//		identifier
		ret += "true" + "\n";
		ret += "false" + "\n";

		// tcl commands
		ret += "set_property IOSTANDARD LVCMOS33 [get_ports led]" + "\n";
		ret += "set_property IOSTANDARD LVCMOS25 [get_ports switch]" + "\n";
		ret += "set_property PACKAGE_PIN T22 [get_ports led]" + "\n";
		ret += "set_property PACKAGE_PIN F22 [get_ports switch]" + "\n";
		return ret;
	}

	/**
	 * Get the default styles.
	 * 
	 * @return The default styles.
	 */
	@Override
	protected SyntaxStyleSchema getDefaultStyles() {
		// Same shared default schema as VerilogStylePage; nothing here is specific to XDC.
		return EditorDefaultsProvider.getDefaults().getStyles();
	}
}
