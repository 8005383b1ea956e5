/*
 * Converts model data into a fetchable form according to the kind. Kind 0 wraps a byte array, kind
 * 1 turns a Uri into a File and kind 2 reads a field of dj1. Kind 3 turns a resource id into an
 * android.resource Uri, kind 4 turns a named resource Uri into a numeric one, and any other kind
 * parses a String into a Uri. A null return means the input is not handled. Any exception, checked
 * or not, escapes through sneakyThrow.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.List;

public final class MultiTypeMapper {
   public final int kind;

   public MultiTypeMapper(int kind) {
      this.kind = kind;
   }

   public final Object map(Object data, fm2 options) {
      try {
         switch (this.kind) {
            case 0:
               // ByteBuffer.wrap shares the array rather than copying it, so later changes to the
               // array show in the buffer.
               return ByteBuffer.wrap((byte[])data);
            case 1:
               Uri fileUri = (Uri)data;
               if (!h.c(fileUri)) {
                  String scheme = fileUri.getScheme();
                  if (scheme == null || scheme.equals("file")) {
                     String path = fileUri.getPath();
                     if (path == null) {
                        path = "";
                     }

                     // The path must be non-empty and start with '/', and r40.K0 of the path
                     // segments must not be null.
                     if (path.length() > 0 && wo1.x(path.charAt(0), '/', false) && (String)r40.K0(fileUri.getPathSegments()) != null) {
                        if (wo1.m(fileUri.getScheme(), "file")) {
                           String filePath = fileUri.getPath();
                           if (filePath != null) {
                              return new File(filePath);
                           }

                           return null;
                        }

                        // With no scheme the whole Uri string already is the path.
                        return new File(fileUri.toString());
                     }
                  }
               }

               return null;
            case 2:
               return ((dj1)data).i;
            case 3:
               int resId = ((Number)data).intValue();
               Context context = options.a;

               try {
                  // A resource id that does not resolve to an entry name yields null, whether it
                  // throws NotFoundException or returns null. An invalid id is never turned into a
                  // Uri.
                  if (context.getResources().getResourceEntryName(resId) == null) {
                     return null;
                  }
               } catch (Resources.NotFoundException e) {
                  return null;
               }

               return Uri.parse("android.resource://" + context.getPackageName() + "/" + resId);
            case 4:
               Uri resourceUri = (Uri)data;
               if (wo1.m(resourceUri.getScheme(), "android.resource")) {
                  String authority = resourceUri.getAuthority();
                  if (authority == null || tu3.R(authority) || resourceUri.getPathSegments().size() != 2) {
                     return null;
                  }

                  String packageName = resourceUri.getAuthority();
                  if (packageName == null) {
                     packageName = "";
                  }

                  // Throws PackageManager.NameNotFoundException for an unknown package. This
                  // checked exception reaches the caller through the catch below.
                  Resources resources = options.a.getPackageManager().getResourcesForApplication(packageName);
                  List<String> segments = resourceUri.getPathSegments();
                  String type = segments.get(0);
                  int identifier = resources.getIdentifier(segments.get(1), type, packageName);
                  // getIdentifier returns 0 when no such resource exists, so only a real id is
                  // turned into a Uri.
                  if (identifier != 0) {
                     return Uri.parse("android.resource://" + packageName + "/" + identifier);
                  }

                  af1.j(resourceUri, "Invalid android.resource URI: ");
               }

               return null;
            default:
               return Uri.parse((String)data);
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions such as a missing package without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
