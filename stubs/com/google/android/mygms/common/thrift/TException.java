// Stand-in for the vendor library's com.google.android.mygms.common.thrift.TException
// (Thrift's exception): an exception with a message or a cause.
package com.google.android.mygms.common.thrift;

public class TException extends Exception {
    public TException(String message) {
        super(message);
    }

    public TException(Throwable cause) {
        super(cause);
    }
}
