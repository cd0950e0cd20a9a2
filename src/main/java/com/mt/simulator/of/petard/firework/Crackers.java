/*
 * Plays the crackers screen. A tap on the full-screen image starts a frame animation with two
 * overlapping sounds, and after 5.1 s a background thread hands control to MainActivity. The back
 * image leads to StringBomb and the next image leads to MainActivity. Only next also arms an
 * interstitial ad: showInterstitial installs the listener, then startad sends the request. A
 * banner ad is requested once in onCreate.
 */
package com.mt.simulator.of.petard.firework;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Crackers extends Activity implements View.OnClickListener{


    /**
     * Tapping this image starts the animation. animation() then makes it unclickable, so one
     * instance of this screen plays the animation only once.
     */
    ImageView mImageViewFilling;
    private InterstitialAd mInterstitialAd;
    ImageView back;
    ImageView nxt;
    AnimationSound cracklingSound;
    AnimationSound spinnerSound;
    AnimationSound asound2;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.crackers);
		
		
		AdView mAdView = (AdView) findViewById(R.id.adView1);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);
	
		mInterstitialAd = new InterstitialAd(this);
	    // set the ad unit ID
	    mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
	    // image filling the screen
	    mImageViewFilling = (ImageView) findViewById(R.id.imageview_crackers_list_filling);
	    mImageViewFilling.setOnClickListener(this);
	    
	    back = (ImageView) findViewById(R.id.back_crackers);
	    back.setOnClickListener(this);
	    
	    nxt = (ImageView) findViewById(R.id.next_crackers);
	    nxt.setOnClickListener(this);
	    
	}
	
	/**
	 * Hides both navigation images and drops the foreground bitmap, so the animation set as
	 * background is what shows. The cast needs the drawable resource to be an animation list.
	 */
	public void animation() {
		nxt.setVisibility(View.GONE);
    	back.setVisibility(View.GONE);
	    mImageViewFilling.setImageBitmap(null);
	    mImageViewFilling.setClickable(false);
	    // Set the animation list
	    mImageViewFilling.setBackgroundResource(R.drawable.crackers_animation_list_filling);
	    // Start the animation
	    ((AnimationDrawable) mImageViewFilling.getBackground()).start();
	    // Take a tap at time 0. The spinner sound runs from 0 to about 0.3 s. The crackling sound,
	    // started right after the timer thread, keeps going until the onClick thread stops it at
	    // 5.1 s.
	    spinnerSound = new AnimationSound(this, R.raw.spinner_crackers);
	    spinnerSound.startsound();
	    new Thread (new Runnable() {
	    	public void run()
	    	{
	    		try {

	    			Thread.sleep(300);
	    			spinnerSound.stopsound();
	    		
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
	    	}	    	
	    }).start();
	    cracklingSound = new AnimationSound(this, R.raw.crackers);
	   	cracklingSound.startsound();
	}
	

    @Override
    public void onClick(View v) {
        // Each navigation case calls finish() before starting the next screen, so the screens
        // replace each other instead of piling up.
        switch (v.getId()) {
            case R.id.imageview_crackers_list_filling: {
                animation();
                
                // animation() has already assigned cracklingSound before this thread reads it.
                // After 5.1 s the sound stops and MainActivity replaces this screen, unless the
                // user has left it meanwhile. If the sleep is interrupted, neither happens.
                new Thread (new Runnable() {
                	public void run()
                	{
                		try {
							Thread.sleep(5100);
							cracklingSound.stopsound();
                		if (isFinishing()) return;
                		
                		finish();
                	    Intent refresh = new Intent(Crackers.this,MainActivity.class);
                		startActivity(refresh);
                			
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
                	}
                
                }).start();
               
                break;
            }
             case R.id.next_crackers:{
            	finish();
            	Intent next = new Intent(Crackers.this,MainActivity.class);
            	startActivity(next);
            	// The listener must be set before startad sends the request, because the ad is
            	// only shown from onAdLoaded.
            	showInterstitial();
                startad();
            	break;
            }
            case R.id.back_crackers:{
            	finish();
            	Intent back = new Intent(Crackers.this,StringBomb.class);
            	startActivity(back);
            	break;
            }
        }
    }
    
    /**
     * Only installs the listener; nothing loads until startad runs.
     */
    private void showInterstitial() {
    	        // Every successful load shows the ad if it is ready, or else requests another one.
    	        mInterstitialAd.setAdListener(new AdListener() {
    		public void onAdLoaded() {
                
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
     * Each call sends a fresh request on the same InterstitialAd, and the listener installed last
     * handles its result.
     */
    private void startad(){
    	AdRequest adRequest = new AdRequest.Builder().build();
    	mInterstitialAd.loadAd(adRequest);
    }
}
