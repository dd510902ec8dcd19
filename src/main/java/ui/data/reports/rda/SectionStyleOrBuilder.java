/*
 * Read accessors for two optional floats, width and height, each with a presence check.
 */
package ui.data.reports.rda;

import com.google.protobuf.MessageOrBuilder;

public interface SectionStyleOrBuilder
    extends MessageOrBuilder {

  boolean hasWidth();

  float getWidth();

  boolean hasHeight();

  float getHeight();
}
