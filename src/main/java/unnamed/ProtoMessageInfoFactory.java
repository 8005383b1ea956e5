/*
 * Supplies message info for protobuf-lite message classes. Kind 0, the one DEFAULT uses, accepts
 * any MessageLite subclass and takes the info from that class's default instance. Any other kind
 * reports nothing as supported and throws if asked for info.
 */
package unnamed;

public final class ProtoMessageInfoFactory implements MessageInfoFactory {
   public static final ProtoMessageInfoFactory DEFAULT = new ProtoMessageInfoFactory(0);
   public final int kind;

   public ProtoMessageInfoFactory(int kind) {
      this.kind = kind;
   }

   @Override
   public final MessageInfo messageInfoFor(Class messageType) {
      MessageInfo info;
      switch(this.kind) {
      case 0:
         if (MessageLite.class.isAssignableFrom(messageType)) {
            try {
               // Calling newMethod(3) on the default instance yields the info object; any failure
               // inside this block, including a bad cast, is rethrown as a RuntimeException that
               // names the class.
               info = (MessageInfo)MessageLite.getDefaultInstance(messageType.asSubclass(MessageLite.class)).newMethod(3);
            } catch (Exception e) {
               throw new RuntimeException("Unable to get message info for " + messageType.getName(), e);
            }
         } else {
            CoroutineErrors.throwIllegalArgument("Unsupported message type: " + messageType.getName());
            info = null;
         }

         return info;
      default:
         throw new IllegalStateException("This should never be called.");
      }
   }

   @Override
   public final boolean isSupported(Class messageType) {
      boolean supported;
      switch(this.kind) {
      case 0:
         supported = MessageLite.class.isAssignableFrom(messageType);
         break;
      default:
         supported = false;
      }

      return supported;
   }
}
