package com.lorberio;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.math.BigDecimal;
import java.util.Random;

/**
 * Debug screen that plays whole batches of slot games without drawing the reels, tallies the hits
 * per field and lets the core odds and payouts be edited from the keyboard. Input acts on key
 * release.
 */
public class OddsManagerScreen implements Screen, InputProcessor {

	private Odds odds;
	
	Barnyard myGame;
	int games;
	int won; //number winning games
	int lost; //number lossing games
	/**
	 * Slot 0 of hit3 counts pulls that paid nothing. Slots 1 to 8 are the field numbers used in
	 * UpdateHitTypes and in render.
	 */
	private int hit3[]; // three of a kind hits, indexed by field number
	private int hit4[]; // four of a kind hits, indexed by field number
	private int hit5[]; // five of a kind hits, indexed by field number
	private BigDecimal hitPayout[]; // payout per field number
	private int totalMassPulls; // total number of pulls during mass simulation
	float avgLengthToWin; // avereage game length for WINNING game
	float avgLengthToLoose; // aveage game length for LOOSING games
	/**
	 * Selected row in the odds editor. The UP and DOWN keys hold it between 1 and 8.
	 */
	private int currentEditing; // odds and payout
	int sizeOfOddsIncrement; // number to add to odds when editing core odds during results
	int sizeOfPayoutIncrement; // number to add to payout when editing core odds during results
	int numberOfSimsToRun; // number of games in set before odds are updated to screen
	CurrentGame currentGame;
	Random random;
	private BigDecimal lastGame[]; // balance trail of the last game, one entry per pull
	ReelManager reelManager; // used to run simulation
	int stop1; //would store stop for each reel:not used outside of mass sim
	int stop2;
	int stop3;
	int stop4;
	int stop5;
	private BitmapFont font;
	private SpriteBatch batch;
	
	// constructor
	public OddsManagerScreen( Game givenGame) {
		Gdx.app.log(ApplicationSettings.LOG_TAG, "Creating OddsManager Screen");
		
		// init class level vars
		this.myGame = (Barnyard) givenGame;
		games = 0;
		won = 0;
		lost = 0;
		// The odds reference stays unset until show(), so render and the edit keys rely on show()
		// having run first.
		currentEditing = 1;
		sizeOfOddsIncrement = 1;
		sizeOfPayoutIncrement = 10;
		numberOfSimsToRun = 100;
		
		// reference to current game
		currentGame = CurrentGame.getInstance();
		random = new Random(); // this is a PRNG 
		
		// debuging list of games to show game length trend
		lastGame = new BigDecimal[400]; 
		
		// used to run the mass simulation
		reelManager = new ReelManager(); 
		// dummy var 
		stop1 = 0;
		stop2 = 1;
		stop3 = 2;
		stop4 = 3;
		stop5 = 4; 
		
		// Screen settings
		this.font = new BitmapFont();
		this.batch = new SpriteBatch();
		
		Gdx.app.log(ApplicationSettings.LOG_TAG, "+++Loading Odds from Disc");
	}
	
