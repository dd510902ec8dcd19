package ui.data.coregen.editor;

//
// Runtime failure of the customizer editor.
//
public class CustomizerException extends RuntimeException
{
    CustomizerException(String message) {
        super(message);
    }
}
