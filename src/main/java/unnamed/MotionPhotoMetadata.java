/*
 * Immutable value object of five longs that are compared and hashed together. It adds nothing to a
 * media metadata builder and carries no wrapped format or bytes.
 */
package unnamed;

/** Metadata of a motion photo. */
public final class MotionPhotoMetadata implements MetadataEntry {

  public final long photoStartPosition;
  public final long photoSize;
  public final long photoPresentationTimestampUs;
  public final long videoStartPosition;
  public final long videoSize;

  public MotionPhotoMetadata(
      long photoStartPosition,
      long photoSize,
      long photoPresentationTimestampUs,
      long videoStartPosition,
      long videoSize) {
    this.photoStartPosition = photoStartPosition;
    this.photoSize = photoSize;
    this.photoPresentationTimestampUs = photoPresentationTimestampUs;
    this.videoStartPosition = videoStartPosition;
    this.videoSize = videoSize;
  }

  /**
   * Leaves the builder untouched, so none of these fields reach the media metadata.
   */
  @Override
  public void populateMediaMetadata(MediaMetadataBuilder builder) {
    // Do nothing.
  }

  @Override
  public Format getWrappedMetadataFormat() {
    // Null tells callers there is no wrapped format, so they have to handle a null result.
    return null;
  }

  @Override
  public byte[] getWrappedMetadataBytes() {
    return null;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // The exact-class check rejects null and any other type before the cast.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    MotionPhotoMetadata that = (MotionPhotoMetadata) o;
    return photoStartPosition == that.photoStartPosition
        && photoSize == that.photoSize
        && photoPresentationTimestampUs == that.photoPresentationTimestampUs
        && videoStartPosition == that.videoStartPosition
        && videoSize == that.videoSize;
  }

  @Override
  public int hashCode() {
    // Seed 17 and multiplier 31 fold the five LazyUtils.hashLong results in field order, so the
    // position of each value shapes the hash.
    int result = 17;
    result = 31 * result + LazyUtils.hashLong(photoStartPosition);
    result = 31 * result + LazyUtils.hashLong(photoSize);
    result = 31 * result + LazyUtils.hashLong(photoPresentationTimestampUs);
    result = 31 * result + LazyUtils.hashLong(videoStartPosition);
    result = 31 * result + LazyUtils.hashLong(videoSize);
    return result;
  }

  @Override
  public String toString() {
    // Names all five fields in declaration order, without enclosing brackets.
    return "Motion photo metadata: photoStartPosition="
        + photoStartPosition
        + ", photoSize="
        + photoSize
        + ", photoPresentationTimestampUs="
        + photoPresentationTimestampUs
        + ", videoStartPosition="
        + videoStartPosition
        + ", videoSize="
        + videoSize;
  }

}
