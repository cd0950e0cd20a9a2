/*
 * Runs the first firework screen. A tap on the full-screen image plays a frame animation with a
 * sound, and after 3 s a background thread restarts this activity to bring back the still image
 * and the next button. Next moves to SmallBomb and arms an interstitial ad. onKeyDown intercepts
 * the back key to ask for confirmation: Yes finishes the activity and Cancel arms the same ad.
 * Arming an ad always goes through showInterstitial, which sets the listener, and then startad,
 * which sends the request.
 */
package com.mt.simulator.of.petard.firework;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity implements View.OnClickListener {

    /**
     * Clickable only until the first tap. animation() turns clicks off, so one instance plays the
     * animation once.
     */
    ImageView mImageViewFilling;
    Button start;
    ImageView nxt;
    private InterstitialAd mInterstitialAd;
    AnimationSound asound;
    Context context;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        
        AdView mAdView = (AdView) findViewById(R.id.adView1);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);
	    
		mInterstitialAd = new InterstitialAd(this);
	    // set the ad unit ID
	    mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
	    // image filling the screen
	    mImageViewFilling = (ImageView) findViewById(R.id.imageview_animation_list_filling);
	    mImageViewFilling.setOnClickListener(this);
	    
	    nxt = (ImageView) findViewById(R.id.next);
	    nxt.setOnClickListener(this);
	}
	
	/**
	 * This screen has no back image, so only next is hidden. The cast requires the background
	 * resource to be an animation list.
	 */
	public void animation() {
    	nxt.setVisibility(View.GONE);
	    mImageViewFilling.setImageBitmap(null);
	    mImageViewFilling.setClickable(false);
	    // Set the animation list
	    mImageViewFilling.setBackgroundResource(R.drawable.animation_list_filling);
	    // Start the animation
	    ((AnimationDrawable) mImageViewFilling.getBackground()).start();
	    
	    asound = new AnimationSound(this, R.raw.firecracker_sound);
   		asound.startsound();
	}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageview_animation_list_filling: {
                animation();
                
                // asound is set by animation() before this starts. After 3 s the sound stops and
                // MainActivity restarts itself with its static image and button, unless the user
                // has left it meanwhile. An interrupted sleep skips this.
                new Thread (new Runnable() {
                	public void run()
                	{
                		try {
							Thread.sleep(3000);
							asound.stopsound();
                		if (isFinishing()) return;
                		
                		finish();
                	    Intent refresh = new Intent(MainActivity.this,MainActivity.class);
                		startActivity(refresh);
                			
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
                	}
                
                }).start();
               
                break;
            }
            // Next leads to SmallBomb, the second screen in the chain MainActivity, SmallBomb,
            // FireCracker, StringBomb, Crackers. The next image on Crackers returns here.
            case R.id.next:{
            	finish();
            	Intent next = new Intent(MainActivity.this,SmallBomb.class);
            	startActivity(next);
            	showInterstitial();
                startad();
            	break;
            }
            
        }
    }
    
    /**
     * Returning true consumes the back key, so the default handling, which would close the
     * activity, does not run. Every other key goes to the superclass.
     */
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
	    if ((keyCode == KeyEvent.KEYCODE_BACK)) 
	    {
	    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    	builder.setTitle("Please Confirm");
			// Add the buttons

			builder.setMessage("Thank you for using our app. Are you sure you want to exit now?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			           // Yes only finishes this activity; no other screen is started after it.
			           public void onClick(DialogInterface dialog, int id) {
			        	   
			        	   finish();
			           }
			       }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				           // Cancel keeps the user here and arms an interstitial. The listener is
				           // set first so that the result of the request that follows reaches it.
				           public void onClick(DialogInterface dialog, int id) {
				        	   dialog.dismiss();
				        	   showInterstitial();
	  	                       startad();
					    }
					  
				       });
			 
			 builder.show();
	    	return true;
	    }
	    else
	    {
	        return super.onKeyDown(keyCode, event);
	    }
	}
    
    private void showInterstitial() {
    	        mInterstitialAd.setAdListener(new AdListener() {
    		public void onAdLoaded() {
                
    		// Only a loaded ad is shown, once; another request follows only when none was loaded.
    		if (mInterstitialAd.isLoaded()){
    			mInterstitialAd.show();
    		} else {
    			AdRequest adRequest = new AdRequest.Builder().build();
    			mInterstitialAd.loadAd(adRequest);
    		}
            }
            
            public void onAdClosed(){
            }
    });
    }
    
    /**
     * Each call builds a new request, and the listener installed last decides what happens when it
     * loads.
     */
    private void startad(){
    	AdRequest adRequest = new AdRequest.Builder().build();
    	mInterstitialAd.loadAd(adRequest);
    }
}
