/*
 * Factory whose behaviour is chosen by kind. For kind 0, a offers ax.C for types whose raw class
 * is assignable to ba3. For the same kind, b picks ax.D or ax.B for va3 depending on an mu3
 * annotation, ax.F for Void, and ax.E for ea4 when ps1.u is set. For other kinds, a defers to the
 * superclass and b wraps the converter for Optional's element type in up1. b returns null for any
 * type it does not match.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Optional;

public final class ResponseAdapterFactory extends pd0 {
   public final int kind;

   public ResponseAdapterFactory(int kind) {
      super();
      this.kind = kind;
   }

   @Override
   public qd0 a(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, qy retrofit) throws IllegalAccessException, InvocationTargetException {
      switch (this.kind) {
         case 0:
            Class rawType = ps1.G(type);
            if (ba3.class.isAssignableFrom(rawType)) {
               return ax.C;
            }

            return null;
         default:
            return super.a(type, parameterAnnotations, methodAnnotations, retrofit);
      }
   }

   @Override
   public final qd0 b(Type type, Annotation[] annotations, qy retrofit) throws IllegalAccessException, InvocationTargetException {
      int kind = this.kind;
      qd0 converter = null;
      switch (kind) {
         case 0:
            if (type == va3.class) {
               if (ps1.L(annotations, mu3.class)) {
                  converter = ax.D;
               } else {
                  converter = ax.B;
               }
            } else if (type == Void.class) {
               converter = ax.F;
            } else if (ps1.u && type == ea4.class) {
               converter = ax.E;
            }
            break;
         default:
            if (ps1.G(type) == Optional.class) {
               // type must be a ParameterizedType here; a raw Optional would fail the cast.
               Type argument = ps1.F(0, (ParameterizedType)type);
               up1 optional = new up1(retrofit.z(argument, annotations));
               converter = optional;
            }
      }

      return converter;
   }
}
