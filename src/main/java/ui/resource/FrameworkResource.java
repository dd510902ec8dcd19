/*
 * Enum of keys for framework controls such as world-view buttons, the toolbar and the properties
 * view. Each constant stores a key, HResourceUtils turns it into text on request, and getEnumName
 * returns "FrameworkResource." plus the declared name.
 */
package ui.resource;

import ui.frmwork.resource.HResource;
import ui.resource.utils.HResourceUtils;

/**
 * Resource keys; each constant's key locates its text through HResourceUtils.
 */
public enum FrameworkResource implements HResource {

    /**
     * Key convention: the constant name is the owning class and an upper-case phrase joined by "_";
     * the key is "pa.", the class, ".", and the phrase in lower case. For example,
     * PathPropPanels_SOURCE_CLOCK maps to "pa.PathPropPanels.source_clock". A constant that other
     * resource tables already hold keeps their key, so both show the same text.
     */
    HCornerWorldViewButton_SHOW_WORLD_VIEW("rdi.HCornerWorldViewButton.show_world_view"),
    /**
     * Holds the same key string as AppResource.HPopupTitle_CLOSE, yet the two constants compare
     * unequal because they belong to different enums.
     */
    HPopupTitle_CLOSE("rdi.HPopupTitle.close"),
    HToolBar_SCROLL_TO_SELECTED_OBJECTS("rdi.HToolBar.scroll_to_selected_objects"),
    /**
     * The HIDE and SHOW world-view entries have separate keys, so each state has its own text.
     */
    HWorldViewOverview_HIDE_WORLD_VIEW("rdi.HWorldViewOverview.hide_world_view"),
    HWorldViewOverview_SHOW_WORLD_VIEW("rdi.HWorldViewOverview.show_world_view"),
    PropertiesView_AUTOMATICALLY_UPDATE("rdi.PropertiesView.automatically_update"),
    WaveformView_WAVEFORM_OPTIONS("rdi.WaveformOptionsView.are_you_sure_you_want_to_reset_waveform");

    /**
     * The resource key, fixed when the enum class initialises.
     */
    private final String m_key;

    FrameworkResource(String key) {
        m_key = key;
    }

    @Override
    public String getKey() {
        return m_key;
    }

    @Override
    public String getDescription() {
        // Each call asks HResourceUtils again; nothing is cached.
        return HResourceUtils.getDescription(this);
    }

    /**
     * Printing a constant gives its description, not its name.
     */
    @Override
    public String toString() {
        // String concatenation and String.valueOf call this method, so they also cause a lookup.
        return getDescription();
    }

    @Override
    public String getEnumName() {
        return "FrameworkResource." + name();
    }
}
