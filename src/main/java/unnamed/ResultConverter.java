package unnamed;

import java.io.IOException;

import org.json.JSONException;

public interface ResultConverter {

  Future2 convert(Object input) throws IOException, JSONException, ConversionException, RemoteDataException;
}
