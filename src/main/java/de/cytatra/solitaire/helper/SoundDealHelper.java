package de.cytatra.solitaire.helper;

import de.cytatra.solitaire.SharedData;
import de.cytatra.solitaire.classes.Card;
import de.cytatra.solitaire.classes.Pile;
import de.cytatra.solitaire.glide.ThreadUtils;
import de.cytatra.solitaire.ui.GameFragment;

public class SoundDealHelper extends CardAnimator
{
	public SoundDealHelper(GameFragment game)
	{
		super(game);
	}

	/**
	 * The card is flipped face up and sent to piles[8]; the deal sound is scheduled only when
	 * animationsBlocked is true.
	 */
	@Override
	protected void animateDeal(Card c, boolean animationsBlocked)
	{
		c.flipUp();
		Pile destination7 = SharedData.piles[7];
		Pile destination8 = SharedData.piles[8];
		long delay = c.setLocation(destination8.getX(), destination8.getY());
		// The sound plays after the delay returned by setLocation.
		if (animationsBlocked) ThreadUtils.runDelayed(SoundDealHelper::playDealSound, delay);
	}

	private static void playDealSound()
	{
		SharedData.SoundPlayer.play(Sounds.Sound.DEAL_CARDS);
	}
}
