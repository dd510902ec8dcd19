/*
 * Plain holder for one parsed rule's fields, with ruleId defaulting to -1.
 */
package ui.views.suppression;

class SuppressionRule {

    public String ruleId = "-1";
    public String author = "";
    public String messageId = "";
    public String strings = "";
    public String severity = "";
    public String notes = "";
}
