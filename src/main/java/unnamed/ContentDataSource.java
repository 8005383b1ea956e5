/*
 * Streams bytes from a URI through ContentResolver asset file descriptors. open() gets the
 * descriptor, wraps it in a FileInputStream, skips to the requested position, works out how many
 * bytes are left and then reports that the transfer is starting. read() pulls bytes from that
 * stream and counts down the remaining bytes. close() releases the stream and the descriptor, and
 * reports the end of the transfer only if open() had succeeded. Calls are expected in the order
 * open, read as many times as needed, then close.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Objects;

public final class ContentDataSource extends BaseDataSource {
   /**
    * Bytes still readable: -1 means the length is unknown, and 0 means read() returns end of
    * input.
    */
   public long bytesRemaining;
   public FileInputStream fileInput;
   public AssetFileDescriptor assetFd;
   /**
    * Set only at the very end of a successful open(), so close() reports transferEnded only for
    * transfers that were reported as starting.
    */
   public boolean opened;
   public final ContentResolver resolver;
   public Uri uri;

   public ContentDataSource(Context context) {
      super(false);
      this.resolver = context.getContentResolver();
   }

   @Override
   public final void close() throws DataSourceException {
      this.uri = null;

      // Nested finally blocks make sure the descriptor is closed, both fields are nulled and
      // opened is cleared, even when closing the stream throws.
      try {
         FileInputStream stream = this.fileInput;
         if (stream != null) {
            stream.close();
         }
      } catch (IOException e) {
         throw new DataSourceException(e, 2000);
      } finally {
         this.fileInput = null;

         try {
            AssetFileDescriptor descriptor = this.assetFd;
            if (descriptor != null) {
               descriptor.close();
            }
         } catch (IOException e) {
            throw new DataSourceException(e, 2000);
         } finally {
            this.assetFd = null;
            if (this.opened) {
               this.opened = false;
               transferEnded();
            }
         }
      }
   }

   @Override
   public final Uri getUri() {
      return this.uri;
   }

   @Override
   public final long open(DataSpec dataSpec) throws DataSourceException {
      long length = dataSpec.length;
      long position = dataSpec.position;

      try {
         Uri uri = dataSpec.uri.normalizeScheme();
         this.uri = uri;
         this.closeAssetFd();
         boolean isContent = Objects.equals(uri.getScheme(), "content");
         ContentResolver resolver = this.resolver;
         AssetFileDescriptor descriptor;
         // For content URIs, a typed descriptor of any MIME type is requested, with the extra
         // asking for the original media format; other schemes are opened read-only.
         if (isContent) {
            Bundle extras = new Bundle();
            extras.putBoolean("android.provider.extra.ACCEPT_ORIGINAL_MEDIA_FORMAT", true);
            descriptor = resolver.openTypedAssetFileDescriptor(uri, "*/*", extras);
         } else {
            descriptor = resolver.openAssetFileDescriptor(uri, "r");
         }

         this.assetFd = descriptor;
         if (descriptor == null) {
            IOException cause = new IOException("Could not open file descriptor for: " + uri);
            throw new DataSourceException(cause, 2000);
         }

         long descriptorLength = descriptor.getLength();
         FileDescriptor fileDescriptor = descriptor.getFileDescriptor();
         FileInputStream stream = new FileInputStream(fileDescriptor);
         this.fileInput = stream;
         // A start position past a known length fails with code 2008 before any bytes are skipped.
         if (descriptorLength != -1L && position > descriptorLength) {
            throw new DataSourceException((IOException)null, 2008);
         }

         // The stream starts at the beginning of the file, so skip past the descriptor's offset as well.
         long startOffset = descriptor.getStartOffset();
         // For example, with a start offset of 100 and position 50 the stream skips 150, and
         // skipped becomes 50; a short skip means the position is unreachable, so it fails with
         // code 2008.
         long skipped = stream.skip(startOffset + position) - startOffset;
         if (skipped != position) {
            throw new DataSourceException((IOException)null, 2008);
         }

         // When the descriptor's length is unknown, the file channel's size minus its current
         // position is used instead; a size of 0 is treated as unknown (-1), not as empty.
         if (descriptorLength == -1L) {
            FileChannel channel = stream.getChannel();
            long size = channel.size();
            if (size == 0L) {
               this.bytesRemaining = -1L;
            } else {
               this.bytesRemaining = size - channel.position();
               if (this.bytesRemaining < 0L) {
                  throw new DataSourceException((IOException)null, 2008);
               }
            }
         } else {
            this.bytesRemaining = descriptorLength - skipped;
            if (this.bytesRemaining < 0L) {
               throw new DataSourceException((IOException)null, 2008);
            }
         }
      } catch (DataSourceException e) {
         throw e;
      } catch (IOException e) {
         int errorCode;
         if (e instanceof FileNotFoundException) {
            errorCode = 2005;
         } else {
            errorCode = 2000;
         }

         throw new DataSourceException(e, errorCode);
      }

      // A requested length caps what is left; for example, 1000 bytes available and a length of
      // 300 give 300, and an unknown remainder simply takes the requested length.
      if (length != -1L) {
         long remaining = this.bytesRemaining;
         if (remaining == -1L) {
            this.bytesRemaining = length;
         } else {
            this.bytesRemaining = Math.min(remaining, length);
         }
      }

      this.opened = true;
      transferInitializing(dataSpec);
      // The return value is the requested length if one was given, otherwise the computed
      // remainder, which may be -1 for unknown.
      if (length != -1L) {
         return length;
      } else {
         return this.bytesRemaining;
      }
   }

   @Override
   public final int read(byte[] buffer, int offset, int readLength) throws DataSourceException {
      // A zero-length request returns 0 without touching the stream, so it is never mistaken for
      // end of input.
      if (readLength == 0) {
         return 0;
      }

      long remaining = this.bytesRemaining;
      if (remaining != 0L) {
         int bytesRead;
         try {
            // Taking the minimum with readLength keeps the cast value within int range, and an
            // unknown remainder reads the full request.
            int toRead = remaining != -1L ? (int)Math.min(remaining, readLength) : readLength;
            FileInputStream stream = this.fileInput;
            String name = Constants.NAME;
            bytesRead = stream.read(buffer, offset, toRead);
         } catch (IOException e) {
            throw new DataSourceException(e, 2000);
         }

         // Stream end returns -1 and leaves the counters untouched.
         if (bytesRead != -1) {
            long left = this.bytesRemaining;
            if (left != -1L) {
               this.bytesRemaining = left - bytesRead;
            }

            this.bytesTransferred(bytesRead);
            return bytesRead;
         }
      }

      return -1;
   }
}
