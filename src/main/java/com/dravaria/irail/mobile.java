/*
 * Shows a mobile page of a remote site in a WebView below a banner ad, while a progress bar stands
 * in for a toolbar image during each load. onCreate fills the pb and mWebView fields, adds a
 * chrome client that moves the bar, starts loading, then sets a client that shows a bundled image
 * whenever a load fails. Back handling and the options menu both work on mWebView, so they depend
 * on onCreate having set it. Confirming exit, by dialog or by menu, finishes this screen and opens
 * the exit activity.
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
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class mobile extends Activity {
	ProgressBar pb;
	WebView mWebView;
	 private InterstitialAd interstitial;
	 private AdView mAdView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mob_load);
        setProgressBarIndeterminateVisibility(true);
        pb=findViewById(R.id.pb_mob);
        // Captured by the anonymous chrome client, hence final; it shows only while the bar is
        // hidden.
        final ImageView bar=findViewById(R.id.bar_mob);
        mAdView = findViewById(R.id.adView2);
        // Default ad request; the banner loads on its own while setup below carries on.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        pb.setProgress(0);
        WebViewClient yourWebClient = new WebViewClient();
        mWebView=findViewById(R.id.mob_web);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.setWebViewClient(yourWebClient);
       
        mWebView.getSettings().setUseWideViewPort(true);
        // Page viewport tags are honoured, and pages are not shrunk to fit the screen width on
        // first display.
        mWebView.getSettings().setLoadWithOverviewMode( false );
        // Example: progress 5 with pb GONE makes pb visible and hides the image; 50 just sets the
        // bar; 100 hides pb and brings the image back. Testing GONE keeps the swap to once per
        // load.
        mWebView.setWebChromeClient(new WebChromeClient(){
        	public void onProgressChanged(WebView view, int progress)
        	{
        		if(progress < 100 && pb.getVisibility() == ProgressBar.GONE){
        	               pb.setVisibility(ProgressBar.VISIBLE);
        	               bar.setVisibility(ImageView.GONE);
        	           }
        		pb.setProgress(progress);
        		if(progress == 100) {
        			pb.setVisibility(ProgressBar.GONE);
        	            bar.setVisibility(ImageView.VISIBLE);
        	        }
        	   }
        });
        mWebView.loadUrl("https://www.irctc.co.in/mobile");
        // Replaces the default client set earlier, so links stay in this view and load errors
        // reach the override below.
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedError(WebView view, int errorCode,
                    String description, String failingUrl) {
                // A failed load is swapped for a picture shipped in the app's assets.
                mWebView.loadUrl("file:///android_asset/net.png");
            }
        });
    
      }
    /**
     * Short 100 ms vibration, then the options menu opens, so a tap on a View reaches the same
     * items as the menu key.
     */
    public void myOnClickMethod(View v) {
    	Vibrator v1 = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
	     v1.vibrate(100);
	     openOptionsMenu();   
    	}

  /**
   * Each press goes back one page while history exists; at the start of history a dialog asks
   * before leaving, and super is not called.
   */
  public void onBackPressed() {
	  if(mWebView.canGoBack()== true)
	  mWebView.goBack();
	  else
	  {
		   AlertDialog.Builder builderalert = new AlertDialog.Builder(this);
           builderalert.setCancelable(true);
           builderalert.setMessage("Do you really want to exit App?");
           builderalert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
               public void onClick(DialogInterface dialog, int which) {
            	   Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
       		     v.vibrate(100);
            	   // finish schedules the close, so starting the exit screen right after still
            	   // takes effect.
            	   finish();
            	   Intent intentadalert=new Intent(getApplicationContext(), exit.class);
	    	    	startActivity(intentadalert);
	    	   }
           });

           builderalert.setNegativeButton("No", new DialogInterface.OnClickListener() {
               public void onClick(DialogInterface dialog, int which) {  
            	   Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
       		     v.vibrate(100);
               }
               });
           builderalert.show();
	  }
	  }
	  @Override
	  public boolean onCreateOptionsMenu(Menu menu) {
	      // Inflate the menu; this adds items to the action bar if it is present.
	      getMenuInflater().inflate(R.menu.main, menu);
	      return true;
	  }
	   
	  /**
	   * Checks the id against each item; a handled item vibrates, does its work and returns true,
	   * and unknown ids are passed to super.
	   */
	  @Override
	  public boolean onOptionsItemSelected(MenuItem item) 
	  {
	     
	      if (item.getItemId() == R.id.Refresh)
	      {
	    	  Vibrator v = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
	    	     v.vibrate(100);
	    	     mWebView.reload();  	   
	      }
	      else if (item.getItemId() == R.id.Exit)
	      {
	    	  Vibrator v = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
	    	     v.vibrate(100);
	    	     // Mirrors Yes in the back dialog: close here, then show the exit screen.
	    	     finish();
	    	     Intent intentad=new Intent(getApplicationContext(), exit.class);
	    	     startActivity(intentad);
	    	     
	    	 
	      }  
	      else if (item.getItemId() == R.id.share)
	      {
	    	  Vibrator v = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
	    	     v.vibrate(100);
	    	     Intent share = new Intent(Intent.ACTION_SEND);
	 		    // Plain text sent through a chooser, so the user picks which app receives the
	 		    // link.
	 		    share.setType("text/plain");
	 		    share.putExtra(Intent.EXTRA_TEXT, "Please Downlaod Android App of INDIAN RAIL. Please click below link to download INDIAN RAIL\nhttp://play.google.com/store/apps/details?id=com.dravaria.irail");
	 		    startActivity(Intent.createChooser(share, "Share Text"));	    	  	    	  
	      }	      
	      else if (item.getItemId() == R.id.contact)
	      {
	    	  
	    	  Vibrator v = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
	  	     v.vibrate(100);
	  	     Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
	  	     String aEmailList[] = { "support@mail.example" };
	  	     emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, aEmailList);
	  	     emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "user from INDAIN RAIL");
	  	     // This type limits the chooser to mail apps, with the address, subject and body
	  	     // already set.
	  	     emailIntent.setType("message/rfc822");
	  	     emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Sended From INDIAN RAIL");
	  	     startActivity(Intent.createChooser(emailIntent, "Send Email"));
	    	  
	  	  }
	      else
	      {
	      if (item.getItemId() == R.id.like)
	      {
	         Vibrator v = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
	     	     v.vibrate(100);
	     	  // If no app handles the fb: link, startActivity throws and the catch opens the web
	     	  // page instead.
	     	  try 
             {
                 Intent intent = new Intent(Intent.ACTION_VIEW,
       		    Uri.parse("fb://profile/100000000000001"));
       		    startActivity(intent);
             }
             catch (Exception e) 
             {
            	 startActivity(new Intent(Intent.ACTION_VIEW,
            	       Uri.parse("http://www.facebook.com/examplepage")));
             }  
	      }        
	      else if (item.getItemId() == R.id.MoreApps)
	      {
	    	    Vibrator v = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
   	     	     v.vibrate(100);
   	     	     Intent intentyes=new Intent(Intent.ACTION_VIEW, 
  		           	  Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
  	     	    startActivity(intentyes);
	  	     	 
	    	 
	      }
	      else 
	      {	    		 
	         return super.onOptionsItemSelected(item);
	      }     
	      }
	      return true;  
	  }
	
  }
