/*
 * Adds no accessors of its own beyond those of MessageOrBuilder.
 */
package ui.data.xgd.proto;

import com.google.protobuf.MessageOrBuilder;

public interface ElementOrBuilder extends
    MessageOrBuilder {
}
