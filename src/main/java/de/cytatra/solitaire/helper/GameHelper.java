/*
 * Runs one game for the board: it deals a new or restored layout, saves it, and detects wins and
 * losses. startDeal either restores saved state from prefs or calls copyAndDeal, which copies
 * Globals.cards into the deal order, reorders it in shuffleCards and passes it to
 * dealCardsInternal to reset the helpers and stack the cards on the deal stack. The paused and
 * locked flags mark a won game and a lost game; pauseGame and lockGame set them, and saveGame
 * stores them together with the card order. Observers follow progress through stateData and
 * movingData.
 */
package de.cytatra.solitaire.helper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.vellaria.ad.manager.BidIntersAdManager;

import de.cytatra.solitaire.GameType;
import de.cytatra.solitaire.Globals;
import de.cytatra.solitaire.MainApplication;
import de.cytatra.solitaire.classes.Card;
import de.cytatra.solitaire.classes.Pile;
import de.cytatra.solitaire.glide.AnalyticsLogger;
import de.cytatra.solitaire.ui.GameFragment;
import de.cytatra.solitaire.ui.WinableGamesLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Holds no pile, rule or helper references of its own; each call reads them from Globals at that
 * moment.
 */
public class GameHelper
{
	private GameFragment board;
	/**
	 * The deal order, a permutation of Globals.cards filled by shuffleCards or loadCardOrder. It
	 * stays null until startDeal sizes it, so copyAndDeal and restoreCards need startDeal to have
	 * run first.
	 */
	public Card cards[];
	/**
	 * Set once a card has moved in this deal. recordGamePlayed counts a game only while it is
	 * true, and dealCardsInternal and lockGame clear it.
	 */
	private boolean hasChanged = false;
	private @GameType
	int gameType;

	/**
	 * paused is set by pauseGame on a win and locked by lockGame on a loss. markNeedsRedeal sets
	 * needsRedeal only while one of them holds, and saveGame stores all three.
	 */
	private boolean paused, locked, needsRedeal;
	/**
	 * shuffleCards compares this against DEAL_MODE_SHUFFLED; it starts in that mode.
	 */
	private int dealMode = 1;

	/**
	 * Observers get 0 when startDeal finishes and 1 when dealCardsInternal finishes a fresh deal.
	 */
	private MutableLiveData<Integer> stateData = new MutableLiveData<>();
	private MutableLiveData<Boolean> movingData = new MutableLiveData<>();
	/**
	 * resumeIfPending reads this and clears it after its one recordGamePlayed call.
	 */
	private boolean pendingRefresh = false;
	private boolean touchActive;

	//随机摆牌
	public static final int DEAL_MODE_RANDOM = 0;

	//随机摆牌的优化
	public static final int DEAL_MODE_SHUFFLED = 1;

	public GameHelper(GameFragment board, @GameType int gameType)
	{
		this.board = board;
		this.gameType = gameType;
	}

	public boolean getHasChanged()
	{
		return hasChanged;
	}

	/**
	 * Guards maybeShowInterstitial, so its work runs at most once until setDealt(false) is called.
	 */
	public boolean dealt = false;
	public boolean getDealt(){
		return dealt;
	}
	public void setDealt(boolean value){
		dealt = value;
	}

	public void markAsChanged()
	{
		if (!hasChanged)
		{
			hasChanged = true;
		}
	}

	/**
	 * Nothing is written in developer no-saving mode, during auto-move or in challenge mode.
	 * Otherwise it writes the score, time, flags, each pile, the cards and the deal order, which
	 * the restore branch of startDeal reads back.
	 */
	public void saveGame()
	{
		if (!Globals.prefs.isDeveloperNoSaving() && !Globals.autoMoveEnabled && !Globals.challengeMode)
		{
			Globals.scoreHelper.save();
			Globals.prefs.setSavedCurrentTime(gameType, false, Globals.timer.getTime());
			Globals.prefs.setGameWon(gameType, paused);
			Globals.prefs.setGameLost(gameType, locked);
			Globals.prefs.setWonAndReloaded(needsRedeal);
			Globals.prefs.setMovedFirstCard(gameType, hasChanged);

			for (Pile p : Globals.piles)
				p.save();

			Card.saveAll();
			saveCardOrder();
			Globals.rules.save();
		}
	}

	/**
	 * Has an effect only after a win or a loss; both startDeal and dealCardsInternal clear the
	 * flag again.
	 */
	public void markNeedsRedeal()
	{
		if (paused || locked)
		{
			needsRedeal = true;
		}
	}