	// main mass simulation engine
	private void PerformMassSimulation(){
		Gdx.app.log(ApplicationSettings.LOG_TAG, "+++Start Mass Game Simulation ");
		avgLengthToWin = 0;
		avgLengthToLoose = 0;
		this.games=0; // iteration counter 
		this.won=0; //number winning games
		this.lost=0; //number lossing games
		this.hit3 = new int[9]; 
		this.hit4 = new int[9];
		this.hit5 = new int[9];
		this.totalMassPulls = 0;  // total number of pulls during mass simulation
		this.hitPayout = new BigDecimal[9];
		for (int x = 0; x < 9; x++){
			this.hitPayout[x] = new BigDecimal(0);
		}
		// Starts a fresh game without clearing lastGame, so trail entries not reached by this
		// batch keep their earlier values.
		this.currentGame.NewGame(ApplicationSettings.startingMoney);
		// The reel is rebuilt from the current odds here and on every new game, so odds edits take
		// effect on the next batch.
		reelManager.generateReel(); // call this to initialize all the fields and the odds
		Gdx.app.log(ApplicationSettings.LOG_TAG, "__+_+_+_+_ ODDS:" );
		// One entry per finished game. games and curgamenum go up together, so curgamenum stays
		// below numberOfSimsToRun while the loop runs.
		float gameTurns[] = new float[numberOfSimsToRun]; // array to story games stats
		int curgamenum = 0;
		
		while (this.games < numberOfSimsToRun) { // loop for n number times
			// The broke check runs before the spin. A game that cannot pay for a pull ends as a
			// loss before another pull is played.
			if (currentGame.PayForPull() == false){ // check if broke
				lost++;
				gameTurns[curgamenum] = currentGame.pulls;
				curgamenum++;
				
				// running average of losing game length
				avgLengthToLoose = ((avgLengthToLoose*(lost - 1)) + currentGame.pulls) / lost;
				games++; //game number
				
				// reset for next game in set
				if (this.games < numberOfSimsToRun){
					this.MakeNewGame(); // cleanup before iterating main loop
				}
				continue;
			}
			// plays slot by randomly selecting spin results
			this.GetSpinResults();
			totalMassPulls++;
			// With a batch of one, every pull is logged, along with how many of each symbol reel 0
			// holds.
			if (numberOfSimsToRun == 1){
				Gdx.app.log(ApplicationSettings.LOG_TAG, "Balance:" + currentGame.GetScore() + " # Spin:" + currentGame.pulls + ":" + //log every pull
						this.reelManager.GetFieldAtStop(0, stop1) + " " +
						this.reelManager.GetFieldAtStop(1, stop2) + " " +
						this.reelManager.GetFieldAtStop(2, stop3) + " " +
						this.reelManager.GetFieldAtStop(3, stop4) + " " +
						this.reelManager.GetFieldAtStop(4, stop5));
				int cntCow =0;
				int cntPig = 0;
				int cntHay = 0;
				int cntFd = 0;
				for(int x = 0; x < reelManager.getReelSize(); x++){
					switch(this.reelManager.GetFieldAtStop(0, x)){
					case Hay:{ cntHay++; break; }
					case Pig:{ cntPig++; break;}
					case Farmers_Daughter:{ cntFd++; break;}
					case Cow:{ cntCow++; break;}
					default:{break;}
					}
				}
				Gdx.app.log(ApplicationSettings.LOG_TAG, "reelCount: cntCow" + cntCow + " cntHay" + cntHay + " cntPig" + cntPig + " cntFd" + cntFd);
			}
			// prepare for process row
			int row1[] = {this.stop1, this.stop2, this.stop3, this.stop4, this.stop5};
			// check if hit payout
			int hitResponse = reelManager.processRowForWinning(this.currentGame, row1);
			// count the hit types
			UpdateHitTypes(hitResponse);
			
			// store a trail of last game for display on screen
			if ((currentGame.pulls) < 400){
				// Stored at a tenth of the balance for plotting. A balance of 1500 is stored as
				// 150 and drawn at height 190.
				lastGame[currentGame.pulls] = currentGame.GetScore().divide(new BigDecimal(10));
			}
			
			// check for WINNING game
			if ((currentGame.GetScore().intValue())>=2000){
				won++; //won game increment
				gameTurns[curgamenum] = currentGame.pulls;
				curgamenum++;
				// running average of winning game length
				avgLengthToWin = ((avgLengthToWin*(won - 1)) + currentGame.pulls) / won;
				games++; //game number
				
				// reset for next game in set
				if (this.games < numberOfSimsToRun) this.MakeNewGame(); // cleanup before iterating main loop
			}
		}
		float f=0;
		// Starting values for the search. A game longer than 100000 pulls would not lower low.
		float low=100000;
		float high=0;
		for(int i=0;i<gameTurns.length;i++){
			f+=gameTurns[i];
			if(low>gameTurns[i]) low=gameTurns[i];
			if(high<gameTurns[i]) high=gameTurns[i];
			
		}
		f/=gameTurns.length;
		
		Gdx.app.log(ApplicationSettings.LOG_TAG, "AVG game lenghts:"+ f+ " low:"+low+" high:"+ high);
	}
	/**
	 * Clears the plotted trail, then starts a new game and rebuilds the reel.
	 */
	private void MakeNewGame(){
		for (int y = 0; y < 400; y++){
			lastGame[y] = new BigDecimal(0);
		}
		this.currentGame.NewGame(ApplicationSettings.startingMoney);
		this.reelManager.generateReel(); // generate a new reel
	}
	
