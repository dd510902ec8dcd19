/*
 * Reads optional layout and filter sub-messages, each with a presence check and a
 * builder-or-message view.
 */
package ui.data.reports.rda;

public interface OptionsOrBuilder extends
        com.google.protobuf.MessageOrBuilder {

    boolean hasLayout();

    Layout getLayout();

    LayoutOrBuilder getLayoutOrBuilder();

    boolean hasFilter();

    Filter getFilter();

    FilterOrBuilder getFilterOrBuilder();
}
