/*
 * Holds the coin count, coin value and line count that make up a slot machine bet, where bet =
 * coins × coin value × lines. Button messages arrive through PostMan in onMessage and go to
 * updateBetCoins, updateBetLines or updateMaxBet; each of these changes the counts and ends in
 * updateBet. updateBet asks checkSolvency whether the machine's credits cover the new total. When
 * they don't, checkSolvency shrinks the coin count and the coin limit, and posts a message chosen
 * by score and credits. payBet takes the current bet from the credits only after the same check.
 */
package syvozo.android.games.slotMachineLib;

import android.util.Log;

import syvozo.android.gamelib.helpers.D;
import syvozo.android.gamelib.stateMachine.Message;
import syvozo.android.gamelib.stateMachine.MessageUser;
import syvozo.android.gamelib.stateMachine.PostMan;

public class SlotMachineBetController implements MessageUser {

	int minBetCoins = 1;
	int maxBetCoins;
	int betCoinValue = 1;
	int activeBetCoins;
	/**
	 * Lowered by checkSolvency to the coin count the credits allow, and set back to maxBetCoins
	 * when a check passes.
	 */
	int approvedBetCoins; // how many coins can afford to bet	
	
	int minBetLines = 1;
	int maxBetLines;
	int activeBetLines;
		
	/**
	 * Left at 0 by the constructor, because activeBetCoins is still 0 when its updateBet calls
	 * run.
	 */
	int bet;
	
	final SlotMachine slotMachine;
	
	final int COIN_BUTTON_MESSAGE;
	final int BETLINE_BUTTON_MESSAGE;
	final int MAX_BUTTON_MESSAGE;
		
	boolean active;
	
	@Override
	public boolean active(){return active;}
		
	public void enable()
	{
		active = true;
		// Recomputes the bet that the constructor left at zero.
		if (bet <=0)
			updateBet();
	}
	
	public void disable()
	{
		active = false;
	}
	
	public SlotMachineBetController(
		SlotMachine slotMachine,
		int minCoins,
		int maxCoins,
		int coinValue,
		int minBetLines,
		int maxBetLines,
		int mCOIN_BUTTON_MESSAGE,
		int mBETLINE_BUTTON_MESSAGE,
		int mMAX_BUTTON_MESSAGE)
	{
		this.slotMachine = slotMachine;
		
		this.minBetCoins = minCoins;
		this.maxBetCoins = maxCoins;
		this.betCoinValue = coinValue;
		this.minBetLines = minBetLines;
		this.maxBetLines = maxBetLines;	
		
		// These calls run updateBet before activeBetCoins and activeBetLines are set to 1.
		setBetCoinValues(maxCoins, coinValue);
		setBetLineValues(maxBetLines);
		activeBetCoins = 1;
		activeBetLines = 1;	
		
		COIN_BUTTON_MESSAGE = mCOIN_BUTTON_MESSAGE;
		BETLINE_BUTTON_MESSAGE = mBETLINE_BUTTON_MESSAGE;
		MAX_BUTTON_MESSAGE = mMAX_BUTTON_MESSAGE;
		
		setApprovedCoins(maxBetCoins);
		
		PostMan.register(this);
	}
	
	public void setBetCoinValues(int maxBetCoins, int coinValue)
	{
		this.maxBetCoins = maxBetCoins;
		betCoinValue = coinValue;
		updateBet();
	}
	
	/**
	 * Wraps at approvedBetCoins, not maxBetCoins: with approved 5, pressing at 5 coins goes back
	 * to minBetCoins.
	 */
	public void updateBetCoins()
	{
		activeBetCoins++;
		if (activeBetCoins > this.getApprovedCoins()) 
			activeBetCoins = minBetCoins;
		updateBet();
	}

	public int getMaxBetCoins()
	{
		return maxBetCoins;
	}
	
