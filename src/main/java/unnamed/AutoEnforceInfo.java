package unnamed;

import com.google.android.mygms.common.thrift.TException;

import org.json.JSONObject;

public class AutoEnforceInfo
    implements SerializableData
{

    private static final StructDescriptor structDesc = new StructDescriptor("");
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

    public AutoEnforceInfo()
    {
        setFields = new boolean[4];
        userAutoEnforceEnable = 1;
        autoEnforce = 1;
        firstEnforceOnTime = 0xa4cb800L;
        enforceOnTime = 0x19bfcc00L;
    }

    public AutoEnforceInfo(AutoEnforceInfo other)
    {
        setFields = new boolean[4];
        System.arraycopy(other.setFields, 0, setFields, 0, other.setFields.length);
        userAutoEnforceEnable = other.userAutoEnforceEnable;
        autoEnforce = other.autoEnforce;
        firstEnforceOnTime = other.firstEnforceOnTime;
        enforceOnTime = other.enforceOnTime;
    }

    public void setUserAutoEnforceEnable(boolean flag)
    {
        setFields[0] = flag;
    }

    public int getAutoEnforce()
    {
        return autoEnforce;
    }

    public void setAutoEnforce(boolean flag)
    {
        setFields[1] = flag;
    }

    public long getFirstEnforceOnTime()
    {
        return firstEnforceOnTime;
    }

    public void setFirstEnforceOnTime(boolean flag)
    {
        setFields[2] = flag;
    }

    public long getEnforceOnTime()
    {
        return enforceOnTime;
    }

    public void setEnforceOnTime(boolean flag)
    {
        setFields[3] = flag;
    }

    @Override
    public boolean equals(Object obj)
    {
        boolean flag;
        if (obj == null)
            flag = false;
        else
        if (obj instanceof AutoEnforceInfo)
            flag = sameAs((AutoEnforceInfo)obj);
        else
            flag = false;
        return flag;
    }

    public boolean sameAs(AutoEnforceInfo other)
    {
        boolean flag;
        if (other == null)
            flag = false;
        else
        if (userAutoEnforceEnable != other.userAutoEnforceEnable)
            flag = false;
        else
        if (autoEnforce != other.autoEnforce)
            flag = false;
        else
        if (firstEnforceOnTime != other.firstEnforceOnTime)
            flag = false;
        else
        if (enforceOnTime != other.enforceOnTime)
            flag = false;
        else
            flag = true;
        return flag;
    }

    @Override
    public int hashCode()
    {
        return 0;
    }

    @Override
    public void read(Protocol protocol)
        throws TException
    {
        protocol.readStructBegin();
        while (true)
        {
            FieldDescriptor fielddescriptor = protocol.readFieldBegin();
            if (fielddescriptor.type == 0)
            {
                protocol.readStructEnd();
                validate();
                return;
            }
            switch (fielddescriptor.id)
            {
            case 1:
                if (fielddescriptor.type == 8)
                {
                    userAutoEnforceEnable = protocol.readI32();
                    setUserAutoEnforceEnable(true);
                    break;
                }
                ProtocolUtil.skip(protocol, fielddescriptor.type);
                break;
            case 2:
                if (fielddescriptor.type == 8)
                {
                    autoEnforce = protocol.readI32();
                    setAutoEnforce(true);
                    break;
                }
                ProtocolUtil.skip(protocol, fielddescriptor.type);
                break;
            case 3:
                if (fielddescriptor.type == 10)
                {
                    firstEnforceOnTime = protocol.readI64();
                    setFirstEnforceOnTime(true);
                    break;
                }
                ProtocolUtil.skip(protocol, fielddescriptor.type);
                break;
            case 4:
                if (fielddescriptor.type == 10)
                {
                    enforceOnTime = protocol.readI64();
                    setEnforceOnTime(true);
                    break;
                }
                ProtocolUtil.skip(protocol, fielddescriptor.type);
                break;
            default:
                ProtocolUtil.skip(protocol, fielddescriptor.type);
                break;
            }
            protocol.readFieldEnd();
        }
    }

    @Override
    public void write(Protocol protocol)
        throws TException
    {
        validate();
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

    public void readFromJson(JSONObject jsonobject)
        throws TException
    {
        validate();
        try
        {
            if (jsonobject.has(userAutoEnforceEnableDesc.getName()))
            {
                userAutoEnforceEnable = jsonobject.optInt(userAutoEnforceEnableDesc.getName());
                setUserAutoEnforceEnable(true);
            }
            if (jsonobject.has(autoEnforceDesc.getName()))
            {
                autoEnforce = jsonobject.optInt(autoEnforceDesc.getName());
                setAutoEnforce(true);
            }
            if (jsonobject.has(firstEnforceOnTimeDesc.getName()))
            {
                firstEnforceOnTime = jsonobject.optLong(firstEnforceOnTimeDesc.getName());
                setFirstEnforceOnTime(true);
            }
            if (jsonobject.has(enforceOnTimeDesc.getName()))
            {
                enforceOnTime = jsonobject.optLong(enforceOnTimeDesc.getName());
                setEnforceOnTime(true);
            }
        }
        catch (Exception exception)
        {
            throw new TException(exception);
        }
    }

    public void validate()
        throws TException
    {
    }

    @Override
    public void writeToJson(JSONObject jsonobject)
        throws TException
    {
        validate();
        try
        {
            jsonobject.put(userAutoEnforceEnableDesc.getName(), userAutoEnforceEnable);
            jsonobject.put(autoEnforceDesc.getName(), autoEnforce);
            jsonobject.put(firstEnforceOnTimeDesc.getName(), firstEnforceOnTime);
            jsonobject.put(enforceOnTimeDesc.getName(), enforceOnTime);
        }
        catch (Exception exception)
        {
            throw new TException(exception);
        }
    }
}
