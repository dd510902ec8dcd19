/*
 * Enumerates further view kinds, each carrying a caption and an optional resource, and exposes
 * them as tab information whose tab title is the caption. findByName is the reverse lookup from a
 * caption to its constant.
 */
package ui.views;

import ui.frmwork.resource.HResource;
import ui.resource.RdiResource;

public enum ViewType2 implements TabInfo {

    PROPERTY_EDITOR("Property Editor", RdiResource.RDIViews_PROPERTY_EDITOR),
    WAVEFORM("Waveform Viewer", RdiResource.RDIViews_WAVEFORM_VIEWER),
    MATHENGINE_VIEW("Math Engine", RdiResource.RDIViews_MATH_ENGINE),
    PROPERTIES("Properties", RdiResource.RDIViews_PROPERTIES),
    GENERIC_TREE_TABLE_VIEW("Generic Tree Table View", RdiResource.RDIViews_GENERIC_TREE_TABLE_VIEW),
    /**
     * These constants carry a null resource, so callers of getResource must allow for null.
     */
    ECLIPSE_BRIDGE_EXAMPLES_VIEW("Eclipse Bridge Examples View", null),
    EMBEDDED_BROWSER_VIEW("Embedded Browser View", null),
    FRANK_CODE_VIEW("Frank Code View", null),
    /**
     * Shares the generic tree table resource, so only its caption tells it apart.
     */
    XML_TREE_TABLE_VIEW("XML Tree Table View", RdiResource.RDIViews_GENERIC_TREE_TABLE_VIEW);

    private String m_caption;
    private HResource m_resource;

    private static void declareUnusedLabels() {
        String attributes = "Attributes";
        String propertyEditor = "Property Editor";
        String waveformViewer = "Waveform Viewer";
        String properties = "Properties";
        String genericTreeTableView = "Generic Tree Table View";
        String xmlTreeTableView = "XML Tree Table View";
        String mathEngine = "Math Engine";
        String eclipseBridgeView = "Eclipse Bridge View";
        String embeddedBrowserView = "Embedded Browser View";
    }

    ViewType2(String caption, HResource resource)
    {
        m_caption = caption;
        m_resource = resource;
    }

    @Override
    public String getName() {
        return m_caption;
    }

    @Override
    public HResource getResource()
    {
        return m_resource;
    }

    @Override
    public String getTabTitle()
    {
        return getName();
    }

    public static TabInfo findByName(String name) {
        for (ViewType2 viewType: values()) {
            // Comparison is exact and case-sensitive against the caption; an unknown or null name
            // returns null, and since all captions differ the first match is the only one.
            if (viewType.getName().equals(name)) {
                return viewType;
            }
        }

        return null;
    }

}
