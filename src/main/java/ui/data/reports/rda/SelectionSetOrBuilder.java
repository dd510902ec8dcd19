/*
 * Read accessors for a set of three optional selections. Each selection has a has-method and two
 * getters, and both getters are typed as SelectionOrBuilder.
 */
package ui.data.reports.rda;

import com.google.protobuf.MessageOrBuilder;

public interface SelectionSetOrBuilder
        extends MessageOrBuilder {
    boolean hasFirstSelection();


    SelectionOrBuilder getFirstSelection();


    SelectionOrBuilder getFirstSelectionOrBuilder();


    boolean hasSecondSelection();


    SelectionOrBuilder getSecondSelection();


    SelectionOrBuilder getSecondSelectionOrBuilder();


    boolean hasThirdSelection();


    SelectionOrBuilder getThirdSelection();


    SelectionOrBuilder getThirdSelectionOrBuilder();
}
