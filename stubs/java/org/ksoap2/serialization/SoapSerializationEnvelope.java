// Stand-in for ksoap2's SoapSerializationEnvelope: a SOAP envelope of the given version; the
// subclass writes its XML.
package org.ksoap2.serialization;

public class SoapSerializationEnvelope {
    public final int version;

    public SoapSerializationEnvelope(int version) {
        this.version = version;
    }
}