	/**
	 * Zero or negative counts, such as a zero result from the division in checkSolvency, become
	 * minBetCoins. setActiveBetLines has no such guard.
	 */
	public void setActiveBetCoins(int coins)
	{
		activeBetCoins = coins <= 0 ? minBetCoins : coins;
	}
	public int getActiveBetCoins()
	{
		return activeBetCoins;
	}

	public void setBetLineValues(int maxBetLines)
	{
		this.maxBetLines = maxBetLines;
		updateBet();
	}

	public void updateBetLines()
	{
		activeBetLines++;
		if (activeBetLines > maxBetLines) 
			activeBetLines = minBetLines;
		updateBet();
	}
	public int getMaxBetLines()
	{
		return maxBetLines;
	}
	public void setActiveBetLines(int lines)
	{
		activeBetLines = lines;
	}
	public int getActiveBetLines()
	{
		return activeBetLines;
	}
	
	/**
	 * UPDATE_BET is posted only when the new bet is covered.
	 */
	public void updateBet()
	{
		int newBet = activeBetCoins*betCoinValue*activeBetLines;	
		if (!checkSolvency(newBet))
		{
			// Recomputed rather than using newBet, because checkSolvency has just lowered
			// activeBetCoins. For example, 3 coins × 2 × 2 lines = 12 against 7 credits gives 1
			// coin, so the bet is 4.
			bet = activeBetCoins*betCoinValue*activeBetLines;	
			if( D.log ) Log.d(" machine updateBet ", "not enough coins bet " + bet + " activeCoins " + activeBetCoins 
				+ " betCoinValue " + betCoinValue + " activeBetlines " + activeBetLines );
			return;	
		}
		bet = newBet;
		PostMan.sendMessage( 0, SlotMachineMessageList.UPDATE_BET);
		if( D.log ) Log.d(" machine updateBet ", " bet " + bet + " activeCoins " + activeBetCoins 
			+ " betCoinValue " + betCoinValue + " activeBetlines " + activeBetLines );
	}
	public int getBet()
	{
		return bet;
	}
	
	public void updateMaxBet()
	{
		if( D.log ) Log.d(" machine updateMaxBet ", " bet = " + bet );
				
		// Toggles between the two ends. A bet below the affordable maximum jumps to max coins and
		// lines; otherwise it drops to the minimums. updateBet may then scale the coins down.
		if(bet < getMaxBet())
		{
			if( D.log ) Log.d(" machine updateMaxBet ", " set to MAX ");
			activeBetCoins = maxBetCoins;
			activeBetLines = maxBetLines;
		}
		else
		{
			if( D.log ) Log.d(" machine updateMaxBet ", " set to MIN ");
			activeBetCoins = minBetCoins;
			activeBetLines = minBetLines;
		}
		updateBet();
	}
	
	/**
	 * Uses approvedBetCoins, so after a shortfall this is the largest bet the lowered coin limit
	 * allows rather than the configured maximum.
	 */
	public int getMaxBet()
	{
		if( D.log ) Log.d(" machine getMaxBet", " approvedBetCoins " + approvedBetCoins + " betCoinValue "
			+ betCoinValue + " maxBetLines " + maxBetLines );
		
		if( D.log ) Log.d(" machine getMaxBet", " max = " + approvedBetCoins * betCoinValue * maxBetLines );
		return approvedBetCoins * betCoinValue * maxBetLines;
	}
	
	public boolean payBet()
	{
		if( D.log ) Log.d(" machine pay bet ", " bet " + bet + " credits " + slotMachine.getCredits());
		 
		boolean paid = false;
		// Covers a call made before enable has computed a bet.
		if (bet <= 0)
			updateBet();
		if (checkSolvency(bet))
		{
			// Credits are reduced only after checkSolvency passes. The audio manager is then told
			// that the bet was paid.
			slotMachine.addCredits(-bet);
			PostMan.sendMessage(0, null, SlotMachineObjects.audioManager, SlotMachineMessageList.PAY_BET, false);
			paid = true;
		}
		return paid;
	}
	
