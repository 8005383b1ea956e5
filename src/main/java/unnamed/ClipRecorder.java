/*
 * Recorder holding a playback speed, sink and listener. Its constructor builds a Pipeline from a
 * new PipelineStage and a ClipCallback tagged 5 that points back at this recorder, attaches it
 * through attachPipeline, and only then stores it in pipeline.
 */
package unnamed;

public final class ClipRecorder extends BaseRecorder {
   public Clip clip;
   public float speed;
   public Sink sink;
   public Listener listener;
   public final Pipeline pipeline;

   public ClipRecorder(float speed, Sink sink, Listener listener) {
      this.speed = speed;
      this.sink = sink;
      this.listener = listener;
      ClipCallback callback = new ClipCallback(5, this);
      Pipeline created = new Pipeline(new PipelineStage(), callback);
      this.attachPipeline(created);
      this.pipeline = created;
   }
}
