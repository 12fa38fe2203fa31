/*
 * Runs shell commands, streams their output, and reads files, and reports the port it uses. The
 * reflection exceptions in the signatures let implementations pass such failures on to callers.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

public interface ShellExecutor {
    int getPort();

    CodeLabel runCommand(String command);

    ProbeSession openStream(String command, ShellOutputListener callback, Runnable onComplete) throws IOException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;

    byte[] readFile(String path) throws IOException, IllegalAccessException, InterruptedException, NoSuchMethodException, InvocationTargetException;
}
