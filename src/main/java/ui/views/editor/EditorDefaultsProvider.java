/*
 * Builds and holds one shared set of code editor settings: font, caret, highlight colours, tab
 * size, input handler and syntax styles. getDefaults creates it lazily on first use, installs a
 * fresh style schema with the note marker and default styles added, and, outside regression or
 * robot mode, overlays colours from the user preferences. applyThemeColors also pushes the
 * preference colours and feature switches into the editor of every open code view through
 * applyThemeToEditor. prepareStyles gives other schemas the same extra styles.
 */
package ui.views.editor;

import com.jidesoft.editor.DefaultSettings;
import com.jidesoft.editor.SyntaxStyleSchema;
import com.jidesoft.editor.action.DefaultInputHandler;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Iterator;

import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.utils.HSystem;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;
import ui.views.codeview.SourceFile;

public class EditorDefaultsProvider extends DefaultSettings {
	public final static String MATCHING_WORD_HIGHLIGHT_KEY = "MatchingWordHighlightColor";
	
	/**
	 * Shared instance, null until getDefaults or init first runs.
	 */
	private static EditorDefaultsProvider defaults;
	/**
	 * Set to a fixed colour in createDefaults and replaced from preferences in applyThemeColors.
	 */
	private Color matchingWordHighlightColor;

	public Color getMatchingWordHighlightColor() {
		return matchingWordHighlightColor;
	}

	public void setMatchingWordHighlightColor(Color matchingWordHighlightColor) {
		this.matchingWordHighlightColor = matchingWordHighlightColor;
	}
	
	
	public static byte NOTE_MARKER_STYLE_KEY = 14;
	
	public static byte STYLE_KEY_5 = 5;
	public static byte STYLE_KEY_8 = 8;
	public static byte STYLE_KEY_15 = 15;
	public static byte STYLE_KEY_16 = 16;
	public static byte STYLE_KEY_17 = 17;
	public static byte STYLE_KEY_18 = 18;
	public static byte STYLE_KEY_19 = 19;
	public static byte STYLE_KEY_20 = 20;

	/**
	 * Each _ALT key holds the same byte value as its counterpart above, so both names address the
	 * same schema entry.
	 */
	public static byte STYLE_KEY_15_ALT = 15;
	public static byte STYLE_KEY_16_ALT = 16;
	public static byte STYLE_KEY_17_ALT = 17;
	public static byte STYLE_KEY_18_ALT = 18;
	public static byte STYLE_KEY_19_ALT = 19;
	public static byte STYLE_KEY_20_ALT = 20;
	
	
	public static void init() {
		getDefaults();
	}

	/**
	 * Builds the shared settings on the first call only; later calls return the same object, and
	 * preference changes reach it through applyThemeColors.
	 */
	public static EditorDefaultsProvider getDefaults() {
		if (defaults == null) {
			defaults = createDefaults();
			// Replaces the schema that createDefaults installed with a fresh default schema, so
			// the extra styles must be added again to the new one.
			defaults.setStyles(SyntaxStyles.createDefaultSchema());
			SyntaxStyleSchema schema = defaults.getStyles();
			addNoteMarkerStyle(schema);
			addDefaultStyles(schema);
			// Preference colours are skipped in regression or robot mode, leaving the fixed
			// colours from createDefaults in place.
			if (!HSystem.isRegressionOrRobotMode()) {
				applyThemeColors();
			}
		}
		return defaults;
	}

	public static Font getDefaultFont() {
		return SwingUtils.getDefaultMonospaceFont();
	}

	/**
	 * Adds the note marker style only when the schema has none at that key, so repeated calls keep
	 * an existing style; a null schema is ignored.
	 */
	public static void addNoteMarkerStyle(SyntaxStyleSchema schema) {
		if (schema != null && schema.getStyle(NOTE_MARKER_STYLE_KEY) == null) {
			Color markerColor = HColorUtils.getNoteMarkerColor();
			DefaultSyntaxStyle inspectorStyle = new DefaultSyntaxStyle(markerColor, Color.BLACK, markerColor);
			schema.addStyle(NOTE_MARKER_STYLE_KEY, inspectorStyle);
		}
	}

	/**
	 * The presence of the STYLE_KEY_16 style alone decides the whole batch: if it exists, none of
	 * the other keys is checked or added, even if some are missing.
	 */
	public static void addDefaultStyles(SyntaxStyleSchema schema) {
		if (schema != null && schema.getStyle(STYLE_KEY_16) == null) {
			schema.addStyle(STYLE_KEY_16, new DefaultSyntaxStyle(new Color(0, 0, 0), 2));
			schema.addStyle(STYLE_KEY_5, new DefaultSyntaxStyle(new Color(0, 0, 0), 2));
			schema.addStyle(STYLE_KEY_15, new DefaultSyntaxStyle(new Color(0, 0, 0), 2));
			schema.addStyle(STYLE_KEY_8, new DefaultSyntaxStyle(new Color(0, 0, 0), 2));
			schema.addStyle(STYLE_KEY_17, new DefaultSyntaxStyle(new Color(0, 0, 0), 2));
			schema.addStyle(STYLE_KEY_18, new DefaultSyntaxStyle(new Color(0, 0, 0), 2));
			schema.addStyle(STYLE_KEY_19, new DefaultSyntaxStyle(new Color(0, 0, 0), 2));
			schema.addStyle(STYLE_KEY_20, new DefaultSyntaxStyle(new Color(0, 0, 0), 2));
		}
	}

