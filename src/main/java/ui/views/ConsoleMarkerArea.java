/*
 * Supplies the colors for the console editor's marker area. Marker types 0 and 1 take error and
 * warning colors, from the look-and-feel helpers under Synthetica or from user preferences
 * otherwise. Type 128 takes a fixed color.
 */
package ui.views;

import com.jidesoft.editor.CodeEditor;
import com.jidesoft.editor.marker.MarkerArea;
import com.jidesoft.editor.marker.MarkerStripe;

import java.awt.Color;

import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.lnf.MarkerColorStripePainter;
import ui.utils.swing.color.HColorUtils;

/**
 * Marker area of the console's code editor.
 */
class ConsoleMarkerArea extends MarkerArea {
    ConsoleMarkerArea(final CodeEditor codeEditor) {
        super(codeEditor);
        // Under Synthetica the two colors are registered up front and stripes use
        // MarkerColorStripePainter; other looks keep the base stripe painter.
        if (HLookAndFeel.isSyntheticaLNF()) {
            registerMarkerColor(0, HColorUtils.getErrorMarkerColor());
            registerMarkerColor(1, HColorUtils.getWarningMarkerColor());
            MarkerColorStripePainter markerStripePainter = new MarkerColorStripePainter();
            setStripePainter(markerStripePainter);
        }
    }

	protected MarkerStripe createMarkerStripe(CodeEditor editor) {
		return new MarkerStripe(editor, this);
	}
	
	@Override
	public Color getMarkerColor(int markerType) {
        // Preferences are read on every call, so a changed color is picked up the next time one is
        // requested; any other marker type falls back to the base class.
        Preferences tPreferences = Preferences.getInstance();
        if (markerType == 0)
            return HLookAndFeel.isSyntheticaLNF() ? HColorUtils.getErrorMarkerColor() : tPreferences.getColor(RenderElement.CONSOLE_ERROR_TEXT);
        else if (markerType == 1) {
        	return HLookAndFeel.isSyntheticaLNF() ? HColorUtils.getWarningMarkerColor(): tPreferences.getColor(RenderElement.CONSOLE_WARNING_TEXT);	
        } else if (markerType == 128) {
            return new Color(0xff, 0x74, 0x05);
        }

        return super.getMarkerColor(markerType);
    }
}
