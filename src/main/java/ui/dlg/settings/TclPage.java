/*
 * Tcl page of the editor language style settings. It sets its style category to Tcl and supplies
 * what the style page asks for: descriptions, a Tcl token marker for coloring, sample Tcl text for
 * the preview, and the editor's default style schema.
 */
package ui.dlg.settings;

import com.jidesoft.editor.SyntaxStyleSchema;
import com.jidesoft.editor.tokenmarker.TokenMarker;

import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.views.editor.EditorDefaultsProvider;
import ui.views.editor.LanguageType;
import ui.views.editor.TclTokenMarker;

public class TclPage extends LanguageStylesPage {
    public static final String PAGE_NAME = "Tcl";
    
    /**
     * Constructor
     * @param owner
     */
    public TclPage(SettingsDialog owner) {
    	super(owner, PAGE_NAME);
    	// Assigned only after the base constructor returns, so anything that constructor runs
    	// still sees the previous category value.
    	styleCategory = LanguageType.Tcl; 
    }

	/**
	 * Get the description for this page.
	 * 
	 * @return introductory text describing the content on this page.
	 */
	@Override
	protected String getDescription() {
		String desc = "Specify Tcl language styles for Vivado text editor.";
		return desc;
	}

	// Return the description HResource field for this page
	@Override
	protected HResource getDescriptionResource() {
		String desc = "Specify Tcl language styles for Vivado text editor.";
		return ResourceStrings.SettingsEditorTclPage_SPECIFY_TCL_LANGUAGE_STYLES_FOR_VIVADO;
	}

	@Override
	protected TokenMarker createTokenMarker() {
	    // A fresh marker is created on every call rather than shared between editors.
	    TokenMarker tm = new TclTokenMarker();
	    return tm;
	}
	
    /**
	 * Get the Tcl code to display in the editor for this language.
	 */
	@Override
	protected String getPreviewText() {
		// The sample mixes comments, commands, variables, nested brackets and an unterminated
		// string so the preview shows many styles at once.
		String str =
		"# this code is only to demonstrate the syntax coloring for Tcl\n" + 
		"proc xsplit [list str [list regexp \"\\[\\t \\r\\n\\]+\"]] {\n" + 
		"    true false # true false\n" + 
		"    open_project # Acme tcl command\n" + 
		"    set something \"a_string # invalid string\n" + 
		"    puts $a_string \n" + 
		"    set list  {}\n" + 
		"    while {[regexp -indices -- $regexp $str match submatch]} {\n" + 
		"       lappend list [string range $str 0 [expr [lindex $match 0] -1]]\n" + 
		"       set str [string range $str [expr [lindex $match 1]+1] end] \n" + 
		"    }\n" + 
		"    return $list\n" + 
		"}";
		return str;
	}
	
	@Override
	protected SyntaxStyleSchema getDefaultStyles() {
		// Uses the same default schema as the other language pages here, the one from the editor
		// defaults provider.
		return EditorDefaultsProvider.getDefaults().getStyles();
	}

}
