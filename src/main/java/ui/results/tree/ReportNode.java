/*
 * Tree node whose type, description and file are read on demand from an attached JSON node;
 * toString shows the label plus the description in brackets when it is valid.
 */
package ui.results.tree;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Iterator;
import java.util.Map;

import ui.utils.Strings;
import ui.utils.swing.tree.CheckTreeNode;

public class ReportNode extends CheckTreeNode {
    private JsonNode json;

    public ReportNode(String label, JsonNode node) {
        super(label);
        json = node;
    }

    public ReportNode(String label) {
        this(label, null);
    }

    /**
     * A missing type property yields REPORT through ResultType.fromType.
     */
    public ResultType getResultType() {
        return ResultType.fromType(getProperty("type"));
    }
    
    public String getDescription() {
        return getProperty("description");
    }
    
    public String getFile() {
        return getProperty("file");
    }
    
    public boolean hasFile() {
        return getFile() != null;
    }

    public String toString() {
        String label = super.toString();
        String description = getDescription();
        if (Strings.isValid(description)) {
            label += " [" + description + "]";
        }
        return label;
    }

    /**
     * Keys match case-insensitively and the first match wins; a node built without JSON, or
     * lacking the property, gives null, which hasFile reports as false.
     */
    private String getProperty(String name) {
        if (json == null) {
            return null;
        }
        Iterator<Map.Entry<String, JsonNode>> it = getFieldIterator();
        while (it.hasNext()) {
            Map.Entry<String, JsonNode> field = it.next();
            if (field.getKey().equalsIgnoreCase(name)) {
                return field.getValue().asText();
            }
        }
        return null;
    }

    // Fields of the first element of the JSON node.
    private Iterator<Map.Entry<String, JsonNode>> getFieldIterator() {
        // Properties come from the first element only, so json must have at least one element.
        return json.elements().next().fields();
    }
}
