/*
 * Reads one optional row section, as a message or as a builder-or-message view.
 */
package ui.data.reports.rda;

public interface ReportItemOrBuilder extends
        com.google.protobuf.MessageOrBuilder {

    boolean hasRowSection();

    WindowCloseListener getRowSection();

    AddressSpaceFacetTableBase getRowSectionOrBuilder();
}
