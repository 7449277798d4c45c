package unnamed;

import com.google.android.mygms.common.thrift.TException;

public class ProtocolUtil {
    /** Reads past one value of the given type code (8 = i32, 10 = i64). */
    public static void skip(Protocol protocol, byte type) throws TException {
        if (type == 8) {
            protocol.readI32();
        } else if (type == 10) {
            protocol.readI64();
        }
    }
}
