/*
 * Lambda body with two modes that owner code uses to set up a file-backed store. Mode 0 gets the
 * value of the owner's lazyStore and returns that connection's data field. Mode 1 builds a new
 * FileStoreConnection from the owner's config: it resolves the file, claims its absolute path in a
 * process-wide set guarded by a shared lock, and throws IllegalStateException if another
 * connection already claimed the same path. The connection receives the config's serializer, a
 * coordinator made for the file and a FileReleaseAction for it.
 */
package unnamed;

import java.io.File;
import java.util.Set;

public final class LazyDataStoreInit extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   public final int switchIndex;
   public final DataStoreOwner owner;

   public LazyDataStoreInit(DataStoreOwner owner, int switchIndex) {
      super(0);
      this.switchIndex = switchIndex;
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      try {
         switch(this.switchIndex) {
         case 0:
            return ((FileStoreConnection)this.owner.lazyStore.getValue()).data;
         default:
            FileStoreConfig config = this.owner.config;
            // Canonicalizing makes different spellings of one path, such as relative forms or
            // links, produce the same key in the active set.
            File file = ((File)config.fileProducer.invoke()).getCanonicalFile();
            // Check and add run under one lock, so two threads opening the same file cannot both
            // find it free.
            synchronized(FileStoreConfig.activeFilesLock) {
               Set activeFiles = FileStoreConfig.activeFiles;
               String path = file.getAbsolutePath();
               boolean alreadyActive;
               if (activeFiles.contains(path)) {
                  alreadyActive = true;
               } else {
                  alreadyActive = false;
               }

               if (alreadyActive) {
                  StringBuilder message = new StringBuilder("There are multiple DataStores active for the same file: ");
                  message.append(path);
                  message.append(". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).");
                  // Fails before any connection is built, leaving the set unchanged for this path.
                  throw new IllegalStateException(message.toString().toString());
               }

               activeFiles.add(path);
            }

            // Runs after the lock is released; the path stays in the set from here on.
            return new FileStoreConnection(file, config.serializer, (FileCoordinator)config.coordinatorFactory.invoke(file), new FileReleaseAction(file, 0));
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions (such as from getCanonicalFile) without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
