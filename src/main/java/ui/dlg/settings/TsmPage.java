package ui.dlg.settings;

import com.jidesoft.editor.SyntaxStyleSchema;
import com.jidesoft.editor.tokenmarker.TokenMarker;

import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.views.editor.EditorDefaultsProvider;
import ui.views.editor.LanguageType;
import ui.views.editor.TsmTokenMarker;

public class TsmPage extends LanguageStylesPage {
    public static final String PAGE_NAME = "Trigger State Machine";
    
    /**
     * Constructor
     * @param owner
     */
    public TsmPage(SettingsDialog owner) {
    	super(owner, PAGE_NAME);
    	// Set after the super constructor, so the base constructor cannot rely on styleCategory
    	// yet.
    	styleCategory = LanguageType.TSM; 
    }

	/**
	 * Get the description for this page.
	 * 
	 * @return introductory text describing the content on this page.
	 */
	@Override
	protected String getDescription() {
		String desc = "Specify TSM language styles for Vivado text editor.";
		return desc;
	}

	// Return the description HResource field for this page
	@Override
	protected HResource getDescriptionResource() {
		String desc = "Specify TSM language styles for Vivado text editor.";
		return ResourceStrings.SettingsEditorTsmPage_SPECIFY_TSM_LANGUAGE_STYLES_FOR_VIVADO;
	}

	@Override
	protected TokenMarker createTokenMarker() {
	    // A fresh marker is created on each call for the preview editor.
	    TokenMarker tm = new TsmTokenMarker();
	    return tm;
	}
	
    /**
	 * Get the TSM code to display in the editor for this language.
	 */
	@Override
	protected String getPreviewText() {
		// The sample shows a conditional, gotos, a counter reference and a state label for the TSM
		// styles.
		String str =
		"# this code is only to demonstrate the syntax coloring for TSM\n" + 
		" if (axi_arvalid == 1'b1) then\n" +
		" goto wait_for_rready;\n" +
		" else\n" +
		" goto wait_for_arvalid;\n" + 
		" endif\n" +
		" reset_counter $counter0 \n" + 
		" state wait_for_rready: \n" + 
		" \n"
		;
		return str;
	}
	
	@Override
	protected SyntaxStyleSchema getDefaultStyles() {
		// Uses the shared editor defaults, the same schema as the other language pages.
		return EditorDefaultsProvider.getDefaults().getStyles();
	}

}
