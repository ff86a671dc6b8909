/*
 * Builds a fixed SOAP envelope for an UndoBlackJackBet call from five values set through the
 * setters, and writes that text directly instead of letting the base class serialize an object.
 * Callers set the values before the envelope is written. Any value left unset is written as 0 or
 * false, or as the literal text "null" for the strings, because string concatenation prints a null
 * reference that way.
 */
package com.FensaLio.WebServices.ServiceLiveGamesTest;

import java.io.BufferedWriter;
import java.io.IOException;
import java.lang.reflect.Field;

import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlSerializer;

public class UndoBlackJackEnvelope extends SoapSerializationEnvelope {
    private int tableId;
    private int playerId;
    private String bets;
    private boolean isClear;
    private String token;

    public UndoBlackJackEnvelope(int soapVersion)
    {
        super(soapVersion);
    }

    public void write(XmlSerializer writer) throws IOException {

        // The five values go into the markup verbatim. The three Specified flags are always sent
        // as true, so the service always sees tableId, playerId and isClear as supplied.
        String str = "<v:Envelope xmlns:v=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:c=\"http://schemas.xmlsoap.org/soap/encoding/\"><v:Header /><v:Body><UndoBlackJackBet xmlns=\"http://tempuri.org/\"><tableId>" +
                tableId + "</tableId><tableIdSpecified>true</tableIdSpecified><playerId>" +
                playerId + "</playerId><playerIdSpecified>true</playerIdSpecified><bets>" +
                bets + "</bets><isClear>" +
                Boolean.toString(isClear) +  "</isClear><isClearSpecified>true</isClearSpecified><token>" +
                token + "</token></UndoBlackJackBet></v:Body></v:Envelope>";

        // Write the prebuilt envelope straight into the serializer's underlying writer
        try{
            // getDeclaredField searches only the serializer's own concrete class, not its
            // superclasses. If that class has no field named writer, or the field is not a
            // BufferedWriter, the failure is rethrown unchecked. The flush pushes the whole
            // envelope out before write returns.
            Field f = writer.getClass().getDeclaredField("writer");
            f.setAccessible(true);
            BufferedWriter buf = (BufferedWriter)f.get(writer);
            buf.write(str);
            buf.flush();
        }catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    public void setTableId(int tableId) {
        this.tableId = tableId;
    }
    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }
    public void setBets(String bets) {
        this.bets = bets;
    }
    public void setIsClear(boolean isClear) {
        this.isClear = isClear;
    }
    public void setToken(String token) {
        this.token = token;
    }
}
