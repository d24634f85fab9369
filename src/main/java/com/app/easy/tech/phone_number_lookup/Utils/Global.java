/*
 * Maps short carrier and telecom-circle codes to display names through two static lookups. Each
 * lookup compares the code with case-sensitive equals, one branch at a time, and returns the first
 * match. Unmatched codes get a fixed default rather than null, so callers always receive printable
 * text. A null code throws NullPointerException at the first comparison. The shared status field
 * is a mutable static that starts at 0 and that any caller can read or change.
 */
package com.app.easy.tech.phone_number_lookup.Utils;

import android.content.Context;

public class Global {
	
	public static int status=0;
	
	/**
	 * Matches single-letter operator codes; for example "-" returns "Not Allotted", while "a" in
	 * lower case or any unlisted code reaches the final return and is reported as a landline.
	 */
	public static String getIndianFullNetworkName(Context mContext,String Code)
	{

		if(Code.equals("A"))
		{
			
			return "AIRTEL";
		}
		else if(Code.equals("B"))
		{
			
			return "BSNL";
		}
		else if(Code.equals("C"))
		{
			
			return "AIRCEL LTD";
		}
		else if(Code.equals("D"))
		{
			
			return "VIDEOCON TELECOM";
		}
		else if(Code.equals("E"))
		{
			
			return "ETISALAT";
		}
		else if(Code.equals("I"))
		{
			
			return "IDEA";
		}
		else if(Code.equals("L"))
		{
			
			return "LOOP TELECOM LTD";
		}
		else if(Code.equals("M"))
		{
			
			return "MTNL (DOLPHIN)";
		}
		else if(Code.equals("Q"))
		{
			
			return "S. TEL LIMITED";
		}
		else if(Code.equals("R"))
		{
			
			return "RELIANCE TELECOM PVT. LTD";
		}
		else if(Code.equals("S"))
		{
			
			return "SPICE COMMUNICATIONS";
		}
		else if(Code.equals("T"))
		{
			
			return "TATA TELESERVICES";
		}
		else if(Code.equals("U"))
		{
			
			return "UNITECH WIRELESS";
		}
		else if(Code.equals("V"))
		{
			
			return "VODAFONE";
		}
		else if(Code.equals("Y"))
		{
			
			return "SISTEMA SHYAM TELESERVICES";
		}
		else if(Code.equals("-"))
		{
			
			return "Not Allotted";
		}
		
		return "LANDSLINE NUMBER";
	}
	/**
	 * Matches two-letter circle codes exactly; "DL" gives "DELHI", whereas "dl" or an empty string
	 * falls through to the country-wide default.
	 */
	public static String getIndianFullCityName(Context mContext,String Code)
	{
		if(Code.equals("AP"))
		{
			
			return "ANDHRA PRADESH";
		}
		else if(Code.equals("AS"))
		{
			
			return "ASSAM";
		}
		else if(Code.equals("BR"))
		{
			
			return "BIHAR & JHARKHAND";
		}
		else if(Code.equals("CH"))
		{
			
			return "CHENNAI";
		}
		else if(Code.equals("DL"))
		{
			
			return "DELHI";
		}
		else if(Code.equals("GJ"))
		{
			
			return "GUJRAT";
		}
		else if(Code.equals("HP"))
		{
			
			return "HIMACHAL PRADESH";
		}
		else if(Code.equals("HR"))
		{
			
			return "HARYANA";
		}
		else if(Code.equals("JK"))
		{
			
			return "JAMMU & KASHMIR";
		}
		else if(Code.equals("KL"))
		{
			
			return "KERALA";
		}
		else if(Code.equals("KN"))
		{
			
			return "KARNATAKA";
		}
		else if(Code.equals("KO"))
		{
			
			return "KOLKATA";
		}
		else if(Code.equals("MH"))
		{
			
			return "MAHARASHTRA";
		}
		else if(Code.equals("MP"))
		{
			
			return "MADHYA PRADESH & CHHATTISGARH";
		}
		else if(Code.equals("MU"))
		{
			
			return "MUMBAI";
		}
		else if(Code.equals("NE"))
		{
			
			return "NORTH EAST";
		}
		else if(Code.equals("OR"))
		{
			
			return "ORISSA";
		}
		else if(Code.equals("PB"))
		{
			
			return "PUNJAB";
		}
		else if(Code.equals("RJ"))
		{
			
			return "RAJASTHAN";
		}
		else if(Code.equals("TN"))
		{
			
			return "TAMILNADU";
		}
		else if(Code.equals("UE"))
		{
			
			return "UTTAR PRADESH(EAST)";
		}
		else if(Code.equals("UW"))
		{
			
			return "UTTAR PRADESH(WEST) & UTTARAKHAND";
		}
		else if(Code.equals("WB"))
		{
			
			return "WEST BENGAL & ANDAMAN NIKOBAR";
		}
		

		// The default names the whole country, so an unknown circle still yields a place name
		// instead of an error.
		return "India";
	}

}
