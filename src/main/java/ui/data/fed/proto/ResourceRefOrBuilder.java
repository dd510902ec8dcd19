/*
 * Read accessors for a ResourceRef: optional base, resource id and kind ints, each with a presence
 * check.
 */
package ui.data.fed.proto;

import com.google.protobuf.MessageOrBuilder;

public interface ResourceRefOrBuilder extends
        MessageOrBuilder {

    boolean hasBase();

    int getBase();

    boolean hasResourceId();

    int getResourceId();

    boolean hasKind();

    int getKind();
}
