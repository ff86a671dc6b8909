/*
 * Carries the error fields, id and ref of a SOAP payload and maps them both ways for the ksoap2
 * serializer. The SoapObject constructor copies each known named property into its field. Any
 * property that is absent, null or of an unexpected type leaves that field at its Java default.
 * getPropertyCount, getProperty and getPropertyInfo then expose the same eight fields under one
 * shared index order, 0 to 7, which the library walks by index when writing the object out.
 */
package com.FensaLio.WebServices.ServiceLiveGamesTest;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class Base implements KvmSerializable {
    
    public String errorDescription;
    
    public int errorId;
    
    /**
     * Read independently of errorId: the constructor sets this flag only from an ErrorIdSpecified
     * property, never because ErrorId itself was present.
     */
    public boolean errorIdSpecified;
    
    public String errorValue;
    
    public boolean hasError;
    
    public boolean hasErrorSpecified;
    
    public String id;
    
    public String ref;
    
    public Base()
    {
    }
    
    /**
     * Each property goes through the same two-way test. A SoapPrimitive is parsed from its text,
     * and an already typed value is cast directly. Properties are handled one after another, so a
     * parse failure partway leaves the earlier fields set.
     */
    public Base(SoapObject soapObject)
    {
        // With no object every field keeps its default: null strings, 0 for errorId and false for
        // the flags.
        if (soapObject == null)
            return;
        if (soapObject.hasProperty("ErrorDescription"))
        {
            Object obj = soapObject.getProperty("ErrorDescription");
            // This is an exact class check, not instanceof. A subclass of SoapPrimitive falls to
            // the second branch, and since it is not a String the field stays unset.
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive primitive =(SoapPrimitive) obj;
                errorDescription = primitive.toString();
            }
            else if (obj!= null && obj instanceof String){
                errorDescription = (String)obj;
            }
        }
        if (soapObject.hasProperty("ErrorId"))
        {
            Object obj = soapObject.getProperty("ErrorId");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive primitive =(SoapPrimitive) obj;
                // Integer.parseInt throws NumberFormatException for text such as "" or "12a", and
                // the exception leaves the constructor.
                errorId = Integer.parseInt(primitive.toString());
            }
            else if (obj!= null && obj instanceof Number){
                errorId = ((Number)obj).intValue();
            }
        }
        if (soapObject.hasProperty("ErrorIdSpecified"))
        {
            Object obj = soapObject.getProperty("ErrorIdSpecified");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive primitive =(SoapPrimitive) obj;
                // Boolean.parseBoolean yields true only for "true" in any letter case, so "1" or
                // "yes" gives false.
                errorIdSpecified = Boolean.parseBoolean(primitive.toString());
            }
            else if (obj!= null && obj instanceof Boolean){
                errorIdSpecified = (Boolean)obj;
            }
        }
        if (soapObject.hasProperty("ErrorValue"))
        {
            Object obj = soapObject.getProperty("ErrorValue");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive primitive =(SoapPrimitive) obj;
                errorValue = primitive.toString();
            }
            else if (obj!= null && obj instanceof String){
                errorValue = (String)obj;
            }
        }
        if (soapObject.hasProperty("HasError"))
        {
            Object obj = soapObject.getProperty("HasError");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive primitive =(SoapPrimitive) obj;
                hasError = Boolean.parseBoolean(primitive.toString());
            }
            else if (obj!= null && obj instanceof Boolean){
                hasError = (Boolean)obj;
            }
        }
        if (soapObject.hasProperty("HasErrorSpecified"))
        {
            Object obj = soapObject.getProperty("HasErrorSpecified");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive primitive =(SoapPrimitive) obj;
                hasErrorSpecified = Boolean.parseBoolean(primitive.toString());
            }
            else if (obj!= null && obj instanceof Boolean){
                hasErrorSpecified = (Boolean)obj;
            }
        }
        if (soapObject.hasProperty("Id"))
        {
            Object obj = soapObject.getProperty("Id");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive primitive =(SoapPrimitive) obj;
                id = primitive.toString();
            }
            else if (obj!= null && obj instanceof String){
                id = (String)obj;
            }
        }
        if (soapObject.hasProperty("Ref"))
        {
            Object obj = soapObject.getProperty("Ref");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive primitive =(SoapPrimitive) obj;
                ref = primitive.toString();
            }
            else if (obj!= null && obj instanceof String){
                ref = (String)obj;
            }
        }
    }
    
    /**
     * The indices here must match getPropertyInfo one for one. The int and boolean fields are
     * returned autoboxed, and any index outside 0 to 7 returns null.
     */
    @Override
    public Object getProperty(int propertyIndex) {
        if(propertyIndex==0)
        {
            return errorDescription;
        }
        if(propertyIndex==1)
        {
            return errorId;
        }
        if(propertyIndex==2)
        {
            return errorIdSpecified;
        }
        if(propertyIndex==3)
        {
            return errorValue;
        }
        if(propertyIndex==4)
        {
            return hasError;
        }
        if(propertyIndex==5)
        {
            return hasErrorSpecified;
        }
        if(propertyIndex==6)
        {
            return id;
        }
        if(propertyIndex==7)
        {
            return ref;
        }
        return null;
    }
    
    @Override
    public int getPropertyCount() {
        // Must equal the number of indices handled in getProperty and getPropertyInfo. Adding a
        // field means changing all three methods together.
        return 8;
    }
    
    @Override
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
        // The type and name set for each index tell the serializer how to write the value that
        // getProperty returns at that index. An index outside 0 to 7 leaves info exactly as passed
        // in, and the Hashtable argument is not read.
        if(propertyIndex==0)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "ErrorDescription";
        }
        if(propertyIndex==1)
        {
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "ErrorId";
        }
        if(propertyIndex==2)
        {
            info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "ErrorIdSpecified";
        }
        if(propertyIndex==3)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "ErrorValue";
        }
        if(propertyIndex==4)
        {
            info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "HasError";
        }
        if(propertyIndex==5)
        {
            info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "HasErrorSpecified";
        }
        if(propertyIndex==6)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "Id";
        }
        if(propertyIndex==7)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "Ref";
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