	/**
	 * Case values follow the field*10 + count encoding. Case 0 is a pull that paid nothing and is
	 * counted in hit3[0].
	 */
	private void UpdateHitTypes(int hitResponse){
		// this will count the number of 3/4/5 hits by reser type
		// this will calculate the total payout -- to test calculations
		switch (hitResponse){
		case 0: hit3[0]++;
			break;
		case 13: hit3[1]++; hitPayout[1] = hitPayout[1].add(odds.getPayout(FieldType.Hay, currentGame.getLineBet(), 3)); break;
		case 14: hit4[1]++; hitPayout[1] = hitPayout[1].add(odds.getPayout(FieldType.Hay, currentGame.getLineBet(), 4)); break;
		case 15: hit5[1]++; hitPayout[1] = hitPayout[1].add(odds.getPayout(FieldType.Hay, currentGame.getLineBet(), 5)); break;
		// chicken: feild #2
		case 23: hit3[2]++; hitPayout[2] = hitPayout[2].add(odds.getPayout(FieldType.Chicken, currentGame.getLineBet(), 3)); break;
		case 24: hit4[2]++; hitPayout[2] = hitPayout[2].add(odds.getPayout(FieldType.Chicken, currentGame.getLineBet(), 4)); break;
		case 25: hit5[2]++; hitPayout[2] = hitPayout[2].add(odds.getPayout(FieldType.Chicken, currentGame.getLineBet(), 5)); break;
		// pig: feild #3
		case 33: hit3[3]++; hitPayout[3] = hitPayout[3].add(odds.getPayout(FieldType.Pig, currentGame.getLineBet(), 3)); break;
		case 34: hit4[3]++; hitPayout[3] = hitPayout[3].add(odds.getPayout(FieldType.Pig, currentGame.getLineBet(), 4)); break;
		case 35: hit5[3]++; hitPayout[3] = hitPayout[3].add(odds.getPayout(FieldType.Pig, currentGame.getLineBet(), 5)); break;
		// farmersDaughter: feild #4
		case 43: hit3[4]++; hitPayout[4] = hitPayout[4].add(odds.getPayout(FieldType.Farmers_Daughter, currentGame.getLineBet(), 3)); break;
		case 44: hit4[4]++; hitPayout[4] = hitPayout[4].add(odds.getPayout(FieldType.Farmers_Daughter, currentGame.getLineBet(), 4)); break;
		case 45: hit5[4]++; hitPayout[4] = hitPayout[4].add(odds.getPayout(FieldType.Farmers_Daughter, currentGame.getLineBet(), 5)); break;
		// Tractor: feild #5
		case 53: hit3[5]++; hitPayout[5] = hitPayout[5].add(odds.getPayout(FieldType.Tractor, currentGame.getLineBet(), 3)); break;
		case 54: hit4[5]++; hitPayout[5] = hitPayout[5].add(odds.getPayout(FieldType.Tractor, currentGame.getLineBet(), 4)); break;
		case 55: hit5[5]++; hitPayout[5] = hitPayout[5].add(odds.getPayout(FieldType.Tractor, currentGame.getLineBet(), 5)); break;
		// Horse: feild #6
		case 63: hit3[6]++; hitPayout[6] = hitPayout[6].add(odds.getPayout(FieldType.Horse, currentGame.getLineBet(), 3)); break;
		case 64: hit4[6]++; hitPayout[6] = hitPayout[6].add(odds.getPayout(FieldType.Horse, currentGame.getLineBet(), 4)); break;
		case 65: hit5[6]++; hitPayout[6] = hitPayout[6].add(odds.getPayout(FieldType.Horse, currentGame.getLineBet(), 5)); break;
		// Cow: feild #7
		case 73: hit3[7]++;hitPayout[7] = hitPayout[7].add(odds.getPayout(FieldType.Cow, currentGame.getLineBet(), 3)); break;
		case 74: hit4[7]++;hitPayout[7] = hitPayout[7].add(odds.getPayout(FieldType.Cow, currentGame.getLineBet(), 4)); break;
		case 75: hit5[7]++;hitPayout[7] = hitPayout[7].add(odds.getPayout(FieldType.Cow, currentGame.getLineBet(), 5)); break;
		// Bonus: feild #8
		case 83: hit3[8]++; hitPayout[8] = hitPayout[8].add(odds.getPayout(FieldType.Bonus, currentGame.getLineBet(), 3)); break;
		case 84: hit4[8]++; hitPayout[8] = hitPayout[8].add(odds.getPayout(FieldType.Bonus, currentGame.getLineBet(), 4)); break;
		case 85: hit5[8]++; hitPayout[8] = hitPayout[8].add(odds.getPayout(FieldType.Bonus, currentGame.getLineBet(), 5)); break;
		}

	}
	
