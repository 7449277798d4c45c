package unnamed;

import com.google.android.mygms.common.thrift.TException;

import org.json.JSONObject;

public interface SerializableData {
    /** The binary form; the charger configs travel as JSON (ConfigSerializer), so it is optional. */
    default void read(Protocol protocol) throws TException {
        throw new TException(new UnsupportedOperationException("JSON only"));
    }

    default void write(Protocol protocol) throws TException {
        throw new TException(new UnsupportedOperationException("JSON only"));
    }

    void writeToJson(JSONObject json) throws TException;

    void readFromJson(JSONObject json) throws TException;
}
