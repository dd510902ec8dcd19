/*
 * Settings page for Verilog and SystemVerilog syntax colours that plugs Verilog-specific pieces
 * into the inherited language styles page. It sets the style category in the constructor and
 * supplies a Verilog token marker, a sample preview text and the editor's default style schema;
 * the inherited page decides how these are combined.
 */
package ui.dlg.settings;

import com.jidesoft.editor.SyntaxStyleSchema;
import com.jidesoft.editor.tokenmarker.TokenMarker;

import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.views.editor.EditorDefaultsProvider;
import ui.views.editor.LanguageType;
import ui.views.editor.VerilogTokenMarker;

/**
 * Verilog styles settings.
 */
public class VerilogStylePage extends LanguageStylesPage {
	public static final String LANGUAGE_NAME = "Verilog";
	
	@Override
	protected String getDescription() {
		return "Specify Verilog and SystemVerilog language styles for Vivado text editor.";
	}

	@Override
	protected HResource getDescriptionResource() {
		return ResourceStrings.SettingsEditorVerilogPage_SPECIFY_VERILOG_AND_SYSTEMVERILOG_LANGUAGE;
	}
	
	/**
	 * Constructor
	 * 
	 * @param dlg       the owning settings dialog
	 */
	public VerilogStylePage(SettingsDialog dlg) {
		super(dlg, LANGUAGE_NAME);
		// Assigned after super returns, so any code the base constructor runs still sees
		// styleCategory's previous value.
		styleCategory = LanguageType.Verilog;
	}

	@Override
	protected TokenMarker createTokenMarker() {
		return new VerilogTokenMarker();
	}

	/**
	 * Get preview text.
	 * 
	 * @return The preview text.
	 */
	@Override
	protected String getPreviewText() {
		// Builds the preview as newline-terminated lines, each meant to exercise one style: line
		// comment, doc comment, plain text, keyword, compiler directive, system task, string,
		// radix number and label.
		String ret = "";
		
		// Comment:
		ret += "// this code is only to demonstrate the syntax coloring for Verilog languages." 
			+ "\n";
		
		// Doc comment:
		ret += "/**" + "\n"
			+ "this is a doc comment style used by documentation tools." + "\n"
			+ "*/" + "\n";
		
		// General keyword:
		ret += "This is just some text that doesn't fall into other styles." + "\n";
		// Each sample token is followed by a // comment naming its style, so the comment style
		// also appears on these lines.
		ret += "assert // general keywords" + "\n";
		
		// Compiler directives:
		ret += "`timescale // Compiler Directives" + "\n";
		
		// System Task and Function
		ret += "$exit // System Tasks and Functions"  + "\n";

		// String
		ret += "\"any string\" // Strings" + "\n";

		// Number
		ret += "out <= 6'b10_0011 ; // Radix Integers" + "\n";
		
		// Label
		ret += "label: // a label" + "\n";
		
		return ret;
	}

	/**
	 * Get the default styles.
	 * 
	 * @return The default styles.
	 */
	@Override
	protected SyntaxStyleSchema getDefaultStyles() {
		// Returns the shared editor defaults' schema, not a Verilog-only one; XdcStylePage returns
		// the same schema.
		return EditorDefaultsProvider.getDefaults().getStyles();
	}
}
