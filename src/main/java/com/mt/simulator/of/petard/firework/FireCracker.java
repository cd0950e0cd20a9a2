/*
 * Plays the fire cracker screen. A tap on the full-screen image runs a frame animation with a
 * single boom sound. About 5.7 s later a background thread replaces the screen with a new
 * FireCracker, which brings back the still image and buttons. Next goes to StringBomb. Back goes
 * to SmallBomb and arms an interstitial ad: showInterstitial installs its listener, then startad
 * requests it. The banner ad is requested once in onCreate.
 */
package com.mt.simulator.of.petard.firework;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class FireCracker extends Activity implements View.OnClickListener{


    /**
     * Made unclickable when the animation starts, so a second tap cannot start another sound and
     * thread on the same instance.
     */
    ImageView mImageViewFilling;
    private InterstitialAd mInterstitialAd;
    ImageView back;
    ImageView nxt;
    AnimationSound asound;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fire_cracker);
		
		
		AdView mAdView = (AdView) findViewById(R.id.adView1);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);
	
		mInterstitialAd = new InterstitialAd(this);
	    // set the ad unit ID
	    mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
	    // image filling the screen
	    mImageViewFilling = (ImageView) findViewById(R.id.imageview_cracker_list_filling);
	    mImageViewFilling.setOnClickListener(this);
	    
	    back = (ImageView) findViewById(R.id.back_cracker);
	    back.setOnClickListener(this);
	    
	    nxt = (ImageView) findViewById(R.id.next_cracker);
	    nxt.setOnClickListener(this);
	}
	
	/**
	 * Hides the navigation images and clears the foreground bitmap so the background animation
	 * shows. The cast assumes the drawable resource is an animation list. asound is replaced on
	 * each call, which the unclickable image limits to once per instance.
	 */
	public void animation() {
		nxt.setVisibility(View.GONE);
    	back.setVisibility(View.GONE);
	    mImageViewFilling.setImageBitmap(null);
	    mImageViewFilling.setClickable(false);
	    // Set the animation list
	    mImageViewFilling.setBackgroundResource(R.drawable.cracker_animation_list_filling);
	    // Start the animation
	    ((AnimationDrawable) mImageViewFilling.getBackground()).start();
	    
	    asound = new AnimationSound(this, R.raw.single_boom);
   		asound.startsound();
	}
	

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageview_cracker_list_filling: {
                animation();
                
                // asound is assigned by animation() before this thread reads it. After 5.7 s the
                // sound stops and a fresh FireCracker replaces this one, unless the user has left
                // it meanwhile. An interrupted sleep skips both.
                new Thread (new Runnable() {
                	public void run()
                	{
                		try {
							Thread.sleep(5700);
							asound.stopsound();
                		if (isFinishing()) return;
                		
                		finish();
                	    // Restarting the same class gives a fresh layout, with the image and
                	    // buttons as onCreate sets them, instead of resetting each view by hand.
                	    Intent refresh = new Intent(FireCracker.this,FireCracker.class);
                		startActivity(refresh);
                			
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
                	}
                
                }).start();
               
                break;
            }
            // finish() comes first in each branch, so the old screen is not left beneath the new
            // one.
            case R.id.next_cracker:{
            	finish();
            	Intent next = new Intent(FireCracker.this,StringBomb.class);
            	startActivity(next);
            	break;
            }
            case R.id.back_cracker:{
            	finish();
            	Intent back = new Intent(FireCracker.this,SmallBomb.class);
            	startActivity(back);
            	showInterstitial();
                startad();
            	break;
            }
        }
    }
    
    /**
     * Installing a listener loads nothing; the ad appears only after the request sent by startad
     * succeeds.
     */
    private void showInterstitial() {
    	        mInterstitialAd.setAdListener(new AdListener() {
    		public void onAdLoaded() {
                // This appears on every load.
                Toast.makeText(FireCracker.this, "The interstitial is loaded", Toast.LENGTH_SHORT).show();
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
    
    private void startad(){
    	AdRequest adRequest = new AdRequest.Builder().build();
    	mInterstitialAd.loadAd(adRequest);
    }
    
}
