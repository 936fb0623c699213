/*
 * Integer message types, passed to PostMan.sendMessage and matched in the states' onMessage
 * switches. They are grouped in numeric blocks by feature. Each receiver switches on msgType, so a
 * value reused by two constants would trigger the wrong case.
 */
package syvozo.android.games.fruitCoins.states;

public class MessageList {
	
	public final static int WIN = 1000;
	public static final int WELCOME = 1;
	public static final int WAIT = 2;
	public static final int STRIKE = 3;
	public static final int BANKROT = 1003;
	public static final int COLLECT_WIN = 1002;
	public static final int SHOW_WIN = 1004;
	public static final int SCATTER_WIN = 1005;
	
	
	//----------------------------------------------------------
	public static final int START_BUTTON_PRESSED = 3000;
	/**
	 * Button presses, in the 3000 block.
	 */
	public static final int STOP_BUTTON_PRESSED = 3001;
	public static final int MAX_BUTTON_PRESSED = 3002;
	
	//----------------------------------------------------------
	public static final int GAME_OVER = 4000;
	/**
	 * Game flow; GAME_OVER is broadcast on entering the GameOver state.
	 */
	public static final int LOOSE = 4001;
	public static final int MAX_BET = 4002;
	public static final int START_GAME = 4003;
	public static final int PING = 4004;
	

	
	//----------------------------------------------------------
	public static final int RISIKO_START = 5000;
	/**
	 * Risk ladder events, in the 5000 block.
	 */
	public static final int RISIKO_NEXT_LEVEL = 5001;
	public static final int RISIKO_FINISHED = 5002;
	public static final int RISIKO_JACKPOT = 5003;
	public static final int RISIKO_LEITER_FINISHED = 5500;
	
	//----------------------------------------------------------
	public static final int SPIN_START	 = 6001;
	/**
	 * Reel spin events, in the 6000 block.
	 */
	public static final int SPIN_STOP 	 = 6002;
	public static final int SPIN_FINISHED= 6003;
	
	//----------------------------------------------------------
		public static final int BONUS_START 	= 7000;
		/**
		 * BONUS_SELECTOR_START is sent on entering the selector state, and BONUS_SELECTOR_FINISHED
		 * makes that state return to the previous one.
		 */
		public static final int BONUS_WHEEL 	= 7001;
		public static final int BONUS_FINISHED = 7002;
		public static final int BONUS_SELECTOR_START = 7003;
		public static final int BONUS_SELECTOR_FINISHED = 7004;

		//----------------------------------------------------------
		public static final int WHEEL_START  = 2000;
		/**
		 * Wheel events, in the 2000 block.
		 */
		public static final int WHEEL_TACK   = 2001;
		public static final int WHEEL_READY  = 2002;
		public static final int WHEEL_STOP   = 2003;
		public static final int WHEEL_SPIN   = 2004;
		public static final int WHEEL_FINISHED= 2005;
		
		//----------------------------------------------------------
		public static final int PAYOUT_START		 = 9000;
		/**
		 * Payout events, in the 9000 block.
		 */
		public static final int PAYOUT_FINISHED 	 = 9001;
		public static final int PAYOUT_SOUND 	 	= 9002;
		
		//----------------------------------------------------------
		public static final int DAILY_SPECIAL_FEATURE_START = 10000;
		/**
		 * Daily special feature start and end.
		 */
		public static final int DAILY_SPECIAL_FEATURE_FINISHED = 10001;
		
		//----------------------------------------------------------
		public static final int SYMBOL_UPDATE_REEL_POS	 = 11000;
		
		//----------------------------------------------------------
		public static final int Z_BUFFER_ON	 = 12000;
		/**
		 * Bet line and scatter completion events.
		 */
		public static final int BET_LINE_FINISHED = 13000;
		public static final int BET_LINE_WIN = 13001;
		public static final int SCATTER_FINISHED = 14000;
		/**
		 * Tells Bill to scan for the next winning line.
		 */
		public static final int DISPLAY_SHOW_WIN_FINISHED = 15000;
		
		/**
		 * BonusSelectorState answers KEY_PRESSED_BACK by sending BACK_KEY_ACTION_DONE to the
		 * screen.
		 */
		public static final int KEY_PRESSED_BACK = 8000;
		public static final int BACK_KEY_ACTION_DONE = 8001;
		
		
		

}