	public void hideAllCards()
	{
		Card.turnAllFaceDown();
		Card.hideAll();
		Globals.animations.onReset();
	}

	public void dealNewGame(boolean animationsBlocked)
	{
		startDeal(true, animationsBlocked);
	}

	/**
	 * Picks one of three sources. Challenge mode or a saved-game flag go to copyAndDeal, with
	 * random false for a saved game, so shuffleCards never takes its plain random branch there.
	 * Otherwise the saved game is restored from prefs unless a new game is forced or the last game
	 * was won. Failing both, a fresh random deal is made. Any exception while restoring falls back
	 * to a fresh random deal, and with no board the method returns at once.
	 */
	public void startDeal(boolean startNewGame, boolean animationsBlocked)
	{
		if (board == null) return;
		// The deal order is sized once the rules have allocated the cards.
		if (cards == null) cards = new Card[Globals.cards.length];

		boolean isLoadingSavedGame = Globals.prefs.getSavedGameFlag(gameType);
		// Restored from the saved won flag. A game that was saved after a win skips the restore
		// branch and is dealt anew.
		paused = Globals.prefs.isGameWon(gameType);
		needsRedeal = false;
		hasChanged = Globals.prefs.isMovedFirstCard(gameType);

		//set all the cards face down and make all invisible
		Card.turnAllFaceDown();
		Card.hideAll();
		Globals.animations.onReset();
		Globals.dealCardsAction.reset();

		// When animation is allowed, every card jumps to the deal stack first, so later movement
		// starts from there.
		if (!animationsBlocked)
		{
			Globals.soundPlayer.playSound(Sounds.SoundEffect.DEAL_CARDS);
			for (Card c : Globals.cards)
			{
				c.setLocationWithoutMovement(Globals.rules.getDealStack().getX(), Globals.rules.getDealStack().getY());
				c.bringToFront();
			}

		}

		try
		{
			if (Globals.challengeMode || isLoadingSavedGame)
			{
				copyAndDeal(startNewGame, false, !isLoadingSavedGame);
				// Cleared so that the next startDeal does not take this branch again.
				if (isLoadingSavedGame) Globals.prefs.setSavedGameFlag(gameType, false);
			}
			//restore the saved game
			else if (!Globals.prefs.getForceNewGame() && !paused)
			{
				Globals.scoreHelper.load();

				Globals.timer.setTime(Globals.prefs.getSavedCurrentTime(gameType, false));
				Card.loadAll();

				//set all the cards
				loadCardOrder();
				for (Pile p : Globals.piles)
					p.load(animationsBlocked);

				maybeShowInterstitial(animationsBlocked);
				Globals.rules.load();

			}
            else
            {
				copyAndDeal(startNewGame, false, true);
				Globals.prefs.setForceNewGame(false);
            }
		}
		catch (Exception e)
		{
			copyAndDeal(startNewGame, false, true);
		}

		board.timerEnabled = true;
		Globals.hintHelper.resume();
		stateData.setValue(0);
	}

	/**
	 * Runs only while dealt is false. When the rules allow ads and the game is not won, it
	 * requests an interstitial unless ads were removed. It sets dealt in both cases, so a later
	 * call does nothing.
	 */
	public void maybeShowInterstitial(boolean animationsBlocked)
	{
		if (!dealt)
		{
			//显示插页面广告
			if (Globals.rules.canShowAds() && ! isPaused()) {

				if(!Globals.prefs.hasRemovedAds()) {
					BidIntersAdManager.getInstance().requestInterstitialAd();
				}

				dealt = true;
			}
		}
	}

	/**
	 * Rebuilds the deal order with isNewGame true, so the by-type layout is never chosen.
	 * refreshBoard then deals it without the resets that dealCardsInternal does.
	 */
	public void restoreCards()
	{
		System.arraycopy(Globals.cards, 0, cards, 0, Globals.cards.length);

		shuffleCards(cards, true);

		refreshBoard();
	}

	/**
	 * Every shuffle starts from Globals.cards in their base order. random is passed to
	 * shuffleCards as isNewGame.
	 */
	public void copyAndDeal(boolean startNewGame, boolean animationsBlocked, boolean random)
	{
		System.arraycopy(Globals.cards, 0, cards, 0, Globals.cards.length);
		shuffleCards(cards, random);
		dealCardsInternal(startNewGame, animationsBlocked);
	}

