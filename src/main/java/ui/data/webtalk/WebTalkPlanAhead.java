/*
 * Collects usage data in a native object and writes it for a project: command handler counts and
 * GUI resource counts are passed as parallel name and count vectors, and a whitespace-separated
 * property list is added just before writing. setPropertyList is called before writePlanAheadFile,
 * which tokenizes that list.
 */
package ui.data.webtalk;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import ui.data.common.OwnedNativeObject;
import ui.data.common.collections.IntVector;
import ui.data.common.collections.StringVector;
import ui.frmwork.webtalki;
import ui.project.Project;

public class WebTalkPlanAhead extends OwnedNativeObject {
    private String propertyList;

    public WebTalkPlanAhead() {
        super(webtalki.new_WebTalkPlanAheadData(), true);
    }

    @Override
    public void deleteCObject() {
        webtalki.delete_WebTalkPlanAheadData(m_cPtr);
    }

    public void addCommandHandlerSummary(final HashMap hashMap) {
        final StringVector stringVector = new StringVector();
        final IntVector intVector = new IntVector();
        // Keys and values are pushed in the same entry order, so index i of both vectors forms one
        // pair; keys must be Strings and values Integers or the casts fail.
        for (final Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            stringVector.pushBack((String) entry.getKey());
            intVector.add((Integer) entry.getValue());
        }
        webtalki.WebTalkPlanAheadData_addCommandHandlerSummary(m_cPtr, stringVector.getCPtr(), intVector.getCPtr());
    }

    public void addGuiResources(final Map map) {
        final StringVector stringVector = new StringVector();
        final IntVector intVector = new IntVector();
        // The same pairing as for command handlers.
        for (final Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            stringVector.pushBack((String) entry.getKey());
            intVector.add((Integer) entry.getValue());
        }
        webtalki.WebTalkPlanAheadData_addGuiResourcesData(m_cPtr, stringVector.getCPtr(), intVector.getCPtr());
    }

    public void writePlanAheadFile(final Project project) {
        // The property values are added on every write, from the list set last.
        addPropertyValues();
        webtalki.WebTalkPlanAheadData_writePlanAheadDataFile(m_cPtr, project.getCPtr());
    }

    public void setPropertyList(final String propertyList) {
        this.propertyList = propertyList;
    }

    // Whitespace-separated values of the property list are paired with the mode names
    private void addPropertyValues() {
        // Example: "1 0 1" gives three tokens, sent beside the three mode names; the vectors are
        // passed whatever the token count.
        final StringTokenizer stringTokenizer = new StringTokenizer(this.propertyList);
        final StringVector stringVector = new StringVector();
        stringVector.pushBack("GuiMode");
        stringVector.pushBack("BatchMode");
        stringVector.pushBack("TclMode");
        final StringVector stringVector2 = new StringVector();
        while (stringTokenizer.hasMoreTokens()) {
            stringVector2.pushBack(stringTokenizer.nextToken());
        }
        webtalki.WebTalkPlanAheadData_addPropertyValues(m_cPtr, stringVector.getCPtr(), stringVector2.getCPtr());
    }
}
