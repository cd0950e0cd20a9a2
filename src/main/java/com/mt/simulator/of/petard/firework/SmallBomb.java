/*
 * Plays the small bomb screen. A tap on the full-screen image runs a frame animation with a boom
 * sound. After 3.4 s a background thread finishes the screen, stops the sound and restarts
 * SmallBomb, unless the user has left. Next leads to FireCracker. Back returns to MainActivity and
 * arms an interstitial: showInterstitial sets the listener, then startad requests the ad. A banner
 * ad loads once in onCreate.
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

public class SmallBomb extends Activity implements View.OnClickListener{


    /**
     * animation() makes this image unclickable, so each instance plays its animation at most once.
     */
    ImageView mImageViewFilling;
    private InterstitialAd mInterstitialAd;
    ImageView back;
    ImageView nxt;
    AnimationSound asound;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.small_bomb);
		
		
		AdView mAdView = (AdView) findViewById(R.id.adView1);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);
	
		mInterstitialAd = new InterstitialAd(this);
	    // set the ad unit ID
	    mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
	    // image filling the screen
	    mImageViewFilling = (ImageView) findViewById(R.id.imageview_small_bomb_list_filling);
	    mImageViewFilling.setOnClickListener(this);
	    
	    back = (ImageView) findViewById(R.id.back_small_bomb);
	    back.setOnClickListener(this);
	    
	    nxt = (ImageView) findViewById(R.id.next_small_bomb);
	    nxt.setOnClickListener(this);
	}
	
	/**
	 * Clears the foreground bitmap and hides both navigation images so only the background
	 * animation shows. The cast requires an animation-list resource.
	 */
	public void animation() {
		nxt.setVisibility(View.GONE);
    	back.setVisibility(View.GONE);
	    mImageViewFilling.setImageBitmap(null);
	    mImageViewFilling.setClickable(false);
	    // Set the animation list
	    mImageViewFilling.setBackgroundResource(R.drawable.small_bomb_animation_list_filling);
	    // Start the animation
	    ((AnimationDrawable) mImageViewFilling.getBackground()).start();
	    
	    asound = new AnimationSound(this, R.raw.single_boom);
   		asound.startsound();
	}
	

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageview_small_bomb_list_filling: {
                animation();
                
                new Thread (new Runnable() {
                	public void run()
                	{
                		try {
							Thread.sleep(3400);
                		// isFinishing is read before this thread's own finish() call. Read
                		// afterwards, it would report true, and the screen would never restart.
                		boolean left = isFinishing();
                		
                		// finish() only asks the activity to close. This thread keeps running, so
                		// the sound is still stopped on the next line, 3.4 s after the tap. An
                		// interrupted sleep skips all three steps. A screen the user has left is not
                		// started again.
                		finish();
                	    asound.stopsound();
                	    Intent refresh = new Intent(SmallBomb.this,SmallBomb.class);
                		if (!left) startActivity(refresh);
                			
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
                	}
                
                }).start();
               
                break;
            }
             // Every branch calls finish() before starting the target, so the old screen does not
             // remain below it.
             case R.id.next_small_bomb:{
            	finish();
            	Intent next = new Intent(SmallBomb.this,FireCracker.class);
            	startActivity(next);
            	break;
            }
            case R.id.back_small_bomb:{
            	finish();
            	Intent back = new Intent(SmallBomb.this,MainActivity.class);
            	startActivity(back);
            	showInterstitial();
                startad();
            	break;
            }
        }
    }
    
    /**
     * Setting the listener loads nothing; startad sends the request whose success reaches
     * onAdLoaded.
     */
    private void showInterstitial() {
    	        mInterstitialAd.setAdListener(new AdListener() {
    		public void onAdLoaded() {
                
    		// Shows the ad only when loaded, else requests another one.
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
     * Sends a new request each time on the same InterstitialAd; the most recent listener receives
     * the result.
     */
    private void startad(){
    	AdRequest adRequest = new AdRequest.Builder().build();
    	mInterstitialAd.loadAd(adRequest);
    }
}
