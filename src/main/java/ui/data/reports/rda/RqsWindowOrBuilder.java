/*
 * Read-only view of optional integer x, y and width fields, each paired with a has-check.
 */
package ui.data.reports.rda;

import com.google.protobuf.MessageOrBuilder;

public interface RqsWindowOrBuilder extends
    MessageOrBuilder {

  boolean hasX();

  int getX();

  boolean hasY();

  int getY();

  boolean hasWidth();

  int getWidth();
}
