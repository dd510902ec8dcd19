/*
 * Offers popup completion in a Tcl command input field for command names, "-" options and file
 * paths. getContext takes the caret's line up to the caret, updateHints picks the kind of
 * completion and fills the list with whole replacement lines, and a PrefixCellRenderer shows only
 * the new part. acceptHint swaps the line for the chosen item and moves the caret. Options and
 * paths are asked of the Tcl interpreter through CommandsProcessor first; paths fall back to a
 * DirectoryListingWorker kept in the owner's worker field, which allows one listing at a time.
 */
package ui.frmwork;

import com.jidesoft.hints.AbstractListIntelliHints;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Stack;

import javax.swing.DefaultListCellRenderer;
import javax.swing.ListModel;

import ui.CommandsProcessor;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.collection.couples.Pair;
import ui.utils.file.HFileUtils;

class CommandHints extends AbstractListIntelliHints
{
   /**
    * Supplies the input field; its navigatingHistory flag suppresses hints and its worker field
    * guards the background directory listing.
    */
   final TclCommandPanel owner;

   CommandHints(TclCommandPanel owner)
   {
      super(owner.inputField);
      this.owner = owner;
   }

   /**
    * Copies the shown hints, each a full replacement line, into an array in display order; null
    * rather than an empty array when none are shown.
    */
   public String[] getListItems()
   {
      ListModel model = getList().getModel();
      if (model.getSize() == 0)
         return null;

      String cmds[] = new String[model.getSize()];
      for (int i = 0; i < model.getSize(); ++i)
         cmds[i] = (String) model.getElementAt(i);

      return cmds;
   }

   /**
    * Longest prefix of two or more characters shared by all hints, trying the trimmed first item
    * from its full length down; e.g. "get_cells " and "get_clocks " give "get_c". A single hint is
    * returned untrimmed; an empty list or no shared prefix gives null.
    */
   public String getCommonPrefix()
   {
      ListModel model = getList().getModel();
      if (model.getSize() == 0)
         return null;
      String firstItem = (String) model.getElementAt(0);
      if (model.getSize() == 1)
         return firstItem;

      firstItem = firstItem.trim();
      String items[] = new String[model.getSize() - 1];
      for (int i = 1; i < model.getSize(); ++i)
         items[i - 1] = (String) model.getElementAt(i);
      for (int i = firstItem.length(); i > 1; --i)
      {
         String prefix = firstItem.substring(0, i);
         boolean commonPrefix = true;
         for (final String item : items)
         {
            if (!item.startsWith(prefix))
            {
               commonPrefix = false;
               break;
            }
         }
         if (commonPrefix)
            return prefix;
      }
      return null;
   }

   public void hide()
   {
      hideHintsPopup();
   }

   /**
    * The base class passes this to updateHints; e.g. text "abc\nde" with the caret at 6 gives
    * "de", and a caret at 0 gives "". The end is clamped to the text length.
    */
   protected Object getContext()
   {
      int caretPos = getTextComponent().getCaretPosition();
      if (caretPos <= 0)
         return "";
      String text = getTextComponent().getText();
      int i = caretPos - 1;
      for (; i > 0; --i)
      {
         if (text.charAt(i) == '\n')
         {
            ++i;
            break;
         }
      }
      String cmd = text.substring(i, caretPos > text.length() ? text.length() : caretPos);
      return cmd;
   }

