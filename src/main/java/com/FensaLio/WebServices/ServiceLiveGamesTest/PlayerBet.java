/*
 * Maps a bet record between ksoap2's SOAP object model and plain Java fields. The SoapObject
 * constructor copies 34 named properties into double, int, boolean and String fields, converting
 * text or boxed values. Any property that is missing or of an unrecognised type leaves its field
 * at the Java default. The KvmSerializable methods expose the same fields in the other direction:
 * getPropertyCount gives the count, getPropertyInfo gives the wire name and type for each index,
 * and getProperty returns the value at that index. The three must agree index by index, so adding
 * or moving a field means changing all of them together.
 */
package com.FensaLio.WebServices.ServiceLiveGamesTest;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Every double and int field, and the two date strings, has a companion boolean ending in
 * Specified. Each companion is a separate property that is read and returned on its own, so the
 * code never ties a value to its flag or checks one against the other.
 */
public class PlayerBet implements KvmSerializable {
	
    /**
     * Stays 0.0 when the constructor finds no usable BalanceAfterBet value, so 0.0 alone does not
     * show whether the property was sent.
     */
    public double balanceAfterBet;

    /**
     * Set only from the BalanceAfterBetSpecified property, never from whether BalanceAfterBet
     * itself was present; it stays false unless that property reads as true.
     */
    public boolean balanceAfterBetSpecified;

    public double balanceBeforeBet;

    public boolean balanceBeforeBetSpecified;

    public double betAmount;

    public boolean betAmountSpecified;

    public double betCoin;

    public boolean betCoinSpecified;

    /**
     * Holds the raw text of the BetDate property; this class does no date parsing or format check.
     */
    public String betDate;

    public boolean betDateSpecified;

    /**
     * String fields without a Specified companion, such as this one, stay null when their property
     * is missing or holds something that is neither a SoapPrimitive nor a String.
     */
    public String betId;

    public String betInfo;

    public String currency;

    /**
     * Filled by Integer.parseInt from text, so "12.0" throws NumberFormatException, while a boxed
     * Number 12.9 is cut to 12 by intValue.
     */
    public int gameId;

    public boolean gameIdSpecified;

    public String gameName;

    public String nickName;

    public int playerId;

    public boolean playerIdSpecified;

    public String playerName;

    public double possibleWin;

    public boolean possibleWinSpecified;

    public double profit;

    public boolean profitSpecified;

    public int roundId;

    public boolean roundIdSpecified;

    /**
     * Kept as the raw integer from the Status property; this class gives no meaning to particular
     * values.
     */
    public int status;

    public boolean statusSpecified;

    public double winAmount;

    public boolean winAmountSpecified;

    public double winCoin;

    public boolean winCoinSpecified;

    public String winDate;

    public boolean winDateSpecified;

