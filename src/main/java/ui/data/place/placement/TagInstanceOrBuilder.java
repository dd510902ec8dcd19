/*
 * Protobuf-style accessors for a 64-bit cptr paired with a 32-bit tag.
 */
package ui.data.place.placement;

import com.google.protobuf.MessageOrBuilder;

public interface TagInstanceOrBuilder extends MessageOrBuilder {

    boolean hasCptr();

    long getCptr();

    boolean hasTag();

    int getTag();
}
