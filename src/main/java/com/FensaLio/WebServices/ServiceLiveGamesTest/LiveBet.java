/*
 * Holds a bet's amount and id, each paired with its own Specified flag, and maps them to and from
 * ksoap2 SOAP objects. The constructor reads the four named properties out of a SoapObject. It
 * uses the same pattern as the error base type: parse a SoapPrimitive's text or cast an already
 * typed value, and otherwise keep the default. The three serializer methods share one index order,
 * 0 to 3, that the library walks when writing the bet out.
 */
package com.FensaLio.WebServices.ServiceLiveGamesTest;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class LiveBet implements KvmSerializable {

    public double betAmount;

    public boolean betAmountSpecified;

    public int betId;

    public boolean betIdSpecified;

    public LiveBet()
    {
    }

    /**
     * A null object leaves betAmount at 0.0, betId at 0 and both flags false. Each Specified flag
     * is read only from its own property, not set because its partner value was found.
     */
    public LiveBet(SoapObject soapObject)
    {
        if (soapObject == null)
            return;
        if (soapObject.hasProperty("BetAmount"))
        {
            Object obj = soapObject.getProperty("BetAmount");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive primitive =(SoapPrimitive) obj;
                // Double.parseDouble turns text such as "12.50" into 12.5, and throws
                // NumberFormatException for non-numeric text, which leaves the constructor.
                betAmount = Double.parseDouble(primitive.toString());
            }
            else if (obj!= null && obj instanceof Number){
                // Any Number subtype is widened, so an Integer 3 becomes 3.0.
                betAmount = ((Number)obj).doubleValue();
            }
        }
        if (soapObject.hasProperty("BetAmountSpecified"))
        {
            Object obj = soapObject.getProperty("BetAmountSpecified");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive primitive =(SoapPrimitive) obj;
                betAmountSpecified = Boolean.parseBoolean(primitive.toString());
            }
            else if (obj!= null && obj instanceof Boolean){
                betAmountSpecified = (Boolean)obj;
            }
        }
        if (soapObject.hasProperty("BetId"))
        {
            Object obj = soapObject.getProperty("BetId");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive primitive =(SoapPrimitive) obj;
                betId = Integer.parseInt(primitive.toString());
            }
            else if (obj!= null && obj instanceof Number){
                // intValue truncates a non-integer Number, so a Double 4.9 becomes 4.
                betId = ((Number)obj).intValue();
            }
        }
        if (soapObject.hasProperty("BetIdSpecified"))
        {
            Object obj = soapObject.getProperty("BetIdSpecified");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive primitive =(SoapPrimitive) obj;
                betIdSpecified = Boolean.parseBoolean(primitive.toString());
            }
            else if (obj!= null && obj instanceof Boolean){
                betIdSpecified = (Boolean)obj;
            }
        }
    }

    /**
     * The order here must match getPropertyInfo. Primitive fields come back autoboxed, and an
     * index outside 0 to 3 returns null.
     */
    @Override
    public Object getProperty(int propertyIndex) {
        if(propertyIndex==0)
        {
            return betAmount;
        }
        if(propertyIndex==1)
        {
            return betAmountSpecified;
        }
        if(propertyIndex==2)
        {
            return betId;
        }
        if(propertyIndex==3)
        {
            return betIdSpecified;
        }
        return null;
    }

    @Override
    public int getPropertyCount() {
        // Must match the four indices handled in getProperty and getPropertyInfo.
        return 4;
    }

    @Override
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
        if(propertyIndex==0)
        {
            // The amount is typed with Double.class directly, since the other types here come from
            // PropertyInfo constants; the serializer writes the boxed double under the name
            // BetAmount.
            info.type = Double.class;
            info.name = "BetAmount";
        }
        if(propertyIndex==1)
        {
            info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "BetAmountSpecified";
        }
        if(propertyIndex==2)
        {
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "BetId";
        }
        if(propertyIndex==3)
        {
            info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "BetIdSpecified";
        }
    }

    @Override
    public void setProperty(int arg0, Object arg1) {
    }

	@Override
	public String getInnerText() {
		return null;
	}
	
	@Override
	public void setInnerText(String s) {
	}

}
