/*
 * Protobuf-style accessors for a count paired with a tag, each presence-checked.
 */
package ui.data.place.placement;

import com.google.protobuf.MessageOrBuilder;

public interface TagInstanceCounterOrBuilder extends MessageOrBuilder {

    boolean hasCount();

    int getCount();

    boolean hasTag();

    int getTag();
}
