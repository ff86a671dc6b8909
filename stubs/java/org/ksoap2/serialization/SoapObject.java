// Stand-in for ksoap2's SoapObject: a SOAP element's properties by name.
package org.ksoap2.serialization;

import java.util.LinkedHashMap;
import java.util.Map;

public class SoapObject {
    private final Map<String, Object> properties = new LinkedHashMap<>();

    public SoapObject addProperty(String name, Object value) {
        properties.put(name, value);
        return this;
    }

    public boolean hasProperty(String name) {
        return properties.containsKey(name);
    }

    /**
     * Null when absent here; ksoap2's SoapObject throws a RuntimeException.
     */
    public Object getProperty(String name) {
        return properties.get(name);
    }
}
