/*
 * Writes a capture to an output stream, tracking progress and deciding when to stop. writeChunk
 * appends bytes, counts them, and reports progress through the host's recordingDao at most every
 * two seconds. checkStopReason maps cancellation, a wall-clock deadline, low disk space or a byte
 * cap to a CaptureResult, and returns null to mean keep going. buildRequest makes the HTTP request
 * with the capture's optional User-Agent and Referer headers.
 */
package unnamed;

import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.system.Os;
import android.system.StructStatVfs;
import android.util.Log;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.OutputStream;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import okhttp3.Request;

public final class RecordingWriter {
   public final StreamRecorder host;
   public final CaptureRequest config;
   public final Uri target;
   public final OutputStream output;
   public final long startTimeMs;
   public long bytesWritten;
   /**
    * Starts at 0, so the first chunk reports progress as soon as elapsedRealtime reaches 2000.
    */
   public long lastProgressTimeMs;
   /**
    * Byte count at the last free-space check; it starts at 0, so the first check happens once 16
    * MiB have been written.
    */
   public long lastCheckedBytes;
   /**
    * -1 until the first successful storage check sets the byte cap; after that it stays fixed.
    */
   public long reservedBytes;
   public final ProgressFlow progressFlow;

   public RecordingWriter(StreamRecorder host, CaptureRequest config, Uri target, OutputStream output) {
      config.getClass();
      this.host = host;
      this.config = config;
      this.target = target;
      this.output = output;
      this.startTimeMs = SystemClock.elapsedRealtime();
      this.reservedBytes = -1L;
      ActionDispatchLambda action = new ActionDispatchLambda(host, 21, this);
      this.progressFlow = new ProgressFlow(action);
   }

   public final Request buildRequest(String url) {
      url.getClass();
      Request.Builder builder = new Request.Builder();
      builder.url(url);
      CaptureRequest config = this.config;
      String userAgent = config.userAgent;
      if (userAgent != null) {
         builder.header("User-Agent", userAgent);
      }

      String referer = config.referer;
      if (referer != null) {
         builder.header("Referer", referer);
      }

      return builder.build();
   }

   public final CaptureResult checkStopReason(StopCheck check) {
      check.getClass();
      if (check.isCancelled()) {
         // Cancellation counts as COMPLETED once any byte is written, and as CANCELLED otherwise.
         if (this.bytesWritten > 0L) {
            return CaptureResult.COMPLETED;
         } else {
            return CaptureResult.CANCELLED;
         }
      } else {
         CaptureRequest config = this.config;
         // The deadline is wall-clock time and applies only when deadlineMs is positive.
         if (config.deadlineMs > 0L && System.currentTimeMillis() >= config.deadlineMs) {
            return CaptureResult.COMPLETED;
         } else {
            long written = this.bytesWritten;
            // Free space is re-checked after every 16 MiB written
            if (written - this.lastCheckedBytes >= 16777216L) {
               this.lastCheckedBytes = written;
               OutputStorage storage = this.host.outputStorage;
               Uri target = this.target;
               storage.getClass();
               Object statsResult;
               try {
                  // Stats come from fstatvfs on a read-only descriptor for the target. Any
                  // exception becomes a failure result, a null descriptor yields no stats, and the
                  // descriptor is closed on both paths.
                  ParcelFileDescriptor descriptor = storage.context.getContentResolver().openFileDescriptor(target, "r");
                  if (descriptor == null) {
                     statsResult = null;
                  } else {
                     try {
                        FileDescriptor fileDescriptor = descriptor.getFileDescriptor();
                        fileDescriptor.getClass();
                        StructStatVfs vfs = Os.fstatvfs(fileDescriptor);
                        long blockSize = vfs.f_frsize;
                        statsResult = new StorageStats(vfs.f_bavail * blockSize, vfs.f_blocks * blockSize);
                     } catch (Throwable error) {
                        FlowUtils.closeFinally(descriptor, error);
                        throw error;
                     }

                     descriptor.close();
                  }
               } catch (Throwable error) {
                  statsResult = ResultKt.createFailure(error);
               }

               // Unavailable stats are logged by exception class name and then treated like no
               // stats, so this check cannot stop the recording.
               Throwable failure = Outcome.exceptionOf(statsResult);
               if (failure != null) {
                  StringBuilder message = new StringBuilder("volumeStats unavailable (");
                  message.append(failure.getClass().getSimpleName());
                  message.append(')');
                  Log.w("RecordingStorage", message.toString());
                  statsResult = null;
               }

               StorageStats stats = (StorageStats)statsResult;
               if (stats != null) {
                  long available = stats.availableBytes;
                  // The cap is fixed at the first check as min(max(minReserve, 0), available / 4).
                  // A minReserve of 2 GiB with 4 GiB free gives 1 GiB, and a negative minReserve
                  // gives 0, which stops the recording at that check.
                  if (this.reservedBytes < 0L) {
                     long minReserve = config.minReserve;
                     long quarter = available / 4L;
                     this.reservedBytes = Math.min(minReserve >= 0L ? minReserve : 0L, quarter < 0L ? 0L : quarter);
                  }

                  // Disk counts as low at or below the larger of 1 GiB and a tenth of the volume:
                  // 64 GiB total gives 6.4 GiB, and 8 GiB total gives 1 GiB.
                  long lowThreshold = Math.max(1073741824L, stats.totalBytes / 10L);
                  long currentBytes = this.bytesWritten;
                  long reserved = this.reservedBytes;
                  StopReason reason;
                  if (available <= lowThreshold) {
                     reason = StopReason.DISK_LOW;
                  } else if (currentBytes >= reserved) {
                     reason = StopReason.QUOTA_REACHED;
                  } else {
                     reason = null;
                  }

                  if (reason != null) {
                     return CaptureResult.COMPLETED;
                  }
               }
            }

            return null;
         }
      }
   }

   public final Object writeChunk(byte[] buffer, int length, Continuation continuation) throws IOException {
      // A zero or negative length writes nothing and reports no progress.
      if (length > 0) {
         this.output.write(buffer, 0, length);
         this.bytesWritten += (long)length;
         long now = SystemClock.elapsedRealtime();
         // Progress is sent at most once per 2000 ms of elapsedRealtime, with the running byte
         // total and the time since startTimeMs.
         if (now - this.lastProgressTimeMs >= 2000L) {
            this.lastProgressTimeMs = now;
            Object progressResult = this.host
               .recordingDao
               .updateProgress(this.config.id, this.bytesWritten, now - this.startTimeMs, continuation);
            // When the DAO suspends, its marker is returned so the caller suspends too; a
            // non-suspended result is dropped and ea4.a is returned.
            if (progressResult == cf0.COROUTINE_SUSPENDED) {
               return progressResult;
            }
         }
      }

      return ea4.a;
   }
}
