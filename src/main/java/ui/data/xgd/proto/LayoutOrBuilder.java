/*
 * Read-only view of a message or its builder: optional name, id, type, description and layout with
 * presence checks, where name and description are raw ByteStrings, plus the metadata.
 */
package ui.data.xgd.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface LayoutOrBuilder
        extends MessageOrBuilder {

    boolean hasName();

    ByteString getNameBytes();

    boolean hasId();

    int getId();

    boolean hasType();

    XgdType getType();

    boolean hasDescription();

    ByteString getDescriptionBytes();

    boolean hasLayout();

    GridExtrema getLayout();

    Metadata getMetadata();

}