	/**
	 * Gives a schema the note marker style and the default styles, as getDefaults does for the
	 * shared schema. A null schema is ignored.
	 */
	public static void prepareStyles(SyntaxStyleSchema schema) {
		addNoteMarkerStyle(schema);
		addDefaultStyles(schema);
	}

	public static EditorDefaultsProvider createDefaults() {
		EditorDefaultsProvider defaults = new EditorDefaultsProvider();
		defaults.setFont(getDefaultFont());
		defaults.setBlockCaret(false);
		defaults.setCaretVisible(false);
		defaults.setCaretBlinks(true);
		defaults.setElectricScroll(1);

		SyntaxStyleSchema schema = SyntaxStyles.createDefaultSchema();

		// This 12-point monospaced font replaces the one set from getDefaultFont above, so it is
		// the font that stays in effect.
		defaults.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
		addNoteMarkerStyle(schema);
		addDefaultStyles(schema);
		defaults.setStyles(schema);

		defaults.setCaretColor(Color.black);

		defaults.setMatchingWordHighlightColor(new Color(240, 249, 156));

		defaults.setSelectionColor(new Color(160, 179, 240));
		defaults.setLineHighlightColor(new Color(255, 255, 215));
		defaults.setLineHighlightVisible(true);
		defaults.setBracketHighlightColor(new Color(152, 204, 255));
		defaults.setBracketHighlightVisible(true);
		defaults.setSpecialCharactersColor(new Color(197, 197, 197));
		defaults.setSpecialCharactersVisible(false);
		defaults.setPaintInvalid(false);

		defaults.setTabSize(4);

		defaults.setInputHandler(new DefaultInputHandler());

		return defaults;
	}

	/**
	 * Uses the static instance directly, so getDefaults must have assigned it first, which it does
	 * before calling here.
	 */
	public static void applyThemeColors() {
		Preferences thePreferences = Preferences.getInstance();
		defaults.setLineHighlightColor(thePreferences.getColor(RenderElement.CODE_EDITOR_LINE_HIGHLIGHT));
		defaults.setSelectionColor(thePreferences.getColor(RenderElement.CODE_EDITOR_SELECTION_BACKGROUND));
		defaults.setCaretColor(thePreferences.getColor(RenderElement.CODE_EDITOR_CURSOR_COLOR));
		// The shared matching word colour comes from the breakpoint background preference, while
		// applyThemeToEditor gives each editor the matching word preference instead.
		defaults.setMatchingWordHighlightColor(thePreferences.getColor(RenderElement.CODE_EDITOR_BREAKPOINT_BACKGROUND));
	    // Refreshes each open code view's theme and then its editor, so editors that are already
	    // open follow the new preference colours.
	    ArrayList<SourceFile> all = HSystem.getAllActiveCodeViews();
		for (Iterator<SourceFile> iterator = all.iterator(); iterator.hasNext();) {
			SourceFile view = iterator.next();
			view.updateTheme();
			applyThemeToEditor(view.getEditor(), thePreferences);
		}
    }

	public static void applyThemeToEditor(CodeEditor2 ce, Preferences thePreferences) {
		ce.applyStyles(thePreferences);
		ce.getPainter().setForeground(thePreferences.getColor(RenderElement.CODE_EDITOR_FOREGROUND));
		ce.getPainter().setBackground(thePreferences.getColor(RenderElement.CODE_EDITOR_BACKGROUND));
		ce.setLineHighlightColor(thePreferences.getColor(RenderElement.CODE_EDITOR_LINE_HIGHLIGHT));
		ce.setSelectionColor(thePreferences.getColor(RenderElement.CODE_EDITOR_SELECTION_BACKGROUND));
		ce.setHighlightColor(thePreferences.getColor(RenderElement.CODE_EDITOR_FIND_HIGHLIGHT_BACKGROUND));
		
		ce.setSemanticsEnabled(Preferences.isEnableSyntaxChecking());
		ce.setNameInspection(Preferences.isDisplaySyntaxWarnings());
		ce.setTypeInspection(Preferences.isDisplaySyntaxNotes());
		ce.setLineNumberVisible(Preferences.isDisplayLineNumbers());
		ce.setInspectable(Preferences.isEnableCodeFolding());
		ce.setHighlightOccurrences(Preferences.isDisplayMatchingWords());
		ce.setMatchingWordHighlightColor(thePreferences.getColor(RenderElement.CODE_EDITOR_MATCHING_WORD_HIGHLIGHT_BACKGROUND));
		ce.setCaretColor(thePreferences.getColor(RenderElement.CODE_EDITOR_CURSOR_COLOR));
		// Breakpoint markers are refreshed only for editors placed in a tab container.
		if (ce.getTabContainer() != null) {
			ce.getTabContainer().refreshBreakpoint();
		}
		ce.setCompletionMode(thePreferences.getPreference("CODE_EDITOR_CODE_COMPLETION", "OnDemand"));
	}
}