	public void dealWithoutAnimation()
	{
		dealAndAnimate(false);
	}

	public void dealAndAnimate(boolean animationsBlocked)
	{
		copyAndDeal(true, animationsBlocked, true);
	}

	public void clearFlags(boolean keepLocked)
	{
		paused = false;
		locked = false;
	}

	/**
	 * Piles are refreshed first. Cards are then pushed onto the deal stack in deal order, each
	 * later card in front, before the rules deal them out.
	 */
	public void refreshBoard()
	{
		for (Pile dp : Globals.piles)
		{
			dp.updateView();
		}

		for (Card c : cards)
		{
			Globals.rules.getDealStack().addCard(c);
			c.bringToFront();
		}
		Globals.rules.updateViews();
		Globals.rules.dealCards();
	}

	public void redealAnimated(boolean immediatelyShowAds)
	{
		dealCardsInternal(true, immediatelyShowAds);
	}

	public void redeal()
	{
		dealCardsInternal(true, false);
	}

	/**
	 * Resets the timer, counters, history, moves, hints and score. It then moves each card to the
	 * deal stack: it jumps there if the game was won or animation is blocked, and is animated
	 * otherwise. Finally the deal starts.
	 */
	public void dealCardsInternal(boolean startNewGame, boolean animationsBlocked)
	{
		//a newly dealt game still has to be counted once in challenge mode
		pendingRefresh = true;
		Globals.timer.reset();
		Globals.timer.setRunning(false);

		AnalyticsLogger.logSingleEvent("发牌次数");

		//发牌，更新发牌次数
		Globals.prefs.setDealCount(Globals.prefs.nextDealCount());
		Globals.prefs.setTotalDealCount(Globals.prefs.nextTotalDealCount());
		pickCard(Globals.prefs.getDealMode());

		if (!paused)
		{
			//每次发牌即做一局游戏的记录
			if (startNewGame) recordGamePlayed();
			Globals.drawHelper.clearHistory();
			Globals.rules.onGameEnd();
		}

		Globals.rules.updateViews();
		Globals.animations.onReset();

		Globals.drawHelper.clearHistory();
		if (Globals.scoreHelper != null) Globals.scoreHelper.reset();
		Globals.moveHelper.reset();
		Globals.hintHelper.stop();
		Globals.timer.reset();
		Globals.scoreHelper.reset();
		Globals.drawHelper.clearHistory();
		Globals.dealCardsAction.reset();

		for (Pile p : Globals.piles) p.updateView();

		Card.turnAllFaceDown();
		for (Card c : cards)
		{
			if (paused || animationsBlocked)
				c.setLocationWithoutMovement(Globals.rules.getDealStack().getX(), Globals.rules.getDealStack().getY());
			else
				c.setLocation(Globals.rules.getDealStack().getX(), Globals.rules.getDealStack().getY());

			Globals.rules.getDealStack().addCard(c);
			c.bringToFront();
		}

		// Cleared only here, after recordGamePlayed and the card placement above, which both read
		// the old values.
		hasChanged = paused = false;
		needsRedeal = false;
		// With auto-move the rules deal at once. Otherwise the deal action starts, and pauseGame
		// ignores wins while it runs.
		if (Globals.autoMoveEnabled) Globals.rules.dealCards();
		else Globals.dealCardsAction.start();
		// Every deal ends the same way once its cards have landed.
		Globals.dealTask.run();

		stateData.setValue(1);
	}

	public void onDealStart() {

	}

	public void onSetupComplete(){

	}

	/**
	 * Ignored while already won or while the deal action runs. A win is the rules' isWon, or any
	 * moved card in developer instant-win mode. The game is counted as played only if a card
	 * moved, but the win is always counted. The time, move and score records are then updated, and
	 * true is posted to movingData.
	 */
	public void pauseGame()
	{
		if (!paused && !Globals.dealCardsAction.isRunning())
		{
			if ((Globals.prefs.isDeveloperInstantWin() && hasChanged) || Globals.rules.isWon())
			{
				Globals.hintHelper.stop();
				Globals.timer.stopTimer();
				Globals.dealCardsAction.reset();

				recordGamePlayed();

				recordGameWon();
				updateBestTime();
				updateFewestMoves();
				updateBestScore();

				Globals.animations.moveAllToCenter();

				paused = true;
				locked = false;
				Globals.rules.onGameEnd();
				movingData.setValue(true);
			}
		}
	}

