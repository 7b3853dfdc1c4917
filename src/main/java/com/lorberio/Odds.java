/*
 * Holds one shared set of paired values for eight fields, each an integer with a BigDecimal payoff
 * multiplier, and keeps them in a comma-separated file on external storage. getInstance creates
 * the object lazily and loads it from that file. If loading fails, it falls back to
 * ResetToDefaults and writes those defaults back through saveOddsToDisc. getPayout then turns a
 * bet amount into a payout using the stored multiplier for the field hit.
 */
package com.lorberio;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.math.BigDecimal;

public class Odds 
{

	/**
	 * Lazily created by getInstance; it stays null until the first call.
	 */
	private static Odds instance = null;
	
	
	/**
	 * Each integer is followed by its BigDecimal payoff, and the same order is used in the file
	 * and in the parsing of it.
	 */
	public int Hay;
	public BigDecimal HayPayoff;
	public int Chicken;
	public BigDecimal ChickenPayoff;
	public int Pig;
	public BigDecimal PigPayoff;
	public int Farmers_Daughter;
	public BigDecimal Farmers_DaughterPayoff;
	public int Tractor;
	public BigDecimal TractorPayoff;
	public int Horse;
	public BigDecimal HorsePayoff;
	public int Cow;
	public BigDecimal CowPayoff;
	public int Bonus;
	public BigDecimal BonusPayoff;
	
	
	protected Odds()
	{
		
	}
	
	public static Odds getInstance()
	{
		// Loading happens only inside this branch, so later calls return the same object without
		// rereading the file.
		if(instance == null)
		{
			instance = new Odds();
			
			//try to load the odds from disc
			instance.loadOddsFromDisc();
		}
		
		return instance;
	}
	
	/**
	 * This method will save the odds to disc.
	 * 
	 * @return true if the file was opened and closed again, false otherwise.
	 */
	public boolean saveOddsToDisc()
	{
		// Stays false when external storage is unavailable or the file could not be opened.
		boolean response = false;
		
		String message = "";
		
        if (Gdx.files.isExternalStorageAvailable()) 
        {
            BufferedWriter file = null;
            try 
            {
                //open the file
                file = new BufferedWriter(new OutputStreamWriter(Gdx.files.external(ApplicationSettings.externalFSPath + "/oddsCore006b.txt").write(false)));
                try 
                {
                    file.write(Hay + "," + HayPayoff + ",");
                    file.write(Chicken + "," + ChickenPayoff + ",");
                    file.write(Pig + "," + PigPayoff + ",");
                    file.write(Farmers_Daughter + "," + Farmers_DaughterPayoff + ",");
                    file.write(Tractor + "," + TractorPayoff + ",");
                    file.write(Horse + "," + HorsePayoff + ",");
                    file.write(Cow + "," + CowPayoff + ",");
                    // There is no trailing comma after the last value, so the file holds exactly
                    // 16 comma-separated tokens, which is the count loadOddsFromDisc checks for.
                    file.write(Bonus + "," + BonusPayoff);
                                            
                    message += "Odds Saved\n";
                } 
                catch (IOException e) 
                {
                    message += "Couldn't write externalstorage/test.txt\n";
                }
            } 
            catch (GdxRuntimeException e) 
            {
                message += "Couldn't open externalstorage/test.txt\n";
            }
            finally
            {
                try 
                {
                    // A null writer means opening failed. Response becomes true only after a
                    // successful close, even if the writes above threw.
                    if (file != null)
                    {
                    	file.close();
                    	response = true;
                    }
                } 
                catch (IOException e) {}
            }
        }
		
		// The message is logged even when it is empty.
		Gdx.app.log(ApplicationSettings.LOG_TAG, message);
		
		return response;
	}
	
	
	public boolean loadOddsFromDisc()
	{
		
		String message = "";
		boolean response = false;
        if (Gdx.files.isExternalStorageAvailable()) 
        {
            FileHandle fh = Gdx.files.external(ApplicationSettings.externalFSPath + "/oddsCore006b.txt");
            //check for file existence
            if(fh.exists())
            {
            	// The raw file contents are added to the log message before they are parsed.
            	String st = fh.readString();
            	message += st;
            	
            	String[] data = st.split(",");
            	
            	// Any other token count leaves response false and the fields untouched. For
            	// example, a file saved with fewer fields gives 14 tokens and triggers the reset
            	// below.
            	if(data.length == 16)
            	{
            		Hay = Integer.parseInt(data[0]);
                    HayPayoff = new BigDecimal(data[1]);
                    
                    Chicken = Integer.parseInt(data[2]);
                    ChickenPayoff = new BigDecimal(data[3]);
                    
                    Pig = Integer.parseInt(data[4]);
                    PigPayoff = new BigDecimal(data[5]);
                    
                    Farmers_Daughter = Integer.parseInt(data[6]);
                    Farmers_DaughterPayoff = new BigDecimal(data[7]);
                    
                    Tractor = Integer.parseInt(data[8]);
                    TractorPayoff = new BigDecimal(data[9]);
                    
                    Horse = Integer.parseInt(data[10]);
                    HorsePayoff = new BigDecimal(data[11]);
                    
                    Cow = Integer.parseInt(data[12]);
                    CowPayoff = new BigDecimal(data[13]);
                    
                    Bonus = Integer.parseInt(data[14]);
                    BonusPayoff = new BigDecimal(data[15]);
                    
                    message += "Loaded\n";
                    response = true;
            	}
            	
            	
            }
        }
        // Also reached when storage is unavailable or the file is missing. Defaults are installed
        // and written back, so the next load finds a 16-token file.
        if(response == false)
        {
        	ResetToDefaults();
        	saveOddsToDisc();
        }
        
		Gdx.app.log(ApplicationSettings.LOG_TAG, message);
		
		return response;
	}
	
	
	/**
	 * Overwrites every field with built-in values; nothing is saved here.
	 */
	public void ResetToDefaults()
	{
		Hay = 5;
		HayPayoff = new BigDecimal(1);
		
		Chicken = 4;
		ChickenPayoff = new BigDecimal(20);
		
		Pig = 3;
		PigPayoff = new BigDecimal(40);
		
		Farmers_Daughter = 1;
		Farmers_DaughterPayoff = new BigDecimal(200);
		
		Tractor = 0;
		TractorPayoff = new BigDecimal(100);
		
		Horse = 4;
		HorsePayoff = new BigDecimal(30);
		
		Cow = 4;
		CowPayoff = new BigDecimal(25);
		
		Bonus = 2;
		BonusPayoff = new BigDecimal(60);
	}
	
