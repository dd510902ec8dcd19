/*
 * Read-only view of two optional strings, text and notes, each with a has-check and a ByteString
 * form.
 */
package ui.data.reports.rda;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface RqsStringFieldOrBuilder extends MessageOrBuilder {

  boolean hasText();

  String getText();

  ByteString
      getTextBytes();

  boolean hasNotes();

  String getNotes();

  ByteString
      getNotesBytes();
}