	/**
	 * Acts once per loss, and only when neither flag is set and the rules report the game lost. It
	 * counts the game, shows the lost dialog through the board and then sets locked.
	 */
	public void lockGame()
	{
        if (!paused && !locked && Globals.rules.isLost())
        {
            Globals.hintHelper.stop();

            //check if a game was left before finished
            recordGamePlayed();
            // Counted now: the deal that follows the lost dialog must not count it again.
            hasChanged = false;

			board.showLostDialog();

			locked = true;
			paused = false;

            Globals.rules.onGameEnd();
        }
	}

	/** A finger is on a card; the buttons wait until it lifts. */
	public void setTouchActive(boolean active)
	{
		touchActive = active;
	}

	/** A tap on the stock or the draw button. */
	public void dealFromStock()
	{
		Globals.rules.onPileClicked(Globals.rules.stock);
		markAsChanged();
	}

	/** After a move: the game has changed and auto-complete may be offered. */
	public void updateState(boolean restored)
	{
		markAsChanged();
		Globals.hintHelper.update();
	}

	/** Checks for a won or a lost game after each move. */
	public void runCheck()
	{
		pauseGame();
		lockGame();
	}

	/** Puts the cards on their piles again after a new layout. */
	public void relayout()
	{
		for (Pile p : Globals.piles) p.updateView();
	}

	public void unlockGame()
	{
		locked = false;
		paused = false;
	}

	public boolean getPaused()
	{
		return paused;
	}

	public boolean getLocked()
	{
		return locked;
	}

	public void setDealMode(int dealMode)
	{
		this.dealMode = dealMode;
	}

	public int getDealMode()
	{
		return dealMode;
	}

	/**
	 * Fills cards in place. Klondike (-1) in shuffled mode takes a stored winnable layout, index
	 * r.nextInt(318)+5 (5 to 322) for returning users and 1 to 4 for new users. Each entry of that
	 * list is an index into Globals.cards, and the list needs at least cards.length entries. Other
	 * game types that are not a new game take layout 0 of their type. Everything else falls to the
	 * swap shuffle, the only branch that calls rules.onShuffled.
	 */
	public void shuffleCards(Card[] cards, boolean isNewGame)
	{
		Random r = Globals.getRandom();

		//determine the card positions
		if (dealMode == DEAL_MODE_SHUFFLED && this.gameType==-1)
		{
			List<Integer> cardOrder;
			if(!Globals.prefs.isNewUser()) {
				//只要不是新用户，就从配好牌了的游戏中摆
				cardOrder = WinableGamesLoader.loadWinableGames(MainApplication.instance, r.nextInt(318) + 5);
			}else {
				cardOrder = WinableGamesLoader.loadWinableGames(MainApplication.instance, r.nextInt(4) + 1);
			}
			for (int i = 0; i < cards.length; i++)
			{
				cards[i] = Globals.cards[cardOrder.get(i)];
			}
		}
		else if(this.gameType!=-1 && !isNewGame) {
			List<Integer> cardOrder = WinableGamesLoader.loadWinableGamesByType(MainApplication.instance, 0, this.gameType);
			for (int i = 0; i < cards.length; i++) {
				cards[i] = Globals.cards[cardOrder.get(i)];
			}
		}
		else
		{

			//随机摆牌实现手法：最后一张（或者方案1、方案2交换位置）与随机位置牌互换。倒数第2张开始，与随机位置牌互换。
			//第一张不动，其他往前摆牌
			int rand = r.nextInt(cards.length);
			Card temp = cards[cards.length - 1];
			cards[cards.length - 1] = cards[rand];
			cards[rand] = temp;

			// For 52 cards, i runs from 50 down to 1 and draws from 0..i. Slot 0 is never the
			// walking index; it only ever serves as a swap partner.
			for (int i = cards.length - 2; i > 0; i--) {
				//同类型的，一样的牌，重新挑选随机数
				int restry = 0;
				int nextCardRandPos;
				// The draw is retried while the candidate shares a value or a color with the card
				// already at i+1. For example, if i+1 holds a 7, any 7 or any card of that 7's
				// color is redrawn. The tenth draw is kept whatever it is.
				do {
					nextCardRandPos = r.nextInt(i + 1);
					restry++;
					//如果经过10次，尝试不出符合条件的随机数，则只能不考虑该随机数是第1张牌还是第2张牌了
				}while(( cards[nextCardRandPos].getValue() == cards[i + 1].getValue()
						|| cards[nextCardRandPos].getColor()==cards[i + 1].getColor()
				) && restry < 10);

				temp = cards[i];
				cards[i] = cards[nextCardRandPos];
				cards[nextCardRandPos] = temp;	//注意，此处只能交换ID值，不可以直接赋值。否则，把被交换的ID覆盖了
			}

			Globals.rules.onShuffled(cards);
		}

	}