   /**
    * Rebuilds the text as what precedes the caret's line, then the chosen hint (which already
    * carries the line's prefix), then the text after the caret when the caret is past position 0.
    */
   public void acceptHint(Object selectedHint)
   {
      if (selectedHint == null)
         return;
      String newText = "";
      final int startCaretPos = getTextComponent().getCaretPosition();
      int caretPos = getTextComponent().getCaretPosition();
      String text = getTextComponent().getText();
      int i = caretPos - 1;
      for (; i > 0; --i)
      {
         if (text.charAt(i) == '\n')
         {
            ++i;
            break;
         }
      }
      if (i > 0)
         newText += text.substring(0, i);
      newText += selectedHint;
      if (caretPos > 0 && caretPos < text.length())
         newText += text.substring(caretPos);
      // Backslash paths go through HFileUtils.getOSIndependentPath unless the text contains "{",
      // leaving braced Tcl words as typed.
      if (Strings.isValid(newText) && newText.contains(HFileUtils.WINDOWS_FILE_SEPARATOR_STR) && !newText.contains("{"))
         newText = HFileUtils.getOSIndependentPath(newText);
      getTextComponent().setText(newText);
      text = getTextComponent().getText();
      // The caret goes after the first space at or after the old caret; e.g. "crea" with the caret
      // at 4, accepted as "create_design ", puts it at 14. With no such space it goes to the end.
      int nextSpaceIndex = text.indexOf(' ', startCaretPos);
      if (nextSpaceIndex == -1)
         getTextComponent().setCaretPosition(text.length());
      else
         getTextComponent().setCaretPosition(nextSpaceIndex + 1);
      // A completed directory or "::" name reopens the popup so completion can continue into it.
      if (text.endsWith("/") || text.endsWith("::"))
         showHints(true);
   }

   /**
    * Returns true only when hints were set. A non-empty last token with no trailing space gets
    * command-name completion; otherwise text with a "-" option after a space gets option
    * completion only, and any other text gets path completion.
    */
   public boolean updateHints(Object userInputText)
   {
      // Start with the plain renderer; a prefix renderer is set below when needed
      getList().setCellRenderer(new DefaultListCellRenderer());
      // No hints while a command or long task runs, or while the panel steps through history.
      if (userInputText == null || HSystem.isCommandRunning() || HSystem.isLongTaskRunning())
         return false;

      String userText = userInputText.toString();
      if (owner.navigatingHistory)
         return false;
      String prompt = extractLastToken(userText);
      if (userText.endsWith(" ") || prompt.contains(" ") || prompt.length() <= 0)
      {
         final Pair pair = splitOptionPair(userText);
         if (pair != null)
         {
            // Complete options
            final String commandName = (String) pair.getObj1();
            final String lastOption = (String) pair.getObj2();
            String[] options = completeOptions(commandName, lastOption);
            if (options != null && options.length > 0)
            {
               if (userText.length() > prompt.length())
               {
                  // Each option gets everything before the last "-" in front, so for "lsort -in"
                  // an option "-x " becomes "lsort -x ", which the renderer shows as "-x ".
                  String prefix = userText.substring(0, userText.lastIndexOf('-'));
                  for (int i = 0; i < options.length; ++i)
                     options[i] = prefix + options[i];

                  getList().setCellRenderer(new PrefixCellRenderer(prefix));
               }
               setFollowCaret(true);
               setListData(options);
               return true;
            }
         }
         else
         {
            // Complete path
            final Pair folderFilePair = splitPathSegment(userText);
            if (folderFilePair != null)
            {
               final String folder = (String) folderFilePair.getObj1();
               final String file = (String) folderFilePair.getObj2();
               final String[] paths = completePath(userText, folder, file);
               if (paths != null && paths.length > 0)
               {
                  if (userText.length() > prompt.length())
                  {
                     // The prefix is the text minus the partial file name, e.g. "cd ./src/ma"
                     // gives "cd ./src/".
                     final String prefix = userText.substring(0, userText.length() - ((String) folderFilePair.getObj2()).length());
                     for (int i = 0; i < paths.length; ++i)
                        paths[i] = prefix + paths[i];
                     getList().setCellRenderer(new PrefixCellRenderer(prefix));
                  }
                  setFollowCaret(true);
                  setListData(paths);
                  return true;
               }
            }
         }
      }
      else
      {
         // Complete command
         final String[] commands = TclCommandPanel.getCommandNames(prompt);
         if (commands != null && commands.length > 0)
         {
            if (userText.length() > prompt.length())
            {
               // E.g. "puts [ge" has prompt "ge" and prefix "puts [".
               String prefix = userText.substring(0, userText.length() - prompt.length());
               for (int i = 0; i < commands.length; ++i)
                  commands[i] = prefix + commands[i];
               getList().setCellRenderer(new PrefixCellRenderer(prefix));
            }
            setFollowCaret(true);
            for (int i = 0; i < commands.length; ++i)
            {
               // Names ending in ":" get no trailing space so typing continues; the space on every
               // other name is where acceptHint puts the caret.
               if (!commands[i].endsWith(":"))
                  commands[i] += " ";
            }
            setListData(commands);
            return true;
         }
      }
      return false;
   }

