/*
 * Closing screen with a banner ad and two clickable layouts: one finishes this screen and opens
 * the app's store listing through the market: scheme, the other only finishes. Back shows a
 * confirm dialog instead of closing at once.
 */
package com.dravaria.irail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class exit extends Activity{
	 private AdView mAdView;
	 public void onCreate(Bundle savedInstanceState) {
     super.onCreate(savedInstanceState);
     setContentView(R.layout.exit);
     mAdView = findViewById(R.id.adView4);
     AdRequest adRequest = new AdRequest.Builder().build();
     mAdView.loadAd(adRequest);
	 final LinearLayout ratebutton = findViewById(R.id.ratebutton);
	 final LinearLayout exitbutton = findViewById(R.id.exitbutton);
	 ratebutton.setOnClickListener(new View.OnClickListener() {
	      public void onClick(View v) {
	    	  // Finishing first means that coming back from the store does not land on this screen
	    	  // again.
	    	  finish();
			    Intent intentyes=new Intent(Intent.ACTION_VIEW, 
			           	  Uri.parse("market://details?id=com.dravaria.irail"));
			     startActivity(intentyes);
	      }
	    });
	 exitbutton.setOnClickListener(new View.OnClickListener() {
	      public void onClick(View v) {  
	    	  finish();
	      }
	    });
	 }
/**
 * Back never closes directly; Yes finishes the screen, while No or cancelling leaves it open.
 * Unlike the other screens, no vibration is given here.
 */
public void onBackPressed() {
	AlertDialog.Builder builderalert1 = new AlertDialog.Builder(exit.this);
	builderalert1.setCancelable(true);
	builderalert1.setMessage("Do you really want to exit App?");
	builderalert1.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
	    public void onClick(DialogInterface dialog, int which) {
	        finish();
	    }
	});

	builderalert1.setNegativeButton("No", new DialogInterface.OnClickListener() {
	   public void onClick(DialogInterface dialog, int which) {  
	   }
	});
	builderalert1.show();
}

}
