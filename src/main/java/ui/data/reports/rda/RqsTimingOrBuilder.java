/*
 * Read-only view of a named series. It has an optional span, frequency, start, step and indent,
 * each with a has-check, plus a repeated list of double values.
 */
package ui.data.reports.rda;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface RqsTimingOrBuilder extends MessageOrBuilder {

  boolean hasName();

  String getName();

  ByteString getNameBytes();

  boolean hasSpan();

  double getSpan();

  boolean hasFreq();

  double getFreq();

  boolean hasStart();

  double getStart();

  boolean hasStep();

  int getStep();

  boolean hasIndent();

  int getIndent();

  List getValuesList();

  int getValuesCount();

  double getValues(int index);
}
