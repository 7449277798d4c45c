/*
 * Holds four auto-enforce settings: two 32-bit values and two 64-bit values. It moves them to and
 * from a Thrift-style Protocol stream and a JSONObject. read fills fields by numeric id until it
 * meets a stop field, and marks each field it reads in setFields. write and writeToJson emit all
 * four values whatever those marks say, while readFromJson overwrites only the keys present.
 * validate runs at the start of write, readFromJson and writeToJson, and at the end of read.
 */
package unnamed;

import com.google.android.mygms.common.thrift.TException;

import org.json.JSONObject;

public class AutoEnforceInfo
    implements SerializableData
{

    private static final StructDescriptor structDesc = new StructDescriptor("");
    /**
     * Each descriptor carries three things: the name used as the JSON key, the wire type, and the
     * id that read switches on. The wire type is 8 for the int fields and 10 for the long ones,
     * matching readI32/readI64 in read.
     */
    private static final FieldDescriptor userAutoEnforceEnableDesc = new FieldDescriptor("userAutoEnforceEnable", (byte)8, (short)1);
    private static final FieldDescriptor autoEnforceDesc = new FieldDescriptor("autoEnforce", (byte)8, (short)2);
    private static final FieldDescriptor firstEnforceOnTimeDesc = new FieldDescriptor("firstEnforceOnTime", (byte)10, (short)3);
    private static final FieldDescriptor enforceOnTimeDesc = new FieldDescriptor("enforceOnTime", (byte)10, (short)4);
    // marks which of the four fields have been set
    private boolean setFields[];
    private int userAutoEnforceEnable;
    private int autoEnforce;
    private long firstEnforceOnTime;
    private long enforceOnTime;

    /**
     * These defaults survive for any field that a later read or readFromJson leaves untouched. No
     * set flag is raised here, so all four fields start unset.
     */
    public AutoEnforceInfo()
    {
        setFields = new boolean[4];
        userAutoEnforceEnable = 1;
        autoEnforce = 1;
        firstEnforceOnTime = 0xa4cb800L;
        enforceOnTime = 0x19bfcc00L;
    }

    /**
     * Copies both values and set flags. arraycopy takes its length from other.setFields, which is
     * four for any instance built by these constructors.
     */
    public AutoEnforceInfo(AutoEnforceInfo other)
    {
        setFields = new boolean[4];
        System.arraycopy(other.setFields, 0, setFields, 0, other.setFields.length);
        userAutoEnforceEnable = other.userAutoEnforceEnable;
        autoEnforce = other.autoEnforce;
        firstEnforceOnTime = other.firstEnforceOnTime;
        enforceOnTime = other.enforceOnTime;
    }

    public void setUserAutoEnforceEnableIsSet(boolean isSet)
    {
        // Index 0 tracks userAutoEnforceEnable; indices 1 to 3 follow in id order for autoEnforce,
        // firstEnforceOnTime and enforceOnTime.
        setFields[0] = isSet;
    }

    public int getAutoEnforce()
    {
        return autoEnforce;
    }

    public void setAutoEnforceIsSet(boolean isSet)
    {
        setFields[1] = isSet;
    }

    public long getFirstEnforceOnTime()
    {
        return firstEnforceOnTime;
    }

    public void setFirstEnforceOnTimeIsSet(boolean isSet)
    {
        setFields[2] = isSet;
    }

    public long getEnforceOnTime()
    {
        return enforceOnTime;
    }

    public void setEnforceOnTimeIsSet(boolean isSet)
    {
        setFields[3] = isSet;
    }

    @Override
    public boolean equals(Object obj)
    {
        return obj instanceof AutoEnforceInfo && sameAs((AutoEnforceInfo)obj);
    }

    public boolean sameAs(AutoEnforceInfo other)
    {
        // A null argument gives false. Set flags are not compared, so an instance that read the
        // default values off the wire equals a freshly built one.
        return other != null
            && userAutoEnforceEnable == other.userAutoEnforceEnable
            && autoEnforce == other.autoEnforce
            && firstEnforceOnTime == other.firstEnforceOnTime
            && enforceOnTime == other.enforceOnTime;
    }

    @Override
    public int hashCode()
    {
        // A constant keeps hashCode consistent with equals, since any two equal objects get the
        // same value.
        return 0;
    }

    @Override
    public void read(Protocol protocol)
        throws TException
    {
        protocol.readStructBegin();
        while (true)
        {
            FieldDescriptor field = protocol.readFieldBegin();
            // Type 0 is the stop field that write emits through writeFieldStop, and it ends the
            // struct.
            if (field.type == 0)
            {
                protocol.readStructEnd();
                validate();
                return;
            }
            // An unknown id, or a known id with an unexpected wire type, is skipped, so the field
            // keeps its earlier value and flag. For example, id 3 arriving as type 8 leaves
            // firstEnforceOnTime at its default.
            switch (field.id)
            {
            case 1:
                if (field.type == 8)
                {
                    userAutoEnforceEnable = protocol.readI32();
                    setUserAutoEnforceEnableIsSet(true);
                    break;
                }
                ProtocolUtil.skip(protocol, field.type);
                break;
            case 2:
                if (field.type == 8)
                {
                    autoEnforce = protocol.readI32();
                    setAutoEnforceIsSet(true);
                    break;
                }
                ProtocolUtil.skip(protocol, field.type);
                break;
            case 3:
                if (field.type == 10)
                {
                    firstEnforceOnTime = protocol.readI64();
                    setFirstEnforceOnTimeIsSet(true);
                    break;
                }
                ProtocolUtil.skip(protocol, field.type);
                break;
            case 4:
                if (field.type == 10)
                {
                    enforceOnTime = protocol.readI64();
                    setEnforceOnTimeIsSet(true);
                    break;
                }
                ProtocolUtil.skip(protocol, field.type);
                break;
            default:
                ProtocolUtil.skip(protocol, field.type);
                break;
            }
            // Every field, read or skipped, is closed before the next readFieldBegin.
            protocol.readFieldEnd();
        }
    }

    @Override
    public void write(Protocol protocol)
        throws TException
    {
        validate();
        // Fields go out in id order 1 to 4, then the stop field that read's loop waits for.
        protocol.writeStructBegin(structDesc);
        protocol.writeFieldBegin(userAutoEnforceEnableDesc);
        protocol.writeI32(userAutoEnforceEnable);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(autoEnforceDesc);
        protocol.writeI32(autoEnforce);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(firstEnforceOnTimeDesc);
        protocol.writeI64(firstEnforceOnTime);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(enforceOnTimeDesc);
        protocol.writeI64(enforceOnTime);
        protocol.writeFieldEnd();
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    public void readFromJson(JSONObject json)
        throws TException
    {
        validate();
        try
        {
            // A key that is present overwrites its field and raises its flag, and an absent key
            // leaves the old value. optInt/optLong return 0 for a value that cannot be read as a
            // number, and the flag is still set.
            if (json.has(userAutoEnforceEnableDesc.getName()))
            {
                userAutoEnforceEnable = json.optInt(userAutoEnforceEnableDesc.getName());
                setUserAutoEnforceEnableIsSet(true);
            }
            if (json.has(autoEnforceDesc.getName()))
            {
                autoEnforce = json.optInt(autoEnforceDesc.getName());
                setAutoEnforceIsSet(true);
            }
            if (json.has(firstEnforceOnTimeDesc.getName()))
            {
                firstEnforceOnTime = json.optLong(firstEnforceOnTimeDesc.getName());
                setFirstEnforceOnTimeIsSet(true);
            }
            if (json.has(enforceOnTimeDesc.getName()))
            {
                enforceOnTime = json.optLong(enforceOnTimeDesc.getName());
                setEnforceOnTimeIsSet(true);
            }
        }
        catch (Exception exception)
        {
            // Any JSON failure surfaces as TException, the same type the stream methods throw.
            throw new TException(exception);
        }
    }

    public void validate()
        throws TException
    {
    }

    @Override
    public void writeToJson(JSONObject json)
        throws TException
    {
        validate();
        try
        {
            // Keys are the descriptor names, so this output can be fed back to readFromJson. All
            // four values are written even if never set.
            json.put(userAutoEnforceEnableDesc.getName(), userAutoEnforceEnable);
            json.put(autoEnforceDesc.getName(), autoEnforce);
            json.put(firstEnforceOnTimeDesc.getName(), firstEnforceOnTime);
            json.put(enforceOnTimeDesc.getName(), enforceOnTime);
        }
        catch (Exception exception)
        {
            throw new TException(exception);
        }
    }
}