	public int getApprovedCoins()
	{
		return approvedBetCoins;
	}
	
	public void setApprovedCoins(int approvedBetCoins)
	{
		this.approvedBetCoins = approvedBetCoins;
	}
	
	/**
	 * Returns false only when credits fall short and the score and credits match one of the four
	 * zero or positive cases below. Any other case, and every covered bet, reaches the success
	 * path.
	 */
	public boolean checkSolvency(int bet)
	{
		if (slotMachine.credits < bet)
		{
			// Scale the coins down to what the credits cover at the current line count, rounded down
			// and never below minBetCoins. For example, 7 credits, coin value 2 and 2 lines give
			// 7 / 4 = 1 coin.
			setActiveBetCoins(slotMachine.getCredits( ) / (betCoinValue * activeBetLines));
			setApprovedCoins(activeBetCoins);
			if( D.log ) Log.e(" machine checkSolvency "," solvency not okay - score: " + slotMachine.getScore( ) +  " credits: " + slotMachine.getCredits( ) + " newBet " +bet + " apprCoins " + getApprovedCoins());
			
			// if both values are 0
			if (slotMachine.getScore() == 0 && slotMachine.getCredits( ) == 0)
			{
				if( D.log ) Log.e(" machine checkSolvency ", " not enough coins !!! --- score and coins = 0" );		
				PostMan.sendMessage( -1, SlotMachineMessageList.GAME_OVER );
				return false;
			}
			// if both values > 0
			else if (slotMachine.getScore() > 0 && slotMachine.getCredits( ) > 0)
			{
				if( D.log ) Log.e(" machine checkSolvency ", " not enough coins !!! --- score and coins > 0" );
				PostMan.sendMessage( -1, SlotMachineMessageList.BANKROT_REDUCE_BET_OR_PAYOUT );
				return false;
			}
			// if one value is 0
			else if (slotMachine.getScore() == 0 && slotMachine.getCredits( ) > 0)
			{
				if( D.log ) Log.e(" machine checkSolvency ", " not enough coins !!! --- score = 0 , coins > 0" );
				PostMan.sendMessage( -1, SlotMachineMessageList.BANKROT_REDUCE_BET );
				return false;
			}
			// the other zero
			else if (slotMachine.getScore() > 0 && slotMachine.getCredits( ) == 0)
			{
				if( D.log ) Log.e(" machine checkSolvency ", " not enough coins !!! --- score > 0 , coins = 0" );
				PostMan.sendMessage( -1, SlotMachineMessageList.BANKROT_PAYOUT );
				return false;
			}
			else if( D.log ) Log.e(" machine checkSolvency "," solvency not okay - score: " + slotMachine.getScore( ) +  " credits: " + slotMachine.getCredits( ) + " newBet " +bet );
		}
		if( D.log ) Log.e(" machine checkSolvency "," solvency okay - score: " + slotMachine.getScore( ) +  " credits: " + slotMachine.getCredits( ) + " newBet " +bet + " apprCoins " + getApprovedCoins());
		// A passing check lifts the coin limit back to the full maximum.
		setApprovedCoins(maxBetCoins);
		PostMan.sendMessage( 0, SlotMachineMessageList.SOLVENCY_APPROVED );
		return true;
	}

	/**
	 * Returns false for any message type that isn't one of the three button messages given to the
	 * constructor.
	 */
	@Override
	public boolean onMessage(final Message m)
	{
		boolean handledMessage = true;
		if (m.msgType == COIN_BUTTON_MESSAGE)
			updateBetCoins();
		else if (m.msgType ==  BETLINE_BUTTON_MESSAGE)
			updateBetLines();
		else if (m.msgType ==  MAX_BUTTON_MESSAGE)
			updateMaxBet();
		else
			handledMessage = false;
		
		return handledMessage;
	}
}
