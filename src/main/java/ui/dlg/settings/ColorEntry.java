/*
 * Pairs a display name with a render-element key and reads or writes that key's color through the
 * preferences object given at construction, holding no color value itself.
 */
package ui.dlg.settings;

import java.awt.Color;

import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;

/**
 * Named color setting backed by a preferences key.
 */
public class ColorEntry {
    private String m_name;
    private RenderElement colorKey;
    private Preferences m_prefs;


    //==============================================================================================
    // Constructors
    //==============================================================================================
    public ColorEntry(Preferences prefs, String name, RenderElement key) {
        m_prefs = prefs;
        m_name = name;
        colorKey = key;
    }


    //==============================================================================================
    // Getters/Setters
    //==============================================================================================
    public String getName() {
        return m_name;
    }

    public Color getColor() {
        // Looked up on every call, so the table shows whatever the preferences hold now, including
        // changes made elsewhere.
        return m_prefs.getColor(colorKey);
    }

    public void setColor(Color color) {
        // Writes immediately; there is no pending value to apply or discard later.
        m_prefs.setColor(colorKey, color);
    }
}
