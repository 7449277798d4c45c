package unnamed;

import com.google.android.mygms.common.thrift.TException;

public class ProtocolUtil {
    /** Reads past a field value of the given type. */
    public static void skip(Protocol protocol, byte type) throws TException {
        if (type == 8) {
            protocol.readI32();
        } else if (type == 10) {
            protocol.readI64();
        } else {
            throw new TException("cannot skip field type " + type);
        }
    }
}
