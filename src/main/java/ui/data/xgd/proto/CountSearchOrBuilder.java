/*
 * Read-only view of a message or its builder: optional id, search type and result with presence
 * checks, plus the condition query and the margin.
 */
package ui.data.xgd.proto;

import com.google.protobuf.MessageOrBuilder;

public interface CountSearchOrBuilder
        extends MessageOrBuilder {

    boolean hasId();

    int getId();

    boolean hasCount();

    Query getCondition();

    MarginOrBuilder getMargin();

    boolean hasSearchType();

    SearchType getSearchType();

    boolean hasAscending();

    boolean hasDescending();

    boolean hasResult();

    Condition getResult();

}
