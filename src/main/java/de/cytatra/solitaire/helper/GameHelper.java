package de.cytatra.solitaire.helper;

import androidx.lifecycle.LiveData;

import com.vellaria.ad.manager.BidIntersAdManager;

import de.cytatra.solitaire.GameType;
import de.cytatra.solitaire.MainApplication;
import de.cytatra.solitaire.SharedData;
import de.cytatra.solitaire.classes.Card;
import de.cytatra.solitaire.classes.Pile;
import de.cytatra.solitaire.glide.AnalyticsLogger;
import de.cytatra.solitaire.ui.GameFragment;
import de.cytatra.solitaire.ui.WinableGamesLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Owns the deal, save, restore and end-of-game state for one game type; paused marks a finished
 * game and locked marks a lost one.
 */
public class GameHelper
{
	private GameFragment board;
	public Card cards[];
	private boolean hasChanged = false;
	private @GameType
	int gameType;

	private boolean paused, locked, needsRedeal;
	private int dealMode = 1;

	private androidx.lifecycle.t<Integer> stateData = new androidx.lifecycle.t<>();
	private androidx.lifecycle.t<Boolean> movingData = new androidx.lifecycle.t<>();
	private boolean pendingRefresh = false;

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
	 * Demo, challenge and saving-disabled sessions never write anything, so they cannot overwrite
	 * the stored game.
	 */
	public void saveGame()
	{
		if (!SharedData.CoinRepository.isSavingDisabled() && !SharedData.demoMode && !SharedData.challengeMode)
		{
			SharedData.recordList.save();
			SharedData.scores.save();
			SharedData.autoMove.save();
			SharedData.CoinRepository.savePaused(gameType, paused);
			SharedData.CoinRepository.saveLocked(gameType, locked);
			SharedData.CoinRepository.saveNeedsRedeal(needsRedeal);
			SharedData.CoinRepository.saveHasChanged(gameType, hasChanged);

			for (Pile p : SharedData.piles)
				p.save();

			Card.saveAll();
			// Stores each card's id by position; loadCardOrder reads these ids back as indexes
			// into allCards.
			saveCardOrder();
			SharedData.currentGame.save();
			SharedData.currentGame.saveExtras();
		}
	}

	/**
	 * Only a game that has already ended (won or lost) is flagged for a redeal.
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
		SharedData.animate.reset();
	}

	public void dealNewGame(boolean animationsBlocked)
	{
		startDeal(true, animationsBlocked);
	}

	/**
	 * Saved paused and hasChanged are read before any deal, because dealCardsInternal uses them to
	 * count the previous game before clearing them.
	 */
	public void startDeal(boolean startNewGame, boolean animationsBlocked)
	{
		if (board == null) return;

		boolean isLoadingSavedGame = SharedData.CoinRepository.getSavedGameFlag(gameType);
		paused = SharedData.CoinRepository.getSavedPaused(gameType);
		needsRedeal = false;
		hasChanged = SharedData.CoinRepository.getSavedHasChanged(gameType);

		//set all the cards face down and make all invisible
		Card.turnAllFaceDown();
		Card.hideAll();
		SharedData.animate.reset();
		SharedData.introAnimation.stop();

		if (!animationsBlocked)
		{
			SharedData.SoundPlayer.play(Sounds.Sound.DEAL_CARDS);
			for (Card c : SharedData.allCards)
			{
				c.setLocationWithoutMovement(SharedData.currentGame.getDealStack().getX(), SharedData.currentGame.getDealStack().getY());
				c.bringToFront();
			}

		}

		try
		{
			// With random false, a saved-game reload uses a fixed layout from shuffleCards rather
			// than a random one; challenge mode without that flag deals randomly.
			if (SharedData.challengeMode || isLoadingSavedGame)
			{
				copyAndDeal(startNewGame, false, !isLoadingSavedGame);
				if (isLoadingSavedGame) SharedData.CoinRepository.setSavedGameFlag(gameType, false);
			}
			//restore the saved game
			else if (!SharedData.CoinRepository.getForceNewGame() && !paused)
			{
				// A game saved as paused (already won) is never restored here; it is always dealt
				// fresh.
				SharedData.recordList.load();
				SharedData.scores.load();
				SharedData.autoMove.load();

				SharedData.timer.setTime(SharedData.CoinRepository.getSavedTime(gameType, false));
				Card.loadAll();

				//set all the cards
				loadCardOrder();
				for (Pile p : SharedData.piles)
					p.load(animationsBlocked);

				maybeShowInterstitial(animationsBlocked);
				SharedData.currentGame.load();
                SharedData.currentGame.loadExtras();

			}
            else
            {
				copyAndDeal(startNewGame, false, true);
				SharedData.CoinRepository.setForceNewGame(false);
            }
		}
		catch (Exception e)
		{
			// Any failure while restoring, such as a saved card order shorter than cards, falls
			// back to a new deal that resets timer, scores and records.
			copyAndDeal(startNewGame, false, true);
		}

		board.timerEnabled = true;
		SharedData.autoMove.resume();
		stateData.b(0);
	}

