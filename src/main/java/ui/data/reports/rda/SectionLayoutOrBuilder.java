/*
 * Read accessors for three optional floats, used, available and percent, each with a presence
 * check.
 */
package ui.data.reports.rda;

import com.google.protobuf.MessageOrBuilder;

public interface SectionLayoutOrBuilder
    extends MessageOrBuilder {

  boolean hasUsed();

  float getUsed();

  boolean hasAvailable();

  float getAvailable();

  boolean hasPercent();

  float getPercent();
}
