/*
 * Read-only accessors shared by a BelInfo message and its builder; each has method tells an unset
 * optional field from one set to its default.
 */
package ui.data.fed.proto;

import com.google.protobuf.MessageOrBuilder;

public interface BelInfoOrBuilder extends
        MessageOrBuilder {

    boolean hasBase();

    int getBase();

    boolean hasLimit();

    int getLimit();

    boolean hasSpan();

    int getSpan();

    boolean hasFixed();

    boolean getFixed();

    boolean hasTargetFlag();

    long getTargetFlag();

    boolean hasStart();

    boolean hasEnd();

    boolean hasMode();

    boolean getLocked();
}