   /**
    * Returns null without a slash, without a space before the last slash, or when a "}" follows
    * it. The folder starts after that space, or after an unclosed "{" before the slash: "source
    * {my dir/x" gives folder "my dir/" and file "x", and "cd ./src/" gives file "".
    */
   private Pair splitPathSegment(String command)
   {
      final int slashIndex = Math.max(command.lastIndexOf('\\'), command.lastIndexOf('/'));
      if (slashIndex == -1)
         return null;
      // Look for a space in front of the closest slash or curly brace
      final int spaceIndex = command.lastIndexOf(' ', slashIndex);
      if (spaceIndex == -1)
         return null;
      // Check if there is a curly brace
      int charIndex = spaceIndex;
      final int curlyBraceIndex = command.lastIndexOf('{', slashIndex);
      final int curlyBraceCloseIndex = command.lastIndexOf('}');
      if (curlyBraceCloseIndex > slashIndex)
         return null;
      if (curlyBraceIndex != -1)
      {
         if (curlyBraceCloseIndex == -1 || curlyBraceCloseIndex < curlyBraceIndex)
            charIndex = curlyBraceIndex;
      }

      final String file = command.length() - 1 == slashIndex ? "" : command.substring(slashIndex + 1);
      final String folder = command.substring(charIndex + 1, slashIndex + 1);
      return new Pair(folder, file);
   }

   // Find all files in the directory depending on the path element currently entered
   private String[] completePath(String command, String folder, String file)
   {
      final CommandsProcessor cp = CommandsProcessor.sharedInstance();
      // bd::match_path is used only if the interpreter has it; a missing command, a failing call,
      // braces in the file part or an empty result fall back to listing the folder directly.
      if (cp.execDontEchoTclCommand("rdi::info_commands bd::match_path") == 0)
      {
         if (cp.getResult().length() > 0 && !file.contains("{") && !file.contains("}"))
         {
            // Doubling a trailing backslash keeps it from escaping the closing brace of the braced
            // Tcl word built below.
            if (folder.endsWith("\\"))
               folder += "\\";

            if (cp.execDontEchoTclCommand("bd::match_path {" + extractCommandName(command) + "} {" + folder + "} {" + file + "}") == 0)
            {
               final String foundItems = cp.getResult();
               if (foundItems != null && foundItems.length() > 0)
                  return foundItems.split(" ");
            }
         }
      }
      return listDirectoryInBackground(folder, file);
   }

   /**
    * Launch another thread which lists the files in the given directory, waiting up to a second for the result.
    *
    * @param directory A directory to list.
    * @param prefix The first few characters of the directory entry.
    */
   private String[] listDirectoryInBackground(String directory, String prefix)
   {
      // The worker field is set here and cleared by the worker's finished(), so while one listing
      // is pending no other starts and no path hints come back.
      if(owner.worker != null)
      {
         // A listing is already running
         return null;
      }

      owner.worker = new DirectoryListingWorker(this, "Find in " + directory + " directory", directory, prefix);

      owner.worker.start();
      // Waits at most one second; a listing still running then is interrupted and null is
      // returned.
      owner.worker.join(1000L);

      String[] directories = null;

      if(!owner.worker.isAlive() && owner.worker.getValue() != null)
      {
         directories = (String[])owner.worker.getValue();
      }
      else
      {
         if(owner.worker != null)
         {
            owner.worker.interrupt(false, 0L);
         }
      }

      return directories;
   }

