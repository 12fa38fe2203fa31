/*
 * Converts an input object into a ListenableTask and may throw I/O, JSON, conversion or
 * remote-data checked exceptions.
 */
package unnamed;

import java.io.IOException;

import org.json.JSONException;

public interface ResultConverter {

  ListenableTask convert(Object input) throws IOException, JSONException, ConversionException, RemoteDataException;
}
