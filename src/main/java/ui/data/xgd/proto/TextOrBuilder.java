/*
 * Read-only view of a message or its builder for text. It holds raw text bytes, repeated int
 * styles, and optional horizontal and vertical Alignment, type, font size and tag, plus presence
 * checks for bold and italic.
 */
package ui.data.xgd.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface TextOrBuilder
        extends MessageOrBuilder {

    boolean hasText();

    ByteString getTextBytes();

    List<Integer> getStylesList();

    int getStyleCount();

    int getStyle(int index);

    boolean hasBold();

    boolean hasItalic();

    boolean hasHorizontalAlignment();

    Alignment getHorizontalAlignment();

    boolean hasVerticalAlignment();

    Alignment getVerticalAlignment();

    boolean hasType();

    XgdType getType();

    boolean hasFontSize();

    int getFontSize();

    boolean hasTag();

    int getTag();

}
