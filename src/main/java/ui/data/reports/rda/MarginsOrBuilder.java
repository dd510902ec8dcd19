/*
 * Read accessors, in protobuf's generated style, for six optional float fields; each has method
 * tells whether its field was set.
 */
package ui.data.reports.rda;

import com.google.protobuf.MessageOrBuilder;

public interface MarginsOrBuilder
    extends MessageOrBuilder {

  boolean hasLeft();

  float getLeft();

  boolean hasTop();

  float getTop();

  boolean hasRight();

  float getRight();

  boolean hasBottom();

  float getBottom();

  boolean hasWidth();

  float getWidth();

  boolean hasHeight();

  float getHeight();
}
