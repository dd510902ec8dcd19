/*
 * Read accessors for a pair of optional strings, each with a presence check and String or
 * ByteString getters.
 */
package ui.data.reports.rda;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface TextPairOrBuilder
        extends MessageOrBuilder {
    boolean hasFirstText();

    String getFirstText();


    ByteString getFirstTextBytes();


    boolean hasSecondText();

    String getSecondText();


    ByteString getSecondTextBytes();
}
