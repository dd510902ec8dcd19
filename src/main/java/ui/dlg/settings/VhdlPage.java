/*
 * VHDL page of the editor language style settings. It sets its style category to VHDL and supplies
 * descriptions, a VHDL project token marker for coloring, sample text for the preview, and the
 * editor's default style schema.
 */
package ui.dlg.settings;

import com.jidesoft.editor.SyntaxStyleSchema;
import com.jidesoft.editor.tokenmarker.TokenMarker;

import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.views.editor.EditorDefaultsProvider;
import ui.views.editor.LanguageType;
import ui.views.editor.VhdlProjectTokenMarker;

public class VhdlPage extends LanguageStylesPage {
    public static final String PAGE_NAME = "VHDL";
    
    /**
     * Constructor
     * @param owner
     */
    public VhdlPage(SettingsDialog owner) {
    	super(owner, PAGE_NAME);
    	// Assigned only after the base constructor returns, so anything that constructor runs
    	// still sees the previous category value.
    	styleCategory = LanguageType.VHDL; 
    }

	/**
	 * Get the description for this page.
	 * 
	 * @return introductory text describing the content on this page.
	 */
	@Override
	protected String getDescription() {
		String desc = "Specify VHDL language styles for Vivado text editor.";
		return desc;
	}

	// Return the description HResource field for this page
	@Override
	protected HResource getDescriptionResource() {
		String desc = "Specify VHDL language styles for Vivado text editor.";
		return ResourceStrings.SettingsEditorVHDLPage_SPECIFY_VHDL_LANGUAGE_STYLES_FOR_VIVADO;
	}

	@Override
	protected TokenMarker createTokenMarker() {
	    // A new project token marker is built on each call, so no marker state is shared between
	    // previews.
	    TokenMarker tm = new VhdlProjectTokenMarker();
	    return tm;
	}
	
    /**
	 * Get the VHDL code to display in the editor for this language.
	 */
	@Override
	protected String getPreviewText() {
		// Each sample line ends with a comment naming the style it shows, such as keywords, types,
		// labels, strings and booleans; the last line leaves a string unterminated.
		String str =
		"-- this code is only to demonstrate the syntax coloring for VHDL languages.\n" + 
		"/**\n" +
		"this is a doc comment style used by documentation tools.\n" +
		"*/\n" + 
		"This is just some text that does not fall into other styles.\n" + 
		"assert -- general keywords\n" + 
		"std_logic_1164 -- IEEE\n" + 
		"boolean_vector -- Types\n" + 
		"a_label: -- label\n" + 
		"signal loadState, loadNextState : fifoStateType; -- name declarations\n" + 
		"\"any string\" -- Strings\n" + 
         "true false null -- Boolean and NULL\n" + 
         "foo = \"some text with a missing end quote\n"
		;
		return str;
	}
	
	@Override
	protected SyntaxStyleSchema getDefaultStyles() {
		// Shares the default style schema with the Tcl and TSM pages, taken from the editor
		// defaults provider.
		return EditorDefaultsProvider.getDefaults().getStyles();
	}

}
