/*
 * Read-only view of a message or its builder. It offers every accessor of CountSearchOrBuilder
 * plus optional first-row and last-row ints, each with its own presence check.
 */
package ui.data.xgd.proto;

import com.google.protobuf.MessageOrBuilder;

public interface SearchOrBuilder
        extends MessageOrBuilder {

    boolean hasId();

    int getId();

    boolean hasCount();

    Query getCondition();

    MarginOrBuilder getMargin();

    boolean hasFirstRow();

    int getFirstRow();

    boolean hasLastRow();

    int getLastRow();

    boolean hasSearchType();

    SearchType getSearchType();

    boolean hasAscending();

    boolean hasDescending();

    boolean hasResult();

    Condition getResult();

}
