/*
 * Plays the string bomb screen. A tap on the full-screen image runs a frame animation with two
 * sounds: a string sound for 3 s, and a bomb sound that a background thread stops at 5.5 s. That
 * thread then replaces the screen with a new StringBomb. Next leads to Crackers. Back returns to
 * FireCracker and arms an interstitial: showInterstitial installs its listener, then startad
 * requests the ad. The banner ad loads once in onCreate.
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

public class StringBomb extends Activity implements View.OnClickListener{


    /**
     * Made unclickable by animation(), so both sounds and their timer threads start at most once
     * per instance.
     */
    ImageView mImageViewFilling;
    private InterstitialAd mInterstitialAd;
    ImageView back;
    ImageView nxt;
    AnimationSound stringBombSound;
    AnimationSound bombSound;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.string_bomb);
		
		
		AdView mAdView = (AdView) findViewById(R.id.adView1);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);
	
		mInterstitialAd = new InterstitialAd(this);
	    // set the ad unit ID
	    mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
	    // image filling the screen
	    mImageViewFilling = (ImageView) findViewById(R.id.imageview_string_bomb_list_filling);
	    mImageViewFilling.setOnClickListener(this);
	    
	    back = (ImageView) findViewById(R.id.back_string_bomb);
	    back.setOnClickListener(this);
	    
	    nxt = (ImageView) findViewById(R.id.next_string_bomb);
	    nxt.setOnClickListener(this);
	}
	
	/**
	 * Both navigation images are hidden and the foreground bitmap is cleared so the background
	 * animation is visible. The cast requires an animation-list resource.
	 */
	public void animation() {
		nxt.setVisibility(View.GONE);
    	back.setVisibility(View.GONE);
	    mImageViewFilling.setImageBitmap(null);
	    mImageViewFilling.setClickable(false);
	    // Set the animation list
	    mImageViewFilling.setBackgroundResource(R.drawable.string_bomb_animation_list_filling);
	    // Start the animation
	    ((AnimationDrawable) mImageViewFilling.getBackground()).start();
	    // Two timers run from the tap. This thread stops the string sound at 3 s, and the onClick
	    // thread stops the bomb sound at 5.5 s. The bomb sound starts just after the string sound,
	    // so the two play together for about the first 3 s.
	    stringBombSound = new AnimationSound(this, R.raw.string_bomb);
	    stringBombSound.startsound();
	    new Thread (new Runnable() {
	    	public void run()
	    	{
	    		try {

	    			Thread.sleep(3000);
                	stringBombSound.stopsound();
	    		
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
	    	}	    	
	    }).start();
	    bombSound = new AnimationSound(this, R.raw.bomb);
	    bombSound.startsound();
	}
	

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageview_string_bomb_list_filling: {
                animation();
                
                // bombSound is assigned by animation() before this thread reads it. After 5.5 s
                // the sound stops and a fresh StringBomb replaces this one, unless the user has
                // left it meanwhile. An interrupted sleep skips both.
                new Thread (new Runnable() {
                	public void run()
                	{
                		try {
							Thread.sleep(5500);
                		
                		    bombSound.stopsound();
                		    if (isFinishing()) return;
                		    finish();
                		    Intent refresh = new Intent(StringBomb.this,StringBomb.class);
                		    startActivity(refresh);
                			
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
                	}
                
                }).start();
               
                break;
            }
            // finish() comes before each start, so the screens replace one another instead of
            // stacking.
            case R.id.back_string_bomb:{
            	finish();
            	Intent back = new Intent(StringBomb.this,FireCracker.class);
            	startActivity(back);
            	showInterstitial();
                startad();
            	break;
            }
            case R.id.next_string_bomb:{
            	finish();
            	Intent next = new Intent(StringBomb.this,Crackers.class);
            	startActivity(next);
            	break;
            }
        }
    }
    
    /**
     * Only a listener is installed here; startad triggers the load whose success calls onAdLoaded.
     */
    private void showInterstitial() {
    	        mInterstitialAd.setAdListener(new AdListener() {
    		public void onAdLoaded() {
                
    		// Only a loaded ad is shown; otherwise a new request is sent.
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
     * Each call sends a new request on the same InterstitialAd, handled by the listener set last.
     */
    private void startad(){
    	AdRequest adRequest = new AdRequest.Builder().build();
    	mInterstitialAd.loadAd(adRequest);
    }
}
