/*
 * Names three selection positions. Their ordinals follow declaration order: Cursor 0,
 * SelectionStart 1, SelectionEnd 2.
 */
package unnamed;

public enum SelectionPart {
    Cursor,
    SelectionStart,
    SelectionEnd
}