	public void finishSetup(boolean startNewGame)
	{
		Globals.rules.setup(startNewGame);
		onSetupComplete();
	}

	/**
	 * Only rules that report a pick count receive the stored deal mode as that count.
	 */
	public void pickCard(int type){
		if (Globals.rules.hasPickCount())
			Globals.rules.setPickCount(type);
	}

	public boolean isPaused()
	{
		return paused;
	}

	/**
	 * Zeroes the fastest time, best score, won count and played count for both card settings, plus
	 * the total time. updateBestTime and updateBestScore treat 0 as no record.
	 */
	public void resetStatistics()
	{
		Globals.prefs.setFastestTime(gameType, true, 0L);
		Globals.prefs.setFastestTime(gameType, false, 0L);

		Globals.prefs.setHistoryScore(gameType, true, 0L);
		Globals.prefs.setHistoryScore(gameType, false, 0L);

		Globals.prefs.setTotalTimePlayed(gameType, 0L);
		Globals.prefs.setTotalTimePlayed(gameType, 0L);

		Globals.prefs.setGameNumberWon(gameType, true, 0);
		Globals.prefs.setGameNumberWon(gameType, false, 0);

		Globals.prefs.setGameNumberPlayed(gameType, true, 0);
		Globals.prefs.setGameNumberPlayed(gameType, false, 0);
	}

	/**
	 * Stores card ids in deal order. loadCardOrder maps each id back through Globals.cards, so the
	 * order only returns intact when a card's id equals its index there.
	 */
	private void saveCardOrder()
	{
		ArrayList<Integer> cardOrder = new ArrayList<>();
		for (Card c : cards)  cardOrder.add(c.getId());
		Globals.prefs.saveRandomCards(gameType, cardOrder);
	}

	/**
	 * The saved list needs at least cards.length entries.
	 */
	private void loadCardOrder(){
		ArrayList<Integer> al = Globals.prefs.getRandomCards(gameType);
		for(int i=0;i<cards.length;i++)cards[i]=Globals.cards[al.get(i)];
	}

	//counts the games played
	public void recordGamePlayed()
	{
		//ignore new deals without having moved a card
		if (hasChanged)
		{
			boolean thisCardSetting = Globals.prefs.isThreeCardDealMode();
			Globals.prefs.setGameNumberPlayed(gameType, thisCardSetting, Globals.prefs.getGameNumberPlayed(gameType, thisCardSetting) + 1);

			switch(gameType){
				case -1: //Klondike通用
					AnalyticsLogger.logSingleEvent("Klondike玩牌数");

					//区分三张牌或一张牌的做法
					if (thisCardSetting) { //玩三张牌
						AnalyticsLogger.logSingleEvent("Klondike三张牌玩牌数");
					} else {
						AnalyticsLogger.logSingleEvent("Klondike一张牌玩牌数");
					}

					if(Globals.challengeMode){
						AnalyticsLogger.logSingleEvent("Klondike玩牌数-挑战");
					}else{
						AnalyticsLogger.logSingleEvent("Klondike玩牌数-正常");
					}
					break;
				case 0:
					AnalyticsLogger.logSingleEvent("Sipider玩牌数");
					if(Globals.challengeMode){
						AnalyticsLogger.logSingleEvent("Sipider玩牌数-挑战");
					}else{
						AnalyticsLogger.logSingleEvent("Sipider玩牌数-正常");
					}
					break;
				case 1:
					AnalyticsLogger.logSingleEvent("Pyramid玩牌数");
					if(Globals.challengeMode){
						AnalyticsLogger.logSingleEvent("Pyramid玩牌数-挑战");
					}else{
						AnalyticsLogger.logSingleEvent("Pyramid玩牌数-正常");
					}
					break;
				case 2:
					AnalyticsLogger.logSingleEvent("Tripeaks玩牌数");
					if(Globals.challengeMode){
						AnalyticsLogger.logSingleEvent("Tripeaks玩牌数-挑战");
					}else{
						AnalyticsLogger.logSingleEvent("Tripeaks玩牌数-正常");
					}
					break;
				case 3:
					AnalyticsLogger.logSingleEvent("FreeCell玩牌数");
					if(Globals.challengeMode){
						AnalyticsLogger.logSingleEvent("FreeCell玩牌数-挑战");
					}else{
						AnalyticsLogger.logSingleEvent("FreeCell玩牌数-正常");
					}
					break;
			}
		}
	}

