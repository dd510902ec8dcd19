package ui.data.reports.rda;

import com.google.protobuf.MessageOrBuilder;

/**
 * Three optional Selection slots. Call hasX before relying on getX, since an unset slot still
 * returns a default instance.
 */
public interface SelectionSetOrBuilder
        extends MessageOrBuilder {
    boolean hasFirstSelection();


    Selection getFirstSelection();


    SelectionOrBuilder getFirstSelectionOrBuilder();


    boolean hasSecondSelection();


    Selection getSecondSelection();


    SelectionOrBuilder getSecondSelectionOrBuilder();


    boolean hasThirdSelection();


    Selection getThirdSelection();


    SelectionOrBuilder getThirdSelectionOrBuilder();
}
