package ui.data.experiment;

/** Simple callback interface for receiving strings of text */
public interface OutputSink
{
   /**
    * Text may end mid-line. One call carries at most 20000 lines.
    */
   void print(String text);
}
