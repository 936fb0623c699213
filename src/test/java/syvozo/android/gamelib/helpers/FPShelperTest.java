package syvozo.android.gamelib.helpers;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FPShelperTest
{
	/** A loop at 10 frames a second that works 10 ms a frame and sleeps what it is told. */
	@Test
	public void theSleepItselfDoesNotCountAsTheNextFramesWork() throws InterruptedException
	{
		Thread.sleep(150); // any earlier frame's budget has run out
		FPShelper.getSleepTime(10);
		for(int frame = 0; frame < 3; frame++)
		{
			Thread.sleep(10);
			int sleep = FPShelper.getSleepTime(10);
			assertTrue("frame " + frame + " sleeps " + sleep + " ms", sleep > 50);
			Thread.sleep(sleep);
		}
	}
}
