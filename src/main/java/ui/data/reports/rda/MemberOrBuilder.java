/*
 * Read accessors for a member message and its builder: an optional segment manager sub-message,
 * text as a String or bytes, and a long, each paired with a presence check.
 */
package ui.data.reports.rda;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface MemberOrBuilder
        extends MessageOrBuilder {
    boolean hasSegmentManager();


    SegmentManager getSegmentManager();


    ReportFieldOrBuilder getSegmentManagerOrBuilder();


    boolean hasText();

    String getText();


    ByteString getTextBytes();


    boolean hasNumericValue();


    long getNumericValue();
}
