/*
 * Holds the suspended state of FileLoader2.readFile; when resumed, it stores the result and calls
 * readFile again, passing itself.
 */
package unnamed;

import java.io.FileInputStream;

public final class FileReadContinuation extends ContinuationBase {
   public Object data;
   public FileInputStream stream;
   public Object result;
   public int labelBits;
   public final FileLoader2 owner;

   public FileReadContinuation(FileLoader2 owner, ContinuationBase completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the highest bit of labelBits and keeps the lower bits as they are.
      this.labelBits |= Integer.MIN_VALUE;
      return FileLoader2.readFile(this.owner, this);
   }
}
