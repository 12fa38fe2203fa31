package unnamed;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

public final class UnsafeProvider implements PrivilegedExceptionAction {
  public static final UnsafeProvider DEFAULT_PROVIDER = new UnsafeProvider(3);
  public final int kind;

  public UnsafeProvider(int kind) {
    this.kind = kind;
  }

  // Every kind other than 2 and 3 scans Unsafe's static fields for its singleton instance
  @Override
  public final Object run() throws IllegalAccessException {
    switch (kind) {
      case 3:
        return ReflectiveUnsafeAccessor.obtain();
      case 2:
        return UnsafeAccessor.obtain();
      case 0: {
        Field[] declaredFields = Unsafe.class.getDeclaredFields();
        int length = declaredFields.length;
        for (int i = 0; i < length; i++) {
          Field field = declaredFields[i];
          field.setAccessible(true);
          Object obj = field.get(null);
          if (Unsafe.class.isInstance(obj)) {
            return (Unsafe) Unsafe.class.cast(obj);
          }
        }
        return null;
      }
      case 1: {
        Field[] declaredFields = Unsafe.class.getDeclaredFields();
        int length = declaredFields.length;
        for (int i = 0; i < length; i++) {
          Field field = declaredFields[i];
          field.setAccessible(true);
          Object obj = field.get(null);
          if (Unsafe.class.isInstance(obj)) {
            return (Unsafe) Unsafe.class.cast(obj);
          }
        }
        return null;
      }
      case 4: {
        Field[] declaredFields = Unsafe.class.getDeclaredFields();
        int length = declaredFields.length;
        for (int i = 0; i < length; i++) {
          Field field = declaredFields[i];
          field.setAccessible(true);
          Object obj = field.get(null);
          if (Unsafe.class.isInstance(obj)) {
            return (Unsafe) Unsafe.class.cast(obj);
          }
        }
        return null;
      }
      case 5: {
        Field[] declaredFields = Unsafe.class.getDeclaredFields();
        int length = declaredFields.length;
        for (int i = 0; i < length; i++) {
          Field field = declaredFields[i];
          field.setAccessible(true);
          Object obj = field.get(null);
          if (Unsafe.class.isInstance(obj)) {
            return (Unsafe) Unsafe.class.cast(obj);
          }
        }
        return null;
      }
      default: {
        Field[] fields = Unsafe.class.getDeclaredFields();
        int len = fields.length;
        for (int i = 0; i < len; i++) {
          Field field = fields[i];
          field.setAccessible(true);
          Object obj = field.get(null);
          if (Unsafe.class.isInstance(obj)) {
            return (Unsafe) Unsafe.class.cast(obj);
          }
        }
        return null;
      }
    }
  }
}