	/**
	 * Runs only before the intro has finished and while not paused; the intro starts even when
	 * ad-free and only the ad request is skipped.
	 */
	public void maybeShowInterstitial(boolean animationsBlocked)
	{
		if (!SharedData.introAnimation.isFinished())
		{
			//显示插页面广告
			if (SharedData.currentGame.canShowAds() && ! isPaused()) {

				if(!SharedData.CoinRepository.isAdFree()) {
					BidIntersAdManager.getInstance().requestInterstitialAd();
				}

				SharedData.introAnimation.start(animationsBlocked);
			}
		}
	}

	public void restoreCards()
	{
		// cards must already have at least allCards.length slots, or arraycopy throws.
		System.arraycopy(SharedData.allCards, 0, cards, 0, SharedData.allCards.length);

		shuffleCards(cards, true);

		refreshBoard();
	}

	/**
	 * random false selects the fixed-layout branches in shuffleCards; startNewGame decides whether
	 * the previous game is counted.
	 */
	public void copyAndDeal(boolean startNewGame, boolean animationsBlocked, boolean random)
	{
		System.arraycopy(SharedData.allCards, 0, cards, 0, SharedData.allCards.length);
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

	public void refreshBoard()
	{
		for (Pile dp : SharedData.piles)
		{
			dp.updateView();
		}

		for (Card c : cards)
		{
			SharedData.currentGame.getDealStack().addCard(c);
			c.bringToFront();
		}
		SharedData.currentGame.updateViews();
		SharedData.currentGame.dealCards();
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
	 * Statistics for the previous game are recorded before hasChanged and paused are cleared;
	 * reversing this order would lose the count.
	 */
	public void dealCardsInternal(boolean startNewGame, boolean animationsBlocked)
	{
		//a newly dealt game still has to be counted once in challenge mode
		pendingRefresh = true;
		SharedData.timer.reset();
		SharedData.timer.setRunning(false);

		AnalyticsLogger.logSingleEvent("发牌次数");

		//发牌，更新发牌次数
		SharedData.CoinRepository.setDealCount(SharedData.CoinRepository.nextDealCount());
		SharedData.CoinRepository.setTotalDealCount(SharedData.CoinRepository.nextTotalDealCount());
		pickCard(SharedData.CoinRepository.getPickCount());

		// A paused game was already counted by pauseGame, so it is not counted again here.
		if (!paused)
		{
			//每次发牌即做一局游戏的记录
			if (startNewGame) recordGamePlayed();
			SharedData.recordList.onNewDeal(hasChanged || SharedData.currentGame.hasChanges());
			SharedData.currentGame.onGameEnd();
		}

		SharedData.currentGame.updateViews();
		SharedData.animate.reset();

		SharedData.recordList.clear();
		if (SharedData.scores != null) SharedData.scores.reset();
		SharedData.hint.reset();
		SharedData.autoMove.stop();
		SharedData.timer.reset();
		SharedData.scores.reset();
		SharedData.recordList.clear();
		SharedData.introAnimation.stop();

		for (Pile p : SharedData.piles) p.updateView();

		for (Card c : cards)
		{
			// With paused or animationsBlocked set, cards jump to the deal stack; otherwise they
			// are animated there.
			if (paused || animationsBlocked)
				c.setLocationWithoutMovement(SharedData.currentGame.getDealStack().getX(), SharedData.currentGame.getDealStack().getY());
			else
				c.setLocation(SharedData.currentGame.getDealStack().getX(), SharedData.currentGame.getDealStack().getY());

			SharedData.currentGame.getDealStack().addCard(c);
			c.bringToFront();
		}

		// The new deal starts unchanged and unpaused, so a move is needed before recordGamePlayed
		// counts it.
		hasChanged = paused = false;
		needsRedeal = false;
		if (SharedData.demoMode) SharedData.currentGame.dealCards();
		else SharedData.dealAnimation.start();

		stateData.b(1);
	}

	public void onDealStart() {

	}

	public void onSetupComplete(){

	}

	/**
	 * The !paused guard makes win statistics record only once per game; nothing is recorded while
	 * the intro runs.
	 */
	public void pauseGame()
	{
		if (!paused && !SharedData.introAnimation.isRunning())
		{
			if ((SharedData.CoinRepository.isWinCheckEnabled() && hasChanged) || SharedData.currentGame.isWon())
			{
				SharedData.recordList.stop();
				SharedData.autoMove.stop();
				SharedData.timer.stop();
				SharedData.introAnimation.stop();

				// This counts the game only if hasChanged; the win itself is counted regardless.
				recordGamePlayed();

				recordGameWon();
				updateBestTime();
				updateBestScore();

				SharedData.animate.startWinAnimation();

				paused = true;
				locked = false;
				SharedData.currentGame.onGameEnd();
				movingData.b(true);
			}
		}
	}

	public void lockGame()
	{
        // The locked guard means a lost game is counted and the menu is shown only once.
        if (!paused && !locked && SharedData.currentGame.isLost())
        {
            SharedData.recordList.stop();
            SharedData.autoMove.stop();

            //check if a game was left before finished
            recordGamePlayed();

			board.showMenuDialog();

			locked = true;
			paused = false;

            SharedData.currentGame.onGameEnd();
        }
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
	 * Fills cards in place; every branch that loads an order needs at least cards.length entries,
	 * each a valid allCards index.
	 */
	public void shuffleCards(Card[] cards, boolean isNewGame)
	{
		Random r = SharedData.getRandom();

		//determine the card positions
		if (dealMode == DEAL_MODE_SHUFFLED && this.gameType==-1)
		{
			List<Integer> cardOrder;
			// Returning users get layouts 5 to 322 inclusive; new users get layouts 1 to 4.
			if(!SharedData.CoinRepository.isNewUser()) {
				//只要不是新用户，就从配好牌了的游戏中摆
				cardOrder = WinableGamesLoader.loadWinableGames(MainApplication.context, r.nextInt(318) + 5);
			}else {
				cardOrder = WinableGamesLoader.loadWinableGames(MainApplication.context, r.nextInt(4) + 1);
			}
			for (int i = 0; i < cards.length; i++)
			{
				cards[i] = SharedData.allCards[cardOrder.get(i)];
			}
		}
		else if(this.gameType!=-1 && !isNewGame) {
			// Reloading a non-Klondike type always uses layout 0 for that type.
			List<Integer> cardOrder = WinableGamesLoader.loadWinableGamesByType(MainApplication.context, 0, this.gameType);
			for (int i = 0; i < cards.length; i++) {
				cards[i] = SharedData.allCards[cardOrder.get(i)];
			}
		}
		else
		{
			//使用固定的动画效果
			SharedData.CoinRepository.setAnimationMode(5);

			//随机摆牌实现手法：最后一张（或者方案1、方案2交换位置）与随机位置牌互换。倒数第2张开始，与随机位置牌互换。
			//第一张不动，其他往前摆牌
			int rand = r.nextInt(cards.length);
			// Swap the last card with any position, 0 to length-1 inclusive, before the loop
			// places the rest.
			Card temp = cards[cards.length - 1];
			cards[cards.length - 1] = cards[rand];
			cards[rand] = temp;

			for (int i = cards.length - 2; i > 0; i--) {
				//同类型的，一样的牌，重新挑选随机数
				int restry = 0;
				int nextCardRandPos;
				do {
					// The pick range 0..i includes i itself, so a card may stay in place. The loop
					// tries up to 10 picks to avoid a card matching the value or color of
					// cards[i+1]; after 10 failed picks, the tenth pick is used anyway.
					nextCardRandPos = r.nextInt(i + 1);
					restry++;
					//如果经过10次，尝试不出符合条件的随机数，则只能不考虑该随机数是第1张牌还是第2张牌了
				}while(( cards[nextCardRandPos].getValue() == cards[i + 1].getValue()
						|| cards[nextCardRandPos].getColor()==cards[i + 1].getColor()
				) && restry < 10);

				// The loop stops at i = 1, so index 0 is never chosen as i and only moves when it
				// is picked as a swap partner.
				temp = cards[i];
				cards[i] = cards[nextCardRandPos];
				cards[nextCardRandPos] = temp;	//注意，此处只能交换ID值，不可以直接赋值。否则，把被交换的ID覆盖了
			}

			SharedData.currentGame.onShuffled(cards);
		}

	}

	public void finishSetup(boolean startNewGame)
	{
		SharedData.currentGame.setup(startNewGame);
		onSetupComplete();
	}

	public void pickCard(int type){
		if (SharedData.currentGame.hasPickCount())
			SharedData.currentGame.setPickCount(type);
	}

	public boolean isPaused()
	{
		return paused;
	}

	public void resetStatistics()
	{
		SharedData.CoinRepository.saveBestTime(gameType, true, 0L);
		SharedData.CoinRepository.saveBestTime(gameType, false, 0L);

		SharedData.CoinRepository.saveBestScore(gameType, true, 0L);
		SharedData.CoinRepository.saveBestScore(gameType, false, 0L);

		SharedData.CoinRepository.saveTotalTime(gameType, true, 0L);
		SharedData.CoinRepository.saveTotalTime(gameType, false, 0L);

		SharedData.CoinRepository.saveGamesWon(gameType, true, 0);
		SharedData.CoinRepository.saveGamesWon(gameType, false, 0);

		SharedData.CoinRepository.saveGamesPlayed(gameType, true, 0);
		SharedData.CoinRepository.saveGamesPlayed(gameType, false, 0);
	}

	private void saveCardOrder()
	{
		ArrayList<Integer> cardOrder = new ArrayList<>();
		for (Card c : cards)  cardOrder.add(c.getId());
		SharedData.CoinRepository.saveCardOrder(gameType, cardOrder);
	}

	/**
	 * Expects a saved list of at least cards.length ids; a shorter list throws, and startDeal
	 * catches it.
	 */
	private void loadCardOrder(){
		ArrayList<Integer> al = SharedData.CoinRepository.loadCardOrder(gameType);
		for(int i=0;i<cards.length;i++)cards[i]=SharedData.allCards[al.get(i)];
	}

	//counts the games played
	public void recordGamePlayed()
	{
		//ignore new deals without having moved a card
		if (hasChanged)
		{
			// Games played are counted separately for draw-three and draw-one. Types -1 to 3 also
			// log analytics events, while other types are only counted.
			boolean thisCardSetting = SharedData.CoinRepository.isDrawThree();
			SharedData.CoinRepository.saveGamesPlayed(gameType, thisCardSetting, SharedData.CoinRepository.getGamesPlayed(gameType, thisCardSetting) + 1);

			switch(gameType){
				case -1: //Klondike通用
					AnalyticsLogger.logSingleEvent("Klondike玩牌数");

					//区分三张牌或一张牌的做法
					if (thisCardSetting) { //玩三张牌
						AnalyticsLogger.logSingleEvent("Klondike三张牌玩牌数");
					} else {
						AnalyticsLogger.logSingleEvent("Klondike一张牌玩牌数");
					}

					if(SharedData.challengeMode){
						AnalyticsLogger.logSingleEvent("Klondike玩牌数-挑战");
					}else{
						AnalyticsLogger.logSingleEvent("Klondike玩牌数-正常");
					}
					break;
				case 0:
					AnalyticsLogger.logSingleEvent("Sipider玩牌数");
					if(SharedData.challengeMode){
						AnalyticsLogger.logSingleEvent("Sipider玩牌数-挑战");
					}else{
						AnalyticsLogger.logSingleEvent("Sipider玩牌数-正常");
					}
					break;
				case 1:
					AnalyticsLogger.logSingleEvent("Pyramid玩牌数");
					if(SharedData.challengeMode){
						AnalyticsLogger.logSingleEvent("Pyramid玩牌数-挑战");
					}else{
						AnalyticsLogger.logSingleEvent("Pyramid玩牌数-正常");
					}
					break;
				case 2:
					AnalyticsLogger.logSingleEvent("Tripeaks玩牌数");
					if(SharedData.challengeMode){
						AnalyticsLogger.logSingleEvent("Tripeaks玩牌数-挑战");
					}else{
						AnalyticsLogger.logSingleEvent("Tripeaks玩牌数-正常");
					}
					break;
				case 3:
					AnalyticsLogger.logSingleEvent("FreeCell玩牌数");
					if(SharedData.challengeMode){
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
		// A win is counted without checking hasChanged.
		boolean thisCardSetting = SharedData.CoinRepository.isDrawThree();

		SharedData.CoinRepository.saveGamesWon(gameType, thisCardSetting, SharedData.CoinRepository.getGamesWon(gameType, thisCardSetting) + 1);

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
				if(SharedData.dailyChallenge!=null && SharedData.dailyChallenge.getState()==2){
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
		boolean thisCardSetting = SharedData.CoinRepository.isDrawThree();
		long bestTime = SharedData.CoinRepository.getBestTime(gameType, thisCardSetting);
		// A best time of 0 means no record; only a positive time below the stored one replaces it,
		// e.g. stored 120 and timer 95 saves 95.
		if (SharedData.timer.getTime() > 0 && (bestTime == 0 || SharedData.timer.getTime() < bestTime))
		{
			SharedData.CoinRepository.saveBestTime(gameType, thisCardSetting, SharedData.timer.getTime());
		}
	}

	private void updateBestScore()
	{
		boolean thisCardSetting = SharedData.CoinRepository.isDrawThree();
		long bestScore = SharedData.CoinRepository.getBestScore(gameType, thisCardSetting);
		long score = SharedData.scores.getScore();

		// As with time, a best score of 0 means no record, and only a positive score below the
		// stored one is saved.
		if (score > 0 && (bestScore == 0 || score < bestScore))
		{
			SharedData.CoinRepository.saveBestScore(gameType, thisCardSetting, score);
		}
	}

	public boolean isBlocked()
	{
		//if a game dialog or animation is showing
		return SharedData.introAnimation.isRunning()
				|| SharedData.animate.isRunning()
				|| SharedData.autoComplete.isRunning()
				|| SharedData.autoMove.isRunning()
				|| SharedData.undoAnimation.isRunning()
				|| SharedData.inputBlocked || SharedData.animate.isPending();
	}

	public LiveData<Integer> getStateData(){
		return stateData;
	}

	public LiveData<Boolean> getMovingData(){
		return movingData;
	}

	public void detachView(){
		board = null;
	}

	/**
	 * In challenge mode, counts a new deal once, and only after a move has been made on an
	 * unfinished game.
	 */
	public void resumeIfPending() {
		if (!SharedData.challengeMode || !hasChanged || getPaused() || getLocked())
			return;

		if (pendingRefresh) {
			pendingRefresh = false;
			recordGamePlayed();
		}
	}
}
