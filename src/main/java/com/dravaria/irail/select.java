/*
 * Serves as a menu screen. On creation it loads a banner ad and an interstitial that shows itself
 * once loading finishes, then wires three buttons that each start another activity and close this
 * one. The back key and the Exit menu entry both lead to an exit activity after a short vibration,
 * but the back key asks for confirmation first. Other menu entries vibrate and then launch share,
 * email, social-page or store intents.
 */
package com.dravaria.irail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class select extends Activity {
	private AdView mAdView;
	private InterstitialAd interstitial;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select);

		// Basic ad
		mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		// Prepare an ad
		interstitial = new InterstitialAd(this);

		// Insert the Ad Unit ID
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		adRequest = new AdRequest.Builder().build();

		// Load ad asynchronously
		interstitial.loadAd(adRequest);

		// The interstitial is shown from onAdLoaded, so it appears over this screen whenever the
		// asynchronous load completes; the isLoaded check guards the show call.
		interstitial.setAdListener(new AdListener() {
			public void onAdLoaded() {
				if (interstitial.isLoaded()) {
					interstitial.show();
				}
			}
		});
		
		Button desk = findViewById(R.id.desk_btn);
		Button mob = findViewById(R.id.mobile_btn);
		Button pnr = findViewById(R.id.pnr_btn);

		desk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each button finishes this activity after starting its target, so pressing back
				// from the target does not return to this screen.
				Intent intentad = new Intent(getApplicationContext(),desk.class);
				startActivity(intentad);
				finish();
			}
		});
		mob.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intentad = new Intent(getApplicationContext(),mobile.class);
				startActivity(intentad);
				finish();
			}
		});
		pnr.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intentad = new Intent(getApplicationContext(),pnr.class);
				startActivity(intentad);
				finish();
			}
		});
	}
	/**
	 * Has the public void (View) signature that a layout onClick attribute requires. It vibrates
	 * for 100 ms and then opens the options menu inflated in onCreateOptionsMenu.
	 */
	public void myOnClickMethod(View v)
	{
		Vibrator v1 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		v1.vibrate(100);
		openOptionsMenu();
	}

	/**
	 * Replaces the default back behaviour with a cancelable dialog. Only Yes closes the screen and
	 * starts the exit activity; No just vibrates and leaves this screen open.
	 */
	public void onBackPressed() {
		AlertDialog.Builder builderalert = new AlertDialog.Builder(this);
		builderalert.setCancelable(true);
		builderalert.setMessage("Do you really want to exit App?");
		builderalert.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Vibrator v1 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
				v1.vibrate(100);
				// finish only schedules this activity to close, so the startActivity call below
				// still runs from this context.
				finish();
				Intent intentadalert = new Intent(getApplicationContext(),exit.class);
				startActivity(intentadalert);
			}
		});
		builderalert.setNegativeButton("No", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Vibrator v1 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
				v1.vibrate(100);
			}
		});
		builderalert.show();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	/**
	 * Every recognised item vibrates for 100 ms and returns true to mark the selection as handled.
	 * Refresh does nothing beyond the vibration, and unknown ids fall through to the superclass
	 * result.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId() == R.id.Refresh){
			Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			v.vibrate(100);
		}
		else if(item.getItemId() == R.id.Exit){
			Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			v.vibrate(100);
			finish();
			Intent intentad = new Intent(getApplicationContext(),exit.class);
			startActivity(intentad);
		}
		else if(item.getItemId() == R.id.share){
			Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			v.vibrate(100);
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("text/plain");
			share.putExtra(Intent.EXTRA_TEXT, "Please Downlaod Android App of INDIAN RAIL. Please click below link to download INDIAN RAIL\n" +
					"http://play.google.com/store/apps/details?id=com.dravaria.irail");
			// createChooser makes the system show an app picker on each share instead of using a
			// remembered default.
			startActivity(Intent.createChooser(share, "Share Text"));
		}
		else if(item.getItemId() == R.id.contact){
			Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			v.vibrate(100);
			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			String aEmailList[] = { "support@app-mail.example" };
			emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, aEmailList);
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,"user from INDAIN RAIL");
			// The message/rfc822 type limits the chooser to apps that handle email messages.
			emailIntent.setType("message/rfc822");
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Sended From INDIAN RAIL");
			startActivity(Intent.createChooser(emailIntent, "Send Email"));
		}
		else {
			if(item.getItemId() == R.id.like){
				Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
				v.vibrate(100);
				// If no installed app handles the fb scheme, startActivity throws, and the catch
				// opens the web page in a browser instead.
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://profile/000000000000000"));
					startActivity(intent);
				} catch (Exception e) {
					startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://social.example/page")));
				}
			}
			else if(item.getItemId() == R.id.MoreApps){
				Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
				v.vibrate(100);
				Intent intentyes = new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
				startActivity(intentyes);
			}
			else
			return super.onOptionsItemSelected(item);
		}
		return true;
	}
	
}
