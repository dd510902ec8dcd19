/*
 * Getter-only view of a case-analysis constraint's label and values.
 */
package ui.data.timing.sdc;

public interface CaseAnalysisInfo {
    String getLabel();
    EdgeValue getTypedValue();
    String getValueAsString();
    String getSecondValue();
}
