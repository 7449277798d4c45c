package unnamed;

import com.google.android.mygms.common.thrift.TException;

/** Reads and writes a struct field by field. */
public interface Protocol {
    void readStructBegin() throws TException;

    FieldDescriptor readFieldBegin() throws TException;

    void readFieldEnd() throws TException;

    void readStructEnd() throws TException;

    int readI32() throws TException;

    long readI64() throws TException;

    void writeStructBegin(StructDescriptor struct) throws TException;

    void writeFieldBegin(FieldDescriptor field) throws TException;

    void writeI32(int value) throws TException;

    void writeI64(long value) throws TException;

    void writeFieldEnd() throws TException;

    void writeFieldStop() throws TException;

    void writeStructEnd() throws TException;
}