	/**
	 * This will return the Payout for a specific field.
	 * 
	 * @param field The field that was hit.
	 * @param amount The amount that was bet on the field.
	 * @param numHit The number of hits; 3 halves the payout, 5 multiplies it by five.
	 * @return The amount to pay out.
	 */
	public BigDecimal getPayout(FieldType field, BigDecimal amount, int numHit)
	{
		BigDecimal payout = new BigDecimal(0);
		
		BigDecimal multiplier = new BigDecimal(1);
		
		// Only 3 and 5 change the multiplier; any other numHit keeps 1.
		if(numHit == 3)
		{
			multiplier = new BigDecimal(".5");
		}
		if(numHit == 5)
		{
			multiplier = new BigDecimal(5);
		}

		// Example: amount 10 with numHit 3 gives 10 × 0.5 = 5.0. For Chicken with the default
		// payoff of 20, this becomes 100.0.
		payout = amount.multiply(multiplier);
		
		//now, multiply the payout by whatever the odds are for the field hit.
		switch (field)
		{
		case Hay:
			payout = payout.multiply(HayPayoff);
			break;
		case Chicken:
			payout = payout.multiply(ChickenPayoff);
			break;
		case Pig:
			payout = payout.multiply(PigPayoff);
			break;
		case Farmers_Daughter:
			payout = payout.multiply(Farmers_DaughterPayoff);
			break;
		case Tractor:
			payout = payout.multiply(TractorPayoff);
			break;
		case Horse:
			payout = payout.multiply(HorsePayoff);
			break;
		case Cow:
			payout = payout.multiply(CowPayoff);
			break;
		case Bonus:
			payout = payout.multiply(BonusPayoff);
			break;
		// A field with no case here returns amount × multiplier unscaled by any payoff.
		default:
			break;
		}
		return payout;
	}

}
