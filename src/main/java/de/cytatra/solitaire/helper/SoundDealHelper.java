package de.cytatra.solitaire.helper;

import de.cytatra.solitaire.Globals;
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
	 * The card is flipped face up and sent to piles[8]; the deal sound is scheduled only for the
	 * last card.
	 */
	@Override
	protected void onCardAnimationEnd(Card c, boolean lastCard)
	{
		c.turnFaceUp();
		Pile destination8 = Globals.piles[8];
		long delay = c.setLocation(destination8.getX(), destination8.getY());
		// The sound plays after the delay returned by setLocation.
		if (lastCard) ThreadUtils.postDelayed(SoundDealHelper::playDealSound, delay);
	}

	private static void playDealSound()
	{
		Globals.soundPlayer.playSound(Sounds.SoundEffect.DEAL_CARDS);
	}
}
