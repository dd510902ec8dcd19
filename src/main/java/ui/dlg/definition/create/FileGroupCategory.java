/*
 * Two categories that split file group types between the Standard and Advanced folders of the file
 * group tree.
 */
package ui.dlg.definition.create;

enum FileGroupCategory
{
  STANDARD, ADVANCED;
}
