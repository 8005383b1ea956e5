/*
 * Sets text as the editor's initial surrounding text with offset 0, so it is taken to start at
 * position 0.
 */
package unnamed;

import android.view.inputmethod.EditorInfo;

public abstract class EditorInfoUtils {
   public static void setSurroundingSubText(EditorInfo info, CharSequence text) {
      info.setInitialSurroundingSubText(text, 0);
   }
}
