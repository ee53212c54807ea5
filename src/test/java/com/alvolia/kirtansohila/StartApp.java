/*
 * Starts the app the way a launcher would and saves what the first screen draws. It registers the
 * recitation with the shadow media player, resolves the package's launch intent to its activity
 * class, and builds that activity through its whole startup. It then draws the window's decor view
 * into a bitmap and writes it out as a PNG.
 */
package com.alvolia.kirtansohila;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.FileOutputStream;

/**
 * The README's start command, kept out of the test run: starts the app as a phone's launcher
 * would and writes its first screen to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The host's media decoder is told about the recitation, as a phone's would know it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
				+ app.getPackageName() + "/" + R.raw._jap), new ShadowMediaPlayer.MediaInfo(3000, 0));
		// The activity comes from the manifest's launcher entry rather than being named here, so
		// the run follows whatever the manifest declares.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		View decor = activity.getWindow().getDecorView();
		// NATIVE graphics mode is what lets the views really render into this bitmap. The decor
		// must already be laid out by setup(), since a zero width or height makes createBitmap
		// throw.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			// PNG is lossless, so the quality argument has no effect; the target folder must
			// already exist, or opening the stream throws.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Started " + activity.getClass().getName() + "; screen written to target/start.png");
	}
}
