/*
 * Static pass-throughs to Android's TypedArray and Drawable calls, with no state and no error
 * handling, so IOException and XmlPullParserException from XML parsing reach the caller unchanged.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class DrawableHelper {

    /**
     * Returns the configuration-change bit mask that the framework reports the array's values
     * depend on.
     */
    public static int getConfigChanges(TypedArray typedArray) {
        return typedArray.getChangingConfigurations();
    }

    public static Drawable createDrawable(Resources resources, XmlPullParser xmlPullParser, AttributeSet attributeSet, Resources.Theme theme) throws IOException, XmlPullParserException {
        return Drawable.createFromXmlInner(resources, xmlPullParser, attributeSet, theme);
    }

    /**
     * Unlike createDrawable, this fills an existing drawable instead of returning a new one.
     */
    public static void inflateDrawable(Drawable drawable, Resources resources, XmlPullParser xmlPullParser, AttributeSet attributeSet, Resources.Theme theme) throws IOException, XmlPullParserException {
        drawable.inflate(resources, xmlPullParser, attributeSet, theme);
    }
}