    /**
     * Reads each property in a fixed order using the same pattern: check presence, skip null, then
     * convert either from SoapPrimitive text or from an already-typed object. A parse failure
     * throws out of the constructor, so no partly filled object reaches the caller.
     */
    public PlayerBet(SoapObject soapObject)
    {
        // Shared holder, reused for each property value as it is fetched.
        Object j;
        // A null source yields the same all-default object as the no-argument constructor.
        if (soapObject==null)
            return;
        // Checking hasProperty first keeps an absent BalanceAfterBet away from getProperty and
        // leaves the field at 0.0.
        if (soapObject.hasProperty("BalanceAfterBet"))
        {
			j=soapObject.getProperty("BalanceAfterBet");
			// A present but null value is skipped just like an absent one.
			if (j!=null)
			{
				// The exact-class test sends only a plain SoapPrimitive down the text path. Any
				// other class falls through to the instanceof check and is ignored unless it is a
				// Number.
				if (j.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j1 =(SoapPrimitive)j;
					// Text such as "12.50" becomes 12.5. Text that is not a number throws
					// NumberFormatException and aborts the whole constructor.
					balanceAfterBet=Double.parseDouble(j1.toString());
				}
				else if (j instanceof Number)
				{
					// Covers values that arrive already boxed; for example, an Integer 5 becomes
					// 5.0.
					balanceAfterBet = ((Number)j).doubleValue();
				}
			}
        }
        if (soapObject.hasProperty("BalanceAfterBetSpecified"))
        {
			j=soapObject.getProperty("BalanceAfterBetSpecified");
			if (j!=null)
			{
				if (j.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j1 =(SoapPrimitive)j;
					// parseBoolean gives true only for the text "true" in any letter case. "1",
					// "yes" or empty text all give false without throwing.
					balanceAfterBetSpecified=Boolean.parseBoolean(j1.toString());
				}
				else if (j instanceof Boolean)
				{
					// Unboxes the Boolean; an object of any other type leaves the flag at false.
					balanceAfterBetSpecified = (Boolean)j;
				}
			}
        }
        if (soapObject.hasProperty("BalanceBeforeBet"))
        {
			j=soapObject.getProperty("BalanceBeforeBet");
			if (j!=null)
			{
				if (j.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j1 =(SoapPrimitive)j;
					balanceBeforeBet=Double.parseDouble(j1.toString());
				}
				else if (j instanceof Number)
				{
					balanceBeforeBet = ((Number)j).doubleValue();
				}
			}
        }
        if (soapObject.hasProperty("BalanceBeforeBetSpecified"))
        {
			j=soapObject.getProperty("BalanceBeforeBetSpecified");
			if (j!=null)
			{
				if (j.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j1 =(SoapPrimitive)j;
					balanceBeforeBetSpecified=Boolean.parseBoolean(j1.toString());
				}
				else if (j instanceof Boolean)
				{
					balanceBeforeBetSpecified = (Boolean)j;
				}
			}
        }
        if (soapObject.hasProperty("BetAmount"))
        {
			j=soapObject.getProperty("BetAmount");
			if (j!=null)
			{
				if (j.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j1 =(SoapPrimitive)j;
					betAmount=Double.parseDouble(j1.toString());
				}
				else if (j instanceof Number)
				{
					betAmount = ((Number)j).doubleValue();
				}
			}
        }
        if (soapObject.hasProperty("BetAmountSpecified"))
        {
			j=soapObject.getProperty("BetAmountSpecified");
			if (j!=null)
			{
				if (j.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j1 =(SoapPrimitive)j;
					betAmountSpecified=Boolean.parseBoolean(j1.toString());
				}
				else if (j instanceof Boolean)
				{
					betAmountSpecified = (Boolean)j;
				}
			}
        }
        if (soapObject.hasProperty("BetCoin"))
        {
			j=soapObject.getProperty("BetCoin");
			if (j!=null)
			{
				if (j.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j1 =(SoapPrimitive)j;
					betCoin=Double.parseDouble(j1.toString());
				}
				else if (j instanceof Number)
				{
					betCoin = ((Number)j).doubleValue();
				}
			}
        }
        if (soapObject.hasProperty("BetCoinSpecified"))
        {
			j=soapObject.getProperty("BetCoinSpecified");
			if (j!=null)
			{
				if (j.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j1 =(SoapPrimitive)j;
					betCoinSpecified=Boolean.parseBoolean(j1.toString());
				}
				else if (j instanceof Boolean)
				{
					betCoinSpecified = (Boolean)j;
				}
			}
        }
        if (soapObject.hasProperty("BetDate"))
        {
			j=soapObject.getProperty("BetDate");
			if (j!=null)
			{
				if (j.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j1 =(SoapPrimitive)j;
					// The date keeps its wire text exactly as received, including any time zone
					// suffix.
					betDate=j1.toString();
				}
				else if (j instanceof String)
				{
					betDate = (String)j;
				}
			}
        }
        if (soapObject.hasProperty("BetDateSpecified"))
        {
			j=soapObject.getProperty("BetDateSpecified");
			if (j!=null)
			{
				if (j.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j1 =(SoapPrimitive)j;
					betDateSpecified=Boolean.parseBoolean(j1.toString());
				}
				else if (j instanceof Boolean)
				{
					betDateSpecified = (Boolean)j;
				}
			}
        }
        if (soapObject.hasProperty("BetId"))
        {
			j=soapObject.getProperty("BetId");
			if (j!=null)
			{
				if (j.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j1 =(SoapPrimitive)j;
					// Ids are kept as text, so an id like "007" keeps its leading zeros.
					betId=j1.toString();
				}
				else if (j instanceof String)
				{
					betId = (String)j;
				}
			}
        }
        if (soapObject.hasProperty("BetInfo"))
        {
			j=soapObject.getProperty("BetInfo");
			if (j!=null)
			{
				if (j.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j1 =(SoapPrimitive)j;
					// Free text is copied without trimming or length limits.
					betInfo=j1.toString();
				}
				else if (j instanceof String)
				{
					betInfo = (String)j;
				}
			}
        }
        if (soapObject.hasProperty("Currency"))
        {
			j=soapObject.getProperty("Currency");
			if (j!=null)
			{
				if (j.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j1 =(SoapPrimitive)j;
					// Stored exactly as sent, with no check against any list of currency codes.
					currency=j1.toString();
				}
				else if (j instanceof String)
				{
					currency = (String)j;
				}
			}
        }
        if (soapObject.hasProperty("GameId"))
        {
			j=soapObject.getProperty("GameId");
			if (j!=null)
			{
				if (j.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j1 =(SoapPrimitive)j;
					// Text like "42" becomes 42. A decimal such as "42.0", or a value outside the
					// int range, throws NumberFormatException.
					gameId=Integer.parseInt(j1.toString());
				}
				else if (j instanceof Number)
				{
					// intValue truncates toward zero, so a Double 7.9 becomes 7.
					gameId = ((Number)j).intValue();
				}
			}
        }
        if (soapObject.hasProperty("GameIdSpecified"))
        {
			j=soapObject.getProperty("GameIdSpecified");
			if (j!=null)
			{
				if (j.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j1 =(SoapPrimitive)j;
					gameIdSpecified=Boolean.parseBoolean(j1.toString());
				}
				else if (j instanceof Boolean)
				{
					gameIdSpecified = (Boolean)j;
				}
			}
        }
        if (soapObject.hasProperty("GameName"))
        {
			j=soapObject.getProperty("GameName");
			if (j!=null)
			{
				if (j.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j1 =(SoapPrimitive)j;
					gameName=j1.toString();
				}
				else if (j instanceof String)
				{
					gameName = (String)j;
				}
			}
        }
        if (soapObject.hasProperty("NickName"))
        {
			j=soapObject.getProperty("NickName");
			if (j!=null)
			{
				if (j.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j1 =(SoapPrimitive)j;
					// Kept separately from playerName; the two are read from different properties
					// and neither falls back to the other.
					nickName=j1.toString();
				}
				else if (j instanceof String)
				{
					nickName = (String)j;
				}
			}
        }
        if (soapObject.hasProperty("PlayerId"))
        {
			j=soapObject.getProperty("PlayerId");
			if (j!=null)
			{
				if (j.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j1 =(SoapPrimitive)j;
					playerId=Integer.parseInt(j1.toString());
				}
				else if (j instanceof Number)
				{
					playerId = ((Number)j).intValue();
				}
			}
        }
        if (soapObject.hasProperty("PlayerIdSpecified"))
        {
			j=soapObject.getProperty("PlayerIdSpecified");
			if (j!=null)
			{
				if (j.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j1 =(SoapPrimitive)j;
					playerIdSpecified=Boolean.parseBoolean(j1.toString());
				}
				else if (j instanceof Boolean)
				{
					playerIdSpecified = (Boolean)j;
				}
			}
        }
        if (soapObject.hasProperty("PlayerName"))
        {
			j=soapObject.getProperty("PlayerName");
			if (j!=null)
			{
				if (j.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j1 =(SoapPrimitive)j;
					playerName=j1.toString();
				}
				else if (j instanceof String)
				{
					playerName = (String)j;
				}
			}
        }
        if (soapObject.hasProperty("PossibleWin"))
        {
			j=soapObject.getProperty("PossibleWin");
			if (j!=null)
			{
				if (j.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j1 =(SoapPrimitive)j;
					// Double.parseDouble also accepts forms like "1e3" (giving 1000.0) and "NaN",
					// so such text gets through without an error.
					possibleWin=Double.parseDouble(j1.toString());
				}
				else if (j instanceof Number)
				{
					possibleWin = ((Number)j).doubleValue();
				}
			}
        }
        if (soapObject.hasProperty("PossibleWinSpecified"))
        {
			j=soapObject.getProperty("PossibleWinSpecified");
			if (j!=null)
			{
				if (j.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j1 =(SoapPrimitive)j;
					possibleWinSpecified=Boolean.parseBoolean(j1.toString());
				}
				else if (j instanceof Boolean)
				{
					possibleWinSpecified = (Boolean)j;
				}
			}
        }
        if (soapObject.hasProperty("Profit"))
        {
			j=soapObject.getProperty("Profit");
			if (j!=null)
			{
				if (j.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j1 =(SoapPrimitive)j;
					// A leading minus sign parses normally, so a loss sent as "-3.5" is stored as
					// -3.5.
					profit=Double.parseDouble(j1.toString());
				}
				else if (j instanceof Number)
				{
					profit = ((Number)j).doubleValue();
				}
			}
        }
        if (soapObject.hasProperty("ProfitSpecified"))
        {
			j=soapObject.getProperty("ProfitSpecified");
			if (j!=null)
			{
				if (j.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j1 =(SoapPrimitive)j;
					profitSpecified=Boolean.parseBoolean(j1.toString());
				}
				else if (j instanceof Boolean)
				{
					profitSpecified = (Boolean)j;
				}
			}
        }
        if (soapObject.hasProperty("RoundId"))
        {
			j=soapObject.getProperty("RoundId");
			if (j!=null)
			{
				if (j.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j1 =(SoapPrimitive)j;
					roundId=Integer.parseInt(j1.toString());
				}
				else if (j instanceof Number)
				{
					roundId = ((Number)j).intValue();
				}
			}
        }
        if (soapObject.hasProperty("RoundIdSpecified"))
        {
			j=soapObject.getProperty("RoundIdSpecified");
			if (j!=null)
			{
				if (j.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j1 =(SoapPrimitive)j;
					// Flags are read independently of their values, so roundIdSpecified can be
					// true while roundId is still 0 because RoundId was absent.
					roundIdSpecified=Boolean.parseBoolean(j1.toString());
				}
				else if (j instanceof Boolean)
				{
					roundIdSpecified = (Boolean)j;
				}
			}
        }
        if (soapObject.hasProperty("Status"))
        {
			j=soapObject.getProperty("Status");
			if (j!=null)
			{
				if (j.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j1 =(SoapPrimitive)j;
					status=Integer.parseInt(j1.toString());
				}
				else if (j instanceof Number)
				{
					status = ((Number)j).intValue();
				}
			}
        }
        if (soapObject.hasProperty("StatusSpecified"))
        {
			j=soapObject.getProperty("StatusSpecified");
			if (j!=null)
			{
				if (j.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j1 =(SoapPrimitive)j;
					statusSpecified=Boolean.parseBoolean(j1.toString());
				}
				else if (j instanceof Boolean)
				{
					statusSpecified = (Boolean)j;
				}
			}
        }
        if (soapObject.hasProperty("WinAmount"))
        {
			j=soapObject.getProperty("WinAmount");
			if (j!=null)
			{
				if (j.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j1 =(SoapPrimitive)j;
					winAmount=Double.parseDouble(j1.toString());
				}
				else if (j instanceof Number)
				{
					winAmount = ((Number)j).doubleValue();
				}
			}
        }
        if (soapObject.hasProperty("WinAmountSpecified"))
        {
			j=soapObject.getProperty("WinAmountSpecified");
			if (j!=null)
			{
				if (j.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j1 =(SoapPrimitive)j;
					winAmountSpecified=Boolean.parseBoolean(j1.toString());
				}
				else if (j instanceof Boolean)
				{
					winAmountSpecified = (Boolean)j;
				}
			}
        }
        if (soapObject.hasProperty("WinCoin"))
        {
			j=soapObject.getProperty("WinCoin");
			if (j!=null)
			{
				if (j.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j1 =(SoapPrimitive)j;
					// Same conversion as betCoin: the text path for SoapPrimitive, doubleValue for
					// any other Number.
					winCoin=Double.parseDouble(j1.toString());
				}
				else if (j instanceof Number)
				{
					winCoin = ((Number)j).doubleValue();
				}
			}
        }
        if (soapObject.hasProperty("WinCoinSpecified"))
        {
			j=soapObject.getProperty("WinCoinSpecified");
			if (j!=null)
			{
				if (j.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j1 =(SoapPrimitive)j;
					winCoinSpecified=Boolean.parseBoolean(j1.toString());
				}
				else if (j instanceof Boolean)
				{
					winCoinSpecified = (Boolean)j;
				}
			}
        }
        if (soapObject.hasProperty("WinDate"))
        {
			j=soapObject.getProperty("WinDate");
			if (j!=null)
			{
				if (j.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j1 =(SoapPrimitive)j;
					// Stays null when WinDate is absent, regardless of what WinDateSpecified says.
					winDate=j1.toString();
				}
				else if (j instanceof String)
				{
					winDate = (String)j;
				}
			}
        }
        // This is the last property read. Afterwards the constructor returns with every unmatched
        // field still at its default.
        if (soapObject.hasProperty("WinDateSpecified"))
        {
			j=soapObject.getProperty("WinDateSpecified");
			if (j!=null)
			{
				if (j.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j1 =(SoapPrimitive)j;
					winDateSpecified=Boolean.parseBoolean(j1.toString());
				}
				else if (j instanceof Boolean)
				{
					winDateSpecified = (Boolean)j;
				}
			}
        }
    }
    /**
     * Leaves every field at its Java default (0, 0.0, false, null), the same state that a null
     * SoapObject produces.
     */
    public PlayerBet()
    {
    }
	/**
	 * The index order here must match getPropertyInfo exactly, because ksoap2 pairs the value at
	 * index i with the name and type given for i. Primitives come back autoboxed; for example,
	 * betAmount 2.5 is returned as Double 2.5. An index outside 0 to 33 returns null.
	 */
	@Override
	public Object getProperty(int propertyIndex) {
		// Stays null for any index that has no case.
		Object obj=null;
		switch(propertyIndex)
		{
			case 0:
				obj=balanceAfterBet;
				break;
			case 1:
				obj=balanceAfterBetSpecified;
				break;
			case 2:
				obj=balanceBeforeBet;
				break;
			case 3:
				obj=balanceBeforeBetSpecified;
				break;
			case 4:
				obj=betAmount;
				break;
			case 5:
				obj=betAmountSpecified;
				break;
			case 6:
				obj=betCoin;
				break;
			case 7:
				obj=betCoinSpecified;
				break;
			case 8:
				// Strings are returned unchanged, so null goes out when the property was never
				// set.
				obj=betDate;
				break;
			case 9:
				obj=betDateSpecified;
				break;
			case 10:
				obj=betId;
				break;
			case 11:
				obj=betInfo;
				break;
			case 12:
				obj=currency;
				break;
			case 13:
				// Returned as a boxed Integer, matching the INTEGER_CLASS type that
				// getPropertyInfo declares for index 13.
				obj=gameId;
				break;
			case 14:
				obj=gameIdSpecified;
				break;
			case 15:
				obj=gameName;
				break;
			case 16:
				obj=nickName;
				break;
			case 17:
				obj=playerId;
				break;
			case 18:
				obj=playerIdSpecified;
				break;
			case 19:
				obj=playerName;
				break;
			case 20:
				obj=possibleWin;
				break;
			case 21:
				obj=possibleWinSpecified;
				break;
			case 22:
				obj=profit;
				break;
			case 23:
				obj=profitSpecified;
				break;
			case 24:
				obj=roundId;
				break;
			case 25:
				obj=roundIdSpecified;
				break;
			case 26:
				obj=status;
				break;
			case 27:
				obj=statusSpecified;
				break;
			case 28:
				obj=winAmount;
				break;
			case 29:
				obj=winAmountSpecified;
				break;
			case 30:
				obj=winCoin;
				break;
			case 31:
				obj=winCoinSpecified;
				break;
			case 32:
				obj=winDate;
				break;
			case 33:
				obj=winDateSpecified;
				break;
		}
		return obj;
	}
	/**
	 * Must equal the number of cases in getProperty and getPropertyInfo, which is 34 here,
	 * covering indices 0 to 33.
	 */
	@Override
	public int getPropertyCount() {
		return 34;
	}
	/**
	 * Writes the SOAP element name and Java type for one index into the caller's PropertyInfo. An
	 * index outside 0 to 33 leaves info untouched.
	 */
	@Override
	public void getPropertyInfo(int paramInt, Hashtable paramHashtable,
			PropertyInfo info) {
		switch(paramInt)
		{
			// Double fields declare Double.class, while boolean, int and String fields use the
			// PropertyInfo class constants.
			case 0:
				info.type=Double.class;
				// These names are the exact element names the SoapObject constructor looks up, so
				// renaming one means changing both places.
				info.name="BalanceAfterBet";
				break;
			case 1:
				info.type=PropertyInfo.BOOLEAN_CLASS;
				info.name="BalanceAfterBetSpecified";
				break;
			case 2:
				info.type=Double.class;
				info.name="BalanceBeforeBet";
				break;
			case 3:
				info.type=PropertyInfo.BOOLEAN_CLASS;
				info.name="BalanceBeforeBetSpecified";
				break;
			case 4:
				info.type=Double.class;
				info.name="BetAmount";
				break;
			case 5:
				info.type=PropertyInfo.BOOLEAN_CLASS;
				info.name="BetAmountSpecified";
				break;
			case 6:
				info.type=Double.class;
				info.name="BetCoin";
				break;
			case 7:
				info.type=PropertyInfo.BOOLEAN_CLASS;
				info.name="BetCoinSpecified";
				break;
			// Dates are declared as plain strings, matching the raw text kept in betDate and
			// winDate.
			case 8:
				info.type=PropertyInfo.STRING_CLASS;
				info.name="BetDate";
				break;
			case 9:
				info.type=PropertyInfo.BOOLEAN_CLASS;
				info.name="BetDateSpecified";
				break;
			case 10:
				info.type=PropertyInfo.STRING_CLASS;
				info.name="BetId";
				break;
			case 11:
				info.type=PropertyInfo.STRING_CLASS;
				info.name="BetInfo";
				break;
			case 12:
				info.type=PropertyInfo.STRING_CLASS;
				info.name="Currency";
				break;
			case 13:
				info.type=PropertyInfo.INTEGER_CLASS;
				info.name="GameId";
				break;
			case 14:
				info.type=PropertyInfo.BOOLEAN_CLASS;
				info.name="GameIdSpecified";
				break;
			case 15:
				info.type=PropertyInfo.STRING_CLASS;
				info.name="GameName";
				break;
			case 16:
				info.type=PropertyInfo.STRING_CLASS;
				info.name="NickName";
				break;
			case 17:
				info.type=PropertyInfo.INTEGER_CLASS;
				info.name="PlayerId";
				break;
			case 18:
				info.type=PropertyInfo.BOOLEAN_CLASS;
				info.name="PlayerIdSpecified";
				break;
			case 19:
				info.type=PropertyInfo.STRING_CLASS;
				info.name="PlayerName";
				break;
			case 20:
				info.type=Double.class;
				info.name="PossibleWin";
				break;
			case 21:
				info.type=PropertyInfo.BOOLEAN_CLASS;
				info.name="PossibleWinSpecified";
				break;
			case 22:
				info.type=Double.class;
				info.name="Profit";
				break;
			case 23:
				info.type=PropertyInfo.BOOLEAN_CLASS;
				info.name="ProfitSpecified";
				break;
			case 24:
				info.type=PropertyInfo.INTEGER_CLASS;
				info.name="RoundId";
				break;
			case 25:
				info.type=PropertyInfo.BOOLEAN_CLASS;
				info.name="RoundIdSpecified";
				break;
			// Status is declared as an integer, matching the int field and the Integer returned by
			// getProperty at index 26.
			case 26:
				info.type=PropertyInfo.INTEGER_CLASS;
				info.name="Status";
				break;
			case 27:
				info.type=PropertyInfo.BOOLEAN_CLASS;
				info.name="StatusSpecified";
				break;
			case 28:
				info.type=Double.class;
				info.name="WinAmount";
				break;
			case 29:
				info.type=PropertyInfo.BOOLEAN_CLASS;
				info.name="WinAmountSpecified";
				break;
			case 30:
				info.type=Double.class;
				info.name="WinCoin";
				break;
			case 31:
				info.type=PropertyInfo.BOOLEAN_CLASS;
				info.name="WinCoinSpecified";
				break;
			case 32:
				info.type=PropertyInfo.STRING_CLASS;
				info.name="WinDate";
				break;
			case 33:
				info.type=PropertyInfo.BOOLEAN_CLASS;
				info.name="WinDateSpecified";
				break;
		}
	}
	@Override
	public void setProperty(int arg0, Object arg1) {
		//not implemented
	}
	/**
	 * Carries no text content of its own; the bet consists only of its 34 child properties.
	 */
	@Override
	public String getInnerText() {
		return null;
	}
	@Override
	public void setInnerText(String s){
	}
}