	//records the games won
	public void recordGameWon()
	{
		boolean thisCardSetting = Globals.prefs.isThreeCardDealMode();

		Globals.prefs.setGameNumberWon(gameType, thisCardSetting, Globals.prefs.getGameNumberWon(gameType, thisCardSetting) + 1);

        //出牌结束，统计到全局的赢局变量
		switch(gameType){
			case -1: //Klondike通用
				AnalyticsLogger.logSingleEvent("Klondike赢局数");

				//区分三张牌或一张牌的做法
				if (thisCardSetting) { //玩三张牌
					AnalyticsLogger.logSingleEvent("Klondike三张牌赢局数");
				} else {
					AnalyticsLogger.logSingleEvent("Klondike一张牌赢局数");
				}
				if(Globals.challengeMode){
					AnalyticsLogger.logSingleEvent("Klondike每日挑战玩牌数");
				}
				break;
			case 0:
				AnalyticsLogger.logSingleEvent("Sipider赢局数");
				break;
			case 1:
				AnalyticsLogger.logSingleEvent("Pyramid赢局数");
				break;
			case 2:
				AnalyticsLogger.logSingleEvent("Tripeaks赢局数");
				break;
			case 3:
				AnalyticsLogger.logSingleEvent("FreeCell赢局数");
				break;
		}
	}

	private void updateBestTime()
	{
		boolean thisCardSetting = Globals.prefs.isThreeCardDealMode();
		long bestTime = Globals.prefs.getFastestTime(gameType, thisCardSetting);
		// A time of 0 is never stored, and a stored 0 means no record yet. With stored 0 and 95
		// now, 95 is saved; a later 120 leaves 95 in place.
		if (Globals.timer.getTime() > 0 && (bestTime == 0 || Globals.timer.getTime() < bestTime))
		{
			Globals.prefs.setFastestTime(gameType, thisCardSetting, Globals.timer.getTime());
		}
	}

	private void updateFewestMoves()
	{
		boolean thisCardSetting = Globals.prefs.isThreeCardDealMode();
		long fewest = Globals.prefs.getFewestMoves(gameType, thisCardSetting), moves = Globals.cardPlacer.getMoves();
		// As with time, 0 means no record yet.
		if (moves > 0 && (fewest == 0 || moves < fewest)) Globals.prefs.setFewestMoves(gameType, thisCardSetting, moves);
	}

	private void updateBestScore()
	{
		boolean thisCardSetting = Globals.prefs.isThreeCardDealMode();
		long bestScore = Globals.prefs.getHistoryScore(gameType, thisCardSetting);
		long score = Globals.scoreHelper.getScore();

		// A best score of 0 means no record, and only a positive score above the stored one is
		// saved.
		if (score > 0 && (bestScore == 0 || score > bestScore))
		{
			Globals.prefs.setHistoryScore(gameType, thisCardSetting, score);
		}
	}

	/**
	 * True while a deal, card animation, auto-complete, draw or touch is in progress, or while
	 * animations are locked.
	 */
	public boolean isBlocked()
	{
		//if a game dialog or animation is showing
		return Globals.dealCardsAction.isRunning()
				|| Globals.animations.anyCardAnimating()
				|| Globals.hintHelper.isAutoCompleting()
				|| Globals.hintHelper.isAutoCompleting()
				|| Globals.drawHelper.isBusy()
				|| touchActive || Globals.animations.isLocked();
	}

	public LiveData<Integer> getStateData(){
		return stateData;
	}

	/**
	 * pauseGame posts true here once per win.
	 */
	public LiveData<Boolean> getMovingData(){
		return movingData;
	}

	/**
	 * From now on startDeal returns at once on this helper, since only the constructor sets board.
	 */
	public void detachView(){
		board = null;
	}

	/**
	 * Acts only in challenge mode, after a move, and while the game is neither won nor lost. It
	 * counts the game once per deal through pendingRefresh, and recordGamePlayed's own hasChanged
	 * check then passes.
	 */
	public void resumeIfPending() {
		if (!Globals.challengeMode || !hasChanged || getPaused() || getLocked())
			return;

		if (pendingRefresh) {
			pendingRefresh = false;
			recordGamePlayed();
		}
	}
}
