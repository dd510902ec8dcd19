/*
 * Read-only view of a report's sections, which are available by index either as built RqsSection
 * messages or as RqsSectionOrBuilder views.
 */
package ui.data.reports.rda;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface RqsReportInfoOrBuilder extends MessageOrBuilder {

  List getSectionsList();

  RqsSection getSections(int index);

  int getSectionsCount();

  List getSectionsOrBuilderList();

  RqsSectionOrBuilder getSectionsOrBuilder(int index);
}
