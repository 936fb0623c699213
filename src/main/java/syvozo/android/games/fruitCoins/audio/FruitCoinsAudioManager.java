/*
 * Plays the game's sound effects in response to state-machine messages and fades out the payout
 * sound. The constructor registers with PostMan, and onMessage maps each message type to a sound
 * from Assets. PAYOUT_FINISHED resets stateTime and raises payoutFadeOut. Each later update then
 * lowers the payout volume until the stop time is reached and stops the sound. Looping or
 * repeating sounds are stopped through the ID field on their SoundFx, which the message handler
 * writes when it starts them.
 */
package syvozo.android.games.fruitCoins.audio;

import syvozo.android.gamelib.Tools;
import syvozo.android.gamelib.gfx.GLScreen;
import syvozo.android.gamelib.sound.SoundFx;
import syvozo.android.gamelib.stateMachine.Message;
import syvozo.android.gamelib.stateMachine.MessageUser;
import syvozo.android.gamelib.stateMachine.PostMan;
import syvozo.android.games.fruitCoins.Assets;
import syvozo.android.games.fruitCoins.Data;
import syvozo.android.games.fruitCoins.Objects;
import syvozo.android.games.fruitCoins.betLines.BetLine;
import syvozo.android.games.fruitCoins.states.MessageList;
import syvozo.android.games.slotMachineLib.audio.AudioManager;

import java.util.Collection;

public class FruitCoinsAudioManager extends AudioManager implements MessageUser
	{
	public FruitCoinsAudioManager(GLScreen screen)
		{
		super(screen);

		active = true;
		renderable = false;

		// Registration is what makes onMessage receive the messages sent through PostMan.
		PostMan.register(this);
		}

	@Override
	public void init()
		{

		}

	@Override
	public void update(float deltaTime)
		{
		stateTime += deltaTime;

		// The fade runs on stateTime, which PAYOUT_FINISHED resets to zero when the fade starts.
		if(this.payoutFadeOut)
			{
			if(stateTime >= this.payoutStopTime)
				{
				// Stopping by the stored ID targets the instance started by PAYOUT_SOUND, and
				// clearing the flag ends the fade.
				Assets.getSound("payOutSound").stop(Assets.getSound("payOutSound").ID);
				payoutFadeOut = false;
				}
			else
				{
				// Volume falls linearly from 1 to 0, so with a stop time of 2 seconds the volume
				// is 0.75 at 0.5 seconds.
				Assets.getSound("payOutSound").setVolume(Assets.getSound("payOutSound").ID, 1 - stateTime / payoutStopTime);
				}
			}
		}

	@Override
	public void stopAllAudio()
		{
		// Every sound in the asset table is stopped, not only the ones this class started.
		Collection<SoundFx> sounds = Assets.soundList.values();
		for(SoundFx s : sounds)
			{
			s.stop();
			}
		}

	@Override
	public void muteAllAudio(boolean swap)
		{
		Collection<SoundFx> sounds = Assets.soundList.values();

		for(SoundFx s : sounds)
			{
			// The same swap flag is passed to each sound, so every sound gets the same mute call.
			s.mute(swap);
			}
		}

	@Override
	public void restartAllAudio()
		{
		Collection<SoundFx> sounds = Assets.soundList.values();
		for(SoundFx s : sounds)
			{
			s.restart();
			}
		}

	@Override
	public boolean onMessage(Message msg)
		{

		// While Data.phoneCall is set, every message is skipped, yet the method still reports it
		// as handled.
		if(!Data.phoneCall)
			{
			switch(msg.msgType)
				{
				case MessageList.PING:
					// Each play argument is drawn at random from the given range, here 0.8 to 1.
					Assets.getSound("strikeSymbolSound").play(Tools.randomMinMax(0.8f, 1));
					break;

				case MessageList.WELCOME:
					Assets.getSound("strikeSound").play(Tools.randomMinMax(0.8f, 1));
					break;

				case MessageList.GAME_OVER:
				case MessageList.LOOSE:
					Assets.getSound("loseSound").play(Tools.randomMinMax(0.8f, 1));
					break;

				case MessageList.MAX_BET:
					Assets.getSound("strikeSound").play(Tools.randomMinMax(0.8f, 1));
					break;

				case MessageList.SPIN_START:
					Assets.getSound("startCoinSound").play(Tools.randomMinMax(0.75f, 1));
					Assets.getSound("spinStartSound").play(Tools.randomMinMax(0.25f, 0.35f));
					break;

				case MessageList.WHEEL_START:
					Assets.getSound("wheelOfFortuneStartSound").play(Tools.randomMinMax(0.8f, 1));
					break;

				case MessageList.WHEEL_TACK:
					// The tack's play argument comes straight from the wheel's blend factor rather
					// than a random range.
					Assets.getSound("wheelOfFortuneTackSound").play(Objects.wheelOfFortune.getBlendFactor());
					break;

				case MessageList.RISIKO_START:
					// The loop's ID is kept so that RISIKO_FINISHED can stop this same instance.
					Assets.getSound("risikoSound").ID = Assets.getSound("risikoSound").loop(1);
					break;

				case MessageList.RISIKO_FINISHED:
					Assets.getSound("risikoSound").stop(Assets.getSound("risikoSound").ID);
					break;

				case MessageList.RISIKO_NEXT_LEVEL:
					Assets.getSound("risikoLevelSound").play(Tools.randomMinMax(0.8f, 1));
					break;

				case MessageList.STOP_BUTTON_PRESSED:
					// A range of 1 to 1 always yields 1.
					Assets.getSound("spinStopSound").play(Tools.randomMinMax(1, 1));
					break;

				case MessageList.WIN:
					// A slot machine win of 2000 or more picks the jackpot sound, and anything
					// lower picks the risiko win sound.
					if(Objects.slotMachine.win >= 2000)
						{
						Assets.getSound("jackpotWinSound").play(1);
						}
					else
						Assets.getSound("risikoWinSound").play(1);

					break;

				case MessageList.RISIKO_JACKPOT:
					Assets.getSound("jackpotWinSound").play(1);
					break;

				case MessageList.BET_LINE_WIN:
					// A single line pays off with this sound only when its win is at least 200
					// coins; with a coin value of 5 that means 1000 or more.
					if(((BetLine) msg.sender).winAmount >= Objects.coinButton.coin * 200)
						Assets.getSound("mrGambleWinSound").play(1);
					break;

				case MessageList.PAYOUT_FINISHED:
					this.stateTime = 0;
					this.payoutFadeOut = true;
					break;

				case MessageList.PAYOUT_SOUND:
					// An ID above zero means an earlier payout playback was recorded. It is
					// stopped first, so its ID is not lost when the new one is stored.
					if(Assets.getSound("payOutSound").ID > 0)
						Assets.getSound("payOutSound").stop(Assets.getSound("payOutSound").ID); // just make sure..

					Assets.getSound("payOutSound").ID = Assets.getSound("payOutSound").play(Tools.randomMinMax(1, 1));
					break;
				}
			}
			return true;

		}

	@Override
	public boolean active()
		{
		// Always reports active, whatever the active field holds.
		return true;
		}

	}