	/**
	 * Each reel stop is drawn uniformly from 0 to reelSize-1.
	 */
	private void GetSpinResults(){
		// play game faster by picking a random stop for each reel
		stop1 = random.nextInt(reelManager.getReelSize());
		stop2 = random.nextInt(reelManager.getReelSize());
		stop3 = random.nextInt(reelManager.getReelSize());
		stop4 = random.nextInt(reelManager.getReelSize());
		stop5 = random.nextInt(reelManager.getReelSize()); 
	}
	
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0.2F, 0.2F, 0.15F, 1.0F);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		batch.begin();
		// generate text
		String[] txt = new String[40];
		txt[0] = "-------------------- MASS RUN RESULTS ----------------\r\n";
		txt[1] = "Batch Size " + numberOfSimsToRun;
		txt[2] = "Wins: " + won + "  avg length: " + avgLengthToWin;
		txt[3] = "Losses: " + lost + "  avg length: " + avgLengthToLoose;
		// No-payout pulls as a percent of all pulls in the batch. Every batch plays at least one
		// pull, so totalMassPulls is not zero once a batch has run.
		float percentHit = (( (float)hit3[0] / (float)totalMassPulls) * 100);
		txt[4] = "No Payout Pulls :  " + hit3[0] + " (" + totalMassPulls + ") " + percentHit + "%";
		txt[5] = "Hits------------------3----------4----------5--------totalPayout";
		txt[6] = "Hay";
		txt[7] = "Chicken"; // #2
		txt[8] = "Pig ";  // #3
		txt[9] = "FDtr "; // #4
		txt[10] = "Tractor "; // #5
		txt[11] = "Horse "; // #6
		txt[12] = "Cow  "; // #7
		txt[13] = "Bonus  "; // #8
		txt[14] = "-------------------------------------------------------------------";
		txt[15] = "Percent Pulls that Hit : " + (100.0f - percentHit) + "%";
		txt[16] = " ";
		txt[17] = "==== CORE ODDS EDITITNG ==== ";
		txt[18] = "Hay                ";
		txt[19] = "Chicken        ";  
		txt[20] = "Pig              ";
		txt[21] = "Farmers Daughter"; 
		txt[22] = "Tractor          ";
		txt[23] = "Horse              ";  
		txt[24] = "Cow                 ";
		txt[25] = "Bonus             ";	
		txt[26] = "-------------------------------------------------------------------";
		txt[27] = "";
		txt[28] = "Controls: ";
		txt[29] = "     [ UP / DOWN ] selecte Line";
		txt[30] = "     [ W / E ] change selected odds  [ S / D ] change selected payout";
		txt[31] = "     [ K / L ] change payout increment (" + sizeOfPayoutIncrement + ")  [ O / P ] change odds increment (" + sizeOfOddsIncrement + ") ";
		txt[32] = "     [ , / . ] change batch x 10 ";
		txt[33] = "     Run Simulation [ enter ] ";
		txt[34] = "     2 - Save Odds      3 - Load Odds     G - Return to Main Slot Game";
		txt[35] = "";
		txt[36] = "";
		txt[37] = "";
		txt[39] = "           ";
		txt[38] = " ";
		
		// The arrow marks rows 18 to 25, the core odds rows, for currentEditing 1 to 8.
		txt[17+currentEditing] = "-> " + txt[17+currentEditing];
		// create strings for each line the hits
		for (int y = 0; y < 40; y ++){
			// Row y is drawn at height 790 - 15*y. Row 18 sits at 520, which matches the odds and
			// payout columns drawn below, so both layouts must change together.
			font.draw(batch, txt[y], 40, 790 - (15*y) );
			// Rows 6 to 13 show field numbers 1 to 8 (y-5), matching the hit array slots.
			if (y>5 && y < 14){
				font.draw(batch, " " + hit3[y-5], 140, 790 - (15*y) );
				font.draw(batch, " " + hit4[y-5], 200, 790 - (15*y) );
				font.draw(batch, " " + hit5[y-5], 260, 790 - (15*y) );
				font.draw(batch, " $" + hitPayout[y-5], 320, 790 - (15*y) );
			}
		}
		
		// plot the balance trail of the last game
		for (int y = 0; y < 400; y ++){
			// x is 80 plus the pull number, and y is a tenth of the balance plus 40.
			font.draw(batch, ".", 80+y , lastGame[y].intValue()+ 40 );
		}
		
		font.draw(batch, "1 in " + odds.Hay, 180, 520 );
		font.draw(batch, "1 in " + odds.Chicken, 180, 505 );
		font.draw(batch, "1 in " + odds.Pig, 180, 490 );
		font.draw(batch, "1 in " + odds.Farmers_Daughter, 180, 475 );
		font.draw(batch, "1 in " + odds.Tractor, 180, 460 );
		font.draw(batch, "1 in " + odds.Horse, 180, 445 );
		font.draw(batch, "1 in " + odds.Cow, 180, 430 );
		font.draw(batch, "1 in " + odds.Bonus, 180, 415 );
		// draw payoffs
		font.draw(batch, odds.HayPayoff + "%", 280, 520 );
		font.draw(batch, odds.ChickenPayoff + "%", 280, 505 );
		font.draw(batch, odds.PigPayoff + "%", 280, 490 );
		font.draw(batch, odds.Farmers_DaughterPayoff + "%", 280, 475 );
		font.draw(batch, odds.TractorPayoff + "%", 280, 460 );
		font.draw(batch, odds.HorsePayoff + "%", 280, 445 );
		font.draw(batch, odds.CowPayoff + "%", 280, 430 );
		font.draw(batch, odds.BonusPayoff + "%", 280, 415);
		
		// show win line
		font.draw(batch, "..........Win Line..........", 8, 240);
		batch.end();
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		Gdx.app.log(ApplicationSettings.LOG_TAG, "key up: " + keycode );
		switch (keycode){
		case Keys.ENTER: { // STATUS ACTION RUN SIMULATION! 
			 // The batch runs on this thread, so the screen does not update until the whole batch
			 // finishes.
			 this.PerformMassSimulation();
			break;
		}		
		case Keys.COMMA:{
			// Integer division, held at a minimum of 1. For example, 5 becomes 0, which is then
			// raised to 1.
			this.numberOfSimsToRun/=10;
			if (this.numberOfSimsToRun == 0) this.numberOfSimsToRun = 1;
			break;
		}
		case Keys.PERIOD:{
			// Each press multiplies the batch by ten with no upper bound. The batch sets the size
			// of the gameTurns array.
			this.numberOfSimsToRun*=10;
			break;
		}
		case Keys.UP:{ // VIEW ACTION 
			this.currentEditing--;
			// currentEditing is held within 1..8 so that txt[17+currentEditing] stays on an odds
			// row.
			if (this.currentEditing == 0) this.currentEditing = 1;
			break;
		}
		case Keys.DOWN:{ // VIEW ACTION 
			this.currentEditing++;
			if (this.currentEditing == 9) this.currentEditing = 8;
			break;
		}
		case Keys.L:{ // VIEW ACTION 
			this.sizeOfPayoutIncrement*=10;
			break;
		}
		case Keys.K:{ // VIEW ACTION
			this.sizeOfPayoutIncrement/=10;
			// The increment is held at a minimum of 1. For example, 10 becomes 1, and 1 stays at
			// 1.
			if (this.sizeOfPayoutIncrement == 0) this.sizeOfPayoutIncrement = 1; //1 == 10^0
			break;
		}
		case Keys.O: { // OPTIONS ACTION
			// There is no lower bound, so the increment can reach zero or go negative, which
			// reverses the direction of W and E.
			this.sizeOfOddsIncrement -= 1;
			break;
		}
		case Keys.P: { // OPTIONS ACTION
			this.sizeOfOddsIncrement += 1;
			break;
		}
		case Keys.S: { // OPTIONS ACTION
			switch(this.currentEditing){
			case 1: this.odds.HayPayoff = this.odds.HayPayoff.subtract(new BigDecimal(this.sizeOfPayoutIncrement)); break;
			case 2: this.odds.ChickenPayoff = this.odds.ChickenPayoff.subtract(new BigDecimal(this.sizeOfPayoutIncrement)); break;
			case 3: this.odds.PigPayoff = this.odds.PigPayoff.subtract(new BigDecimal(this.sizeOfPayoutIncrement)); break;
			case 4: this.odds.Farmers_DaughterPayoff = this.odds.Farmers_DaughterPayoff.subtract(new BigDecimal(this.sizeOfPayoutIncrement)); break;
			case 5: this.odds.TractorPayoff = this.odds.TractorPayoff.subtract(new BigDecimal(this.sizeOfPayoutIncrement)); break;
			case 6: this.odds.HorsePayoff = this.odds.HorsePayoff.subtract(new BigDecimal(this.sizeOfPayoutIncrement)); break;
			case 7: this.odds.CowPayoff = this.odds.CowPayoff.subtract(new BigDecimal(this.sizeOfPayoutIncrement)); break;
			case 8: this.odds.BonusPayoff = this.odds.BonusPayoff.subtract(new BigDecimal(this.sizeOfPayoutIncrement)); break;
			}
			break;
		}
		case Keys.D: { // OPTIONS ACTION
			switch(this.currentEditing){
			case 1: this.odds.HayPayoff = this.odds.HayPayoff.add(new BigDecimal(this.sizeOfPayoutIncrement)); break;
			case 2: this.odds.ChickenPayoff = this.odds.ChickenPayoff.add(new BigDecimal(this.sizeOfPayoutIncrement)); break;
			case 3: this.odds.PigPayoff = this.odds.PigPayoff.add(new BigDecimal(this.sizeOfPayoutIncrement)); break;
			case 4: this.odds.Farmers_DaughterPayoff = this.odds.Farmers_DaughterPayoff.add(new BigDecimal(this.sizeOfPayoutIncrement)); break;
			case 5: this.odds.TractorPayoff = this.odds.TractorPayoff.add(new BigDecimal(this.sizeOfPayoutIncrement)); break;
			case 6: this.odds.HorsePayoff = this.odds.HorsePayoff.add(new BigDecimal(this.sizeOfPayoutIncrement)); break;
			case 7: this.odds.CowPayoff = this.odds.CowPayoff.add(new BigDecimal(this.sizeOfPayoutIncrement)); break;
			case 8: this.odds.BonusPayoff = this.odds.BonusPayoff.add(new BigDecimal(this.sizeOfPayoutIncrement)); break;
			}
			break;
		}
		case Keys.W: { // OPTIONS ACTION
			// decrease selected core odds
			switch(this.currentEditing){
			// The odds are held at a minimum of 0. E has no upper cap.
			case 1: this.odds.Hay -= this.sizeOfOddsIncrement; if (this.odds.Hay < 0) this.odds.Hay = 0; break;
			case 2: this.odds.Chicken -= this.sizeOfOddsIncrement; if (this.odds.Chicken < 0) this.odds.Chicken = 0; break;
			case 3: this.odds.Pig -= this.sizeOfOddsIncrement; if (this.odds.Pig < 0) this.odds.Pig = 0;break;
			case 4: this.odds.Farmers_Daughter -= this.sizeOfOddsIncrement; if (this.odds.Farmers_Daughter < 0) this.odds.Farmers_Daughter = 0;break;
			case 5: this.odds.Tractor -= this.sizeOfOddsIncrement; if (this.odds.Tractor < 0) this.odds.Tractor = 0;break;
			case 6: this.odds.Horse -= this.sizeOfOddsIncrement; if (this.odds.Horse < 0) this.odds.Horse = 0;break;
			case 7: this.odds.Cow -= this.sizeOfOddsIncrement; if (this.odds.Cow < 0) this.odds.Cow = 0;break;
			case 8: this.odds.Bonus -= this.sizeOfOddsIncrement; if (this.odds.Bonus < 0) this.odds.Bonus = 0;break;
			}
			
			break;
		}
		case Keys.E: { // OPTIONS ACTION
			// increase selected core odds
			switch(this.currentEditing){
			case 1: this.odds.Hay += this.sizeOfOddsIncrement; break;
			case 2: this.odds.Chicken += this.sizeOfOddsIncrement; break;
			case 3: this.odds.Pig += this.sizeOfOddsIncrement; break;
			case 4: this.odds.Farmers_Daughter += this.sizeOfOddsIncrement; break;
			case 5: this.odds.Tractor += this.sizeOfOddsIncrement; break;
			case 6: this.odds.Horse += this.sizeOfOddsIncrement; break;
			case 7: this.odds.Cow += this.sizeOfOddsIncrement; break;
			case 8: this.odds.Bonus += this.sizeOfOddsIncrement; break;
			}

			
			break;
		}
		case Keys.G: { // OPTIONS ACTION
			// return to main slot machine.
			this.myGame.loadingScreen.setTargetScreenAndGo(GameScreen.MainMenu);
			break;
		}
		case Keys.NUM_3: { // OPTIONS ACTION
			this.odds.loadOddsFromDisc();
			break;
		}
		case Keys.NUM_2: { // OPTIONS ACTION
			this.odds.saveOddsToDisc();
			break;
		}
		default:{
	
		}
		} // END Switch for keys
		// Every key release reports as handled, including keys with no action.
		return true;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int x, int y) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {
		// take keyboard input for this screen
		Gdx.input.setInputProcessor(this);
		// Must be set before the first batch and before render, since both read the odds.
		this.odds = Odds.getInstance();
		this.PerformMassSimulation();
	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		batch.dispose();
		font.dispose();

	}

}
