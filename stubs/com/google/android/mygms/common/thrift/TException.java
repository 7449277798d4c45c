// Stand-in for the vendor library's com.google.android.mygms.common.thrift.TException
// (Thrift's exception): an exception that wraps its cause.
package com.google.android.mygms.common.thrift;

public class TException extends Exception {
    public TException(Throwable cause) {
        super(cause);
    }
}