   private String[] completeOptions(String command, String option)
   {
      final CommandsProcessor cp = CommandsProcessor.sharedInstance();
      // Only tokens of the space-separated result that start with "-" are kept, each with a
      // trailing space, sorted; null when none remain.
      if (cp.execDontEchoTclCommand("rdi::match_options {" + command + "} {" + option + "}") == 0)
      {
         final String foundOptions = cp.getResult();
         if (foundOptions != null && foundOptions.length() > 0)
         {
            String[] tmpOptions = foundOptions.split(" ");
            List<String> cleanOpt = new ArrayList<String>();
            for (final String opt : tmpOptions)
            {
               if (opt.charAt(0) != '-')
                  continue;
               cleanOpt.add(opt + " ");
            }
            if (cleanOpt.size() > 0)
            {
               String[] options = new String[cleanOpt.size()];
               for (int i = 0; i < cleanOpt.size(); ++i)
                  options[i] = cleanOpt.get(i);
               Arrays.sort(options);
               return options;
            }
         }
      }
      return null;
   }

   /**
    * Extract the command name and the last option from the raw Tcl command
    * @param command The raw Tcl command e.g. create_design ./b1 -temp
    * @return A pair including the command name and the last option without its dash e.g. command_name: "create_design" option: "temp"
    */
   private Pair splitOptionPair(String command)
   {
      // Get the index of the last -
      final int lastDashIndex = command.lastIndexOf('-');
      // A space and at least one command character must precede the dash.
      if (lastDashIndex < 2)
         return null;
      // Hyphens inside words such as "./a-b" are therefore not taken as options.
      if (command.charAt(lastDashIndex - 1) != ' ')
         return null;
      String option = "";
      if(command.length() > lastDashIndex + 1)
         option = command.substring(lastDashIndex + 1);

      // Check that what goes after next (if not last char) option is alpha-numeric. Options are "sort of" alphanumeric
      // and if not we ignore them
      if (option.length() > 1 && !Strings.isAlphaNumeric(option, true))
         return null;

      // E.g. "lsort -in" passes "lsort" and gets "lsort", paired with option "in".
      final String commandName = extractCommandName(command.substring(0, lastDashIndex - 1));
      if(commandName == null || commandName.length() == 0)
         return null;
      return new Pair(commandName, option);
   }

   /**
    * Takes the part after a non-trailing ";", then after the innermost still-open "[", then its
    * first word, so "puts [string length" gives "string". Returns "" when that word fails
    * Strings.isAlphaNumeric.
    */
   private String extractCommandName(String command)
   {
      command = command.trim();
      // If there is a command terminated with ; we know that the text includes a command name
      final int semiColonIndex = command.lastIndexOf(';');
      if (semiColonIndex >= 0 && semiColonIndex < command.length() - 1)
         command = command.substring(semiColonIndex + 1, command.length());
      final Stack<Integer> stack = new Stack<Integer>();
      for (int i = 0; i < command.length(); ++i)
      {
         if (command.charAt(i) == '[')
            stack.push(i);
         else if (command.charAt(i) == ']')
         {
            if (stack.size() > 0)
               stack.pop();
         }
      }

      int cmdPos = -1;
      if (stack.size() > 0)
         cmdPos = stack.pop();
      if (cmdPos >= 0 && cmdPos < command.length() - 1)
         command = command.substring(cmdPos + 1, command.length()).trim();
      final int sIndex = command.indexOf(' ');
      if (sIndex > 0)
         command = command.substring(0, sIndex);
      if (!Strings.isAlphaNumeric(command, true))
         return "";
      return command;
   }

   /**
    * Extract the last word of the given text.
    *
    * @param text
    *           A given text to process.
    * @return The last word in the text.
    */
   private String extractLastToken(String text)
   {
      String lastToken = "";
      // If there is a command terminated with ; we know that the text includes a command name
      final int semiColonIndex = text.lastIndexOf(';');
      if (semiColonIndex >= 0 && semiColonIndex < text.length() - 1)
         text = text.substring(semiColonIndex + 1, text.length());
      lastToken = text;
      final int firstSpaceIndex = text.lastIndexOf('[');
      if (firstSpaceIndex >= 0 && firstSpaceIndex < text.length() - 1)
         lastToken = text.substring(firstSpaceIndex + 1, text.length());
      else if (text.startsWith("help "))
         lastToken = text.substring(5, text.length());
      lastToken = lastToken.trim();
      if (!owner.isAlphaNumeric(lastToken))
         return "";
      return lastToken;
   }

}
