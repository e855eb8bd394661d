/*
 * Runs a full-screen virtual instrument with three pages: drums, an eight-pad octapad, and a page
 * of looping tracks with a camera-flash strobe and a screen strobe. The arrow buttons move between
 * the pages through the static page index point (0, 1, 2). Pad presses store a sound code in d and
 * start a mytask, which copies that code and plays the matching asset through one of eight shared
 * MediaPlayer fields, so pads mapped to the same player cut each other off. While recording,
 * initialized_rec appends name and delay pairs to al, and the rec button's second press writes
 * them as space-separated text to a .pd file in the MusicRoom folder of external storage. The file
 * list reads such a file back into list, and a background thread sleeps through each delay and
 * posts each hit to the main thread, which sets d and starts mytask just as a press would. The
 * activity reads an int extra named flashstatus, and the camera is opened only when it is 1; all
 * flash code below relies on that.
 */
package com.obdalio.room;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;

import obdalio.default_package.PRateShareETC;
import obdalio.popup.PDialog;
import obdalio.preference.PSharedPreference;
import obdalio.screen.PIntent;

/**
 * Implements DialogInterface.OnClickListener because the rate prompt shown in onCreate is given
 * this activity as its listener, so the prompt's button press arrives in onClick at the end of the
 * class.
 */
public class Room extends Activity implements DialogInterface.OnClickListener 
{
	// Menu items'
	Button about,more,share;
	// Background and lights 
	AnimationDrawable bg1 ;
	/**
	 * Full-screen background view; anim1R, anim2R, anim1L and anim2L replace its drawable with a
	 * page-turn animation each time the page changes.
	 */
	ImageView b1;
	/**
	 * f holds the flashstatus extra read in onCreate. Every camera call in the class sits behind a
	 * test that f equals 1, and f equal to 0 makes the flash button show a not-supported toast
	 * instead.
	 */
	int f,j = 1;
	int m, o;
	Intent i;
	ImageButton left , right;
	ImageView drumanim ,octaanim, mdiskanim;

	ImageButton file,rec,extfileplay,menu;

	AlertDialog.Builder builder;
	AlertDialog dialog;

	//Relative Layout
	RelativeLayout relativelayout , rl;
	//Listview
	ListView l1;
	/**
	 * Names of the .pd files in the MusicRoom folder, backing the adapter of l1. It is rebuilt
	 * from a fresh directory listing each time the list opens and after each delete.
	 */
	private List<String> myList;
	private  File myfile ;
	File deletefile;
	ArrayAdapter<String> al1;
	//Strobe Light
	ImageView imagedisco;
	/**
	 * One main-thread handler drives both strobe runnables, the camera one on mdiskbtn0 and the
	 * screen one on mdiskbtn00; each runnable reposts itself here while mActive stays true.
	 */
	Handler mStrobeHandler;
	/**
	 * Acquired in onCreate and released in onDestroy. A SCREEN_DIM lock keeps the display from
	 * sleeping while the user plays without touching the screen.
	 */
	protected WakeLock mWakeLock;
	//FileAccess
	FileOutputStream fOut;
	OutputStreamWriter myOutWriter;
	/**
	 * Opened only in onCreate when f is 1, and left null otherwise. offflash, the flash strobe,
	 * onDestroy and onPause all use it under the same f test.
	 */
	private Camera camera;
	int light = 0;
	/**
	 * Camera parameters read once in onCreate and again on each strobe tick; offflash writes this
	 * cached copy back with the flash mode set to off.
	 */
	Parameters p;

	//Audio File Chooser
	Uri audioFileUri;

	// Drum Button
	ImageButton bigdrum;
	ImageButton upperdruml;
	ImageButton upperdrumr;
	ImageButton leftdrum;
	ImageButton rightdrum;
	ImageButton leftdish;
	ImageButton rightdish;
	//Main Disk Button
	ImageButton mdiskbtn0;
	ImageButton mdiskbtn1;
	ImageButton mdiskbtn2;
	ImageButton mdiskbtn3;
	ImageButton mdiskbtn4;
	ImageButton mdiskbtn5;
	ImageButton mdiskbtn6;
	ImageButton mdiskbtn00;
	ImageButton mdiskbtn11;
	ImageButton mdiskbtn22;
	ImageButton mdiskbtn33;
	ImageButton mdiskbtn44;
	ImageButton mdiskbtn55;
	ImageButton mdiskbtn66;

	// Octa Button
	ImageButton o1;
	ImageButton o2;
	ImageButton o3;
	ImageButton o4;
	ImageButton o5;
	ImageButton o6;
	ImageButton o7;
	ImageButton o8;
	ImageButton led;
	//Animation of page flip
	Animation drumdown, octaup, mdiskdown,mdiskup,octadown,drumup,logomoveAnimation,logoMoveAnimation;
	// MediaPlayer
	final MediaPlayer mp1 = new MediaPlayer();
	final MediaPlayer mp2 = new MediaPlayer();
	final MediaPlayer mp3 = new MediaPlayer();
	final MediaPlayer mp4 = new MediaPlayer();
	final MediaPlayer mp5 = new MediaPlayer();
	final MediaPlayer mp6 = new MediaPlayer();
	final MediaPlayer mp7 = new MediaPlayer();
	final MediaPlayer mp8 = new MediaPlayer();
	/**
	 * Descriptor of the asset that the latest mytask opened. The field is shared by all tasks and
	 * is closed at the end of each doInBackground.
	 */
	AssetFileDescriptor afd;

	// Strobe Light variable
	boolean mActive = false; 
	/**
	 * mActive keeps a strobe runnable rescheduling itself; mSwap picks whether the next tick is
	 * the on half or the off half. Both strobes share these two flags, so clearing mActive ends
	 * whichever chain is running.
	 */
	boolean mSwap = true;

	/**
	 * Interstitial loaded in loadInterstitialListener and shown on the back-key exit if it has
	 * finished loading by then.
	 */
	private InterstitialAd interstitialAds = null;
	/**
	 * Current page: 0 drums, 1 octapad, 2 loop disks. It is static, so its value outlives this
	 * instance. The back-key exit and onPause on page 2 set it back to 0, which matches the drum
	 * page a new instance opens on.
	 */
	static int point = 0;
	/**
	 * islistview marks the recordings list as open so that the back key closes it. isrecording
	 * drives the rec button's toggle. backkeypress stops the playback thread from scheduling
	 * further hits.
	 */
	boolean islistview = false , isrecording = false,backkeypress = false;
	/**
	 * Recording buffer of alternating tokens, a pad name and then its delay in milliseconds since
	 * the previous hit, for example [big, 0, l, 250].
	 */
	ArrayList<String> al = new ArrayList<String>();
	/**
	 * Tokens of the recording being played back, in the same name and delay order as al. The rec
	 * and file buttons clear it before starting.
	 */
	ArrayList<String> list = new ArrayList<String>();
	/**
	 * Milliseconds between the last two recorded hits, computed in initialized_rec.
	 */
	long playtime = 0;
	// Timer
	int recording=6;
	/**
	 * Time of the previous recorded hit; each new hit's delay is measured from it. Playback also
	 * sets it, although nothing in playback reads it.
	 */
	long systemtimestart;
	/**
	 * Sound code that the next mytask copies when it is constructed: 0 to 6 drums, 11 to 18
	 * octapads, 21 to 26 the first loop set, 31 to 36 the second. The loop pads also read it to
	 * tell which of the two loops on a player started last.
	 */
	int d;
	Handler mHandler = new Handler();
	/**
	 * Background thread that replays a loaded recording; a new one is created for each Play
	 * choice.
	 */
	Thread replayer;
	/**
	 * count indexes the next name token in list and musicount the next delay token; playback
	 * starts them at 0 and 1 and moves each one by 2 per hit.
	 */
	int count = 0, musicount = 0  , position = 1;

	// External file playback
	final MediaPlayer fileplayer = new MediaPlayer ();
	String filepath = "",octapader,drummer,disker;

	/**
	 * True while fileplayer is playing a chosen file; the extfileplay button uses it to decide
	 * between pausing and opening the chooser.
	 */
	boolean isplay = false;
	/**
	 * Only RESULT_OK is handled, and the request code is not checked, so any successful result
	 * that carries a data Uri is treated as a chosen audio file and played at once.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Choose audio File
		switch ( resultCode )
		{
		case Activity.RESULT_OK:
			if ( data != null ) 
			{
				if (data.getData() != null) 
				{
					// The Uri from the chooser is kept in audioFileUri and given straight to the
					// player.
					audioFileUri = data.getData();
					try 
					{
						// reset returns the player to the idle state, the only state in which
						// setDataSource is accepted. This lets a second chosen file replace the
						// first.
						fileplayer.reset();
						fileplayer.setDataSource(this, audioFileUri);
						fileplayer.prepare();
						fileplayer.start();
						// The flag and the stop icon change only after start succeeds; on any
						// caught exception the button keeps the chooser icon and isplay stays
						// false.
						isplay = true;
						extfileplay.setImageDrawable(getResources().getDrawable(R.drawable.stop));
					}
					catch (IllegalArgumentException e) 
					{
						e.printStackTrace();
					} 
					catch (SecurityException e)
					{
						e.printStackTrace();
					} 
					catch (IllegalStateException e) 
					{
						e.printStackTrace();
					} 
					catch (IOException e) 
					{
						e.printStackTrace();
					}
				}
			}
			break;
		}
	}
	/**
	 * Builds the whole screen: full-screen window, rate prompt, ads, recording folder, wake lock
	 * and optional camera. It then finds every view, scales each pad to the display, and attaches
	 * all listeners. The window feature must be requested before setContentView, which is why
	 * those lines come first.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.room);
		// When the rate helper returns true for this list of numbers, a two-button dialog appears
		// whose positive button ends up in onClick at the end of the class.
		if(PRateShareETC.askforRate(Room.this, new int[]{2,5,20,50,100,200,350,500,1000}))
		{
			PDialog.showSimple(Room.this, Room.this, "Music Room", "Enjoying Music Room\nRate it 5star on Google Play", "Sure", "Latar");
		}
		PAds.loadAds(Room.this, true);

		// Creates the recordings folder if it is missing. The file list and the save code both
		// build paths into this folder.
		File mydir = new File(Environment.getExternalStorageDirectory()+"/MusicRoom");
		mydir.mkdirs();
		// A missing flashstatus key reads as 0, which leaves the camera closed and makes the flash
		// button show the not-supported toast.
		Bundle b = getIntent().getExtras();
		f= b.getInt("flashstatus");
		loadInterstitialListener();
		PowerManager pm = (PowerManager)getSystemService(Context.POWER_SERVICE);                                   
		// The wake lock is taken here and released in onDestroy, so the two must stay paired.
		mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
		mWakeLock.acquire();

		b1 = (ImageView)findViewById(R.id.imageView1);
		drumanim = (ImageView)findViewById(R.id.drum);
		octaanim = (ImageView)findViewById(R.id.octa);
		mdiskanim = (ImageView)findViewById(R.id.mdisk);
		left = (ImageButton) findViewById(R.id.Left);
		right = (ImageButton) findViewById(R.id.Right);
		menu = (ImageButton) findViewById(R.id.menu);
		imagedisco = (ImageView)findViewById(R.id.screendisco);
		// The strobe overlay, the recordings list, its container and the menu overlay all start
		// hidden and are shown only by their own buttons.
		imagedisco.setVisibility(View.INVISIBLE);
		logomoveAnimation = AnimationUtils.loadAnimation(Room.this, R.anim.animationscale);

		rec = (ImageButton)findViewById(R.id.rec);
		file = (ImageButton)findViewById(R.id.file);
		extfileplay = (ImageButton)findViewById(R.id.filemusic);
		relativelayout =(RelativeLayout)findViewById(R.id.relativelayout);
		l1 = (ListView) findViewById(R.id.listview1);
		l1.setVisibility(View.INVISIBLE);
		relativelayout.setVisibility(View.INVISIBLE);
		//Menu
		more = (Button)findViewById(R.id.more);
		share = (Button)findViewById(R.id.share);
		about= (Button)findViewById(R.id.abt);

		// Page 0 is the first page, so only the right arrow is shown at start.
		left.setVisibility(View.INVISIBLE);
		b1.setBackgroundResource(R.drawable.a1);
		// Drum 
		bigdrum = (ImageButton)findViewById(R.id.bigdrum);
		upperdruml = (ImageButton)findViewById(R.id.upperleft);
		upperdrumr = (ImageButton)findViewById(R.id.upperright);
		leftdrum = (ImageButton)findViewById(R.id.leftdrum);
		rightdrum = (ImageButton)findViewById(R.id.rightdrum);
		leftdish = (ImageButton)findViewById(R.id.leftdish);
		rightdish = (ImageButton)findViewById(R.id.rightdish);
		// Dish
		mdiskbtn0 = (ImageButton)findViewById(R.id.mdiskbtn0);

		mdiskbtn1 = (ImageButton)findViewById(R.id.mdiskbtn1);
		mdiskbtn2 = (ImageButton)findViewById(R.id.mdiskbtn2);
		mdiskbtn3 = (ImageButton)findViewById(R.id.mdiskbtn3);
		mdiskbtn4 = (ImageButton)findViewById(R.id.mdiskbtn4);
		mdiskbtn5 = (ImageButton)findViewById(R.id.mdiskbtn5);
		mdiskbtn6 = (ImageButton)findViewById(R.id.mdiskbtn6);
		mdiskbtn00 = (ImageButton)findViewById(R.id.mdiskbtn00);
		mdiskbtn11 = (ImageButton)findViewById(R.id.mdiskbtn11);
		mdiskbtn22 = (ImageButton)findViewById(R.id.mdiskbtn22);
		mdiskbtn33 = (ImageButton)findViewById(R.id.mdiskbtn33);
		mdiskbtn44 = (ImageButton)findViewById(R.id.mdiskbtn44);
		mdiskbtn55 = (ImageButton)findViewById(R.id.mdiskbtn55);
		mdiskbtn66= (ImageButton)findViewById(R.id.mdiskbtn66);
		//Octapad
		o1 = (ImageButton)findViewById(R.id.octa1);
		o2 = (ImageButton)findViewById(R.id.octa2);
		o3 = (ImageButton)findViewById(R.id.octa3);
		o4 = (ImageButton)findViewById(R.id.octa4);
		o5 = (ImageButton)findViewById(R.id.octa5);
		o6 = (ImageButton)findViewById(R.id.octa6);
		o7 = (ImageButton)findViewById(R.id.octa7);
		o8 = (ImageButton)findViewById(R.id.octa8);
		led = (ImageButton)findViewById(R.id.led);

		//Strobe Light
		mStrobeHandler = new Handler();


		rl = (RelativeLayout)findViewById(R.id.rl);
		rl.setVisibility(View.INVISIBLE);
		// The saved language is applied before the three labels are read, so the texts come from
		// the chosen locale even if it changed since the last time the menu opened.
		menu.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v) 
			{
				setLang(PSharedPreference.getString(Room.this, "Language", "en"));
				rl.setVisibility(View.VISIBLE);
				about.setVisibility(View.VISIBLE);
				share.setVisibility(View.VISIBLE);
				more.setVisibility(View.VISIBLE);
				share.setText(getResources().getString(R.string.shareit));
				more.setText(getResources().getString(R.string.moreapps));
				about.setText(getResources().getString(R.string.contact));
			}
		});
		// Tapping anywhere on the menu overlay closes it; the back key does the same in
		// onBackPressed.
		rl.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				rl.setVisibility(View.INVISIBLE);

			}
		});
		// The camera is opened and its parameters cached only for f equal to 1; offflash and the
		// flash strobe dereference both without checking for null.
		if(f==1)
		{
			camera= Camera.open();

			p = camera.getParameters();
			Log.e("ues", "now use camera");
		} 
		// Opens on the drum page with the other two pages hidden, matching point equal to 0.
		showdrum();
		hideocta();
		hidemdisk();
		// Every pad size and position below is a fraction of the screen's pixel width w or height
		// h, so the layout scales with the display instead of using fixed pixels.
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int w = displaymetrics.widthPixels;
		int h = displaymetrics.heightPixels;

		// Retrieve layout params for each button.
		AbsoluteLayout.LayoutParams absParams1 = (AbsoluteLayout.LayoutParams) bigdrum.getLayoutParams();
		AbsoluteLayout.LayoutParams absParams2 = (AbsoluteLayout.LayoutParams)upperdruml.getLayoutParams();
		AbsoluteLayout.LayoutParams absParams22 = (AbsoluteLayout.LayoutParams)upperdrumr.getLayoutParams();
		AbsoluteLayout.LayoutParams absParams3 = (AbsoluteLayout.LayoutParams)leftdrum.getLayoutParams();
		AbsoluteLayout.LayoutParams absParams4 = (AbsoluteLayout.LayoutParams)rightdrum.getLayoutParams();
		AbsoluteLayout.LayoutParams absParams5 = (AbsoluteLayout.LayoutParams)leftdish.getLayoutParams();
		AbsoluteLayout.LayoutParams absParams6 = (AbsoluteLayout.LayoutParams)rightdish.getLayoutParams();
		AbsoluteLayout.LayoutParams mdisk0 = (AbsoluteLayout.LayoutParams)mdiskbtn0.getLayoutParams();
		AbsoluteLayout.LayoutParams mdisk1 = (AbsoluteLayout.LayoutParams)mdiskbtn1.getLayoutParams();
		AbsoluteLayout.LayoutParams mdisk2 = (AbsoluteLayout.LayoutParams)mdiskbtn2.getLayoutParams();
		AbsoluteLayout.LayoutParams mdisk3 = (AbsoluteLayout.LayoutParams)mdiskbtn3.getLayoutParams();
		AbsoluteLayout.LayoutParams mdisk4 = (AbsoluteLayout.LayoutParams)mdiskbtn4.getLayoutParams();
		AbsoluteLayout.LayoutParams mdisk5 = (AbsoluteLayout.LayoutParams)mdiskbtn5.getLayoutParams();
		AbsoluteLayout.LayoutParams mdisk6 = (AbsoluteLayout.LayoutParams)mdiskbtn6.getLayoutParams();
		AbsoluteLayout.LayoutParams mdisk00 = (AbsoluteLayout.LayoutParams)mdiskbtn00.getLayoutParams();
		AbsoluteLayout.LayoutParams mdisk11 = (AbsoluteLayout.LayoutParams)mdiskbtn11.getLayoutParams();
		AbsoluteLayout.LayoutParams mdisk22 = (AbsoluteLayout.LayoutParams)mdiskbtn22.getLayoutParams();
		AbsoluteLayout.LayoutParams mdisk33 = (AbsoluteLayout.LayoutParams)mdiskbtn33.getLayoutParams();
		AbsoluteLayout.LayoutParams mdisk44 = (AbsoluteLayout.LayoutParams)mdiskbtn44.getLayoutParams();
		AbsoluteLayout.LayoutParams mdisk55 = (AbsoluteLayout.LayoutParams)mdiskbtn55.getLayoutParams();
		AbsoluteLayout.LayoutParams mdisk66 = (AbsoluteLayout.LayoutParams)mdiskbtn66.getLayoutParams();
		AbsoluteLayout.LayoutParams octaparam1 = (AbsoluteLayout.LayoutParams)o1.getLayoutParams();
		AbsoluteLayout.LayoutParams octaparam2 = (AbsoluteLayout.LayoutParams)o2.getLayoutParams();
		AbsoluteLayout.LayoutParams octaparam3 = (AbsoluteLayout.LayoutParams)o3.getLayoutParams();
		AbsoluteLayout.LayoutParams octaparam4 = (AbsoluteLayout.LayoutParams)o4.getLayoutParams();
		AbsoluteLayout.LayoutParams octaparam5 = (AbsoluteLayout.LayoutParams)o5.getLayoutParams();
		AbsoluteLayout.LayoutParams octaparam6 = (AbsoluteLayout.LayoutParams)o6.getLayoutParams();
		AbsoluteLayout.LayoutParams octaparam7 = (AbsoluteLayout.LayoutParams)o7.getLayoutParams();
		AbsoluteLayout.LayoutParams octaparam8 = (AbsoluteLayout.LayoutParams)o8.getLayoutParams();
		AbsoluteLayout.LayoutParams ledparam = (AbsoluteLayout.LayoutParams)led.getLayoutParams();
		AbsoluteLayout.LayoutParams larrow = (AbsoluteLayout.LayoutParams)left.getLayoutParams();
		AbsoluteLayout.LayoutParams rarrow = (AbsoluteLayout.LayoutParams)right.getLayoutParams();

		//Arrow
		int awidth = (int)(h/6.2);
		// Arrow buttons are awidth/2 wide and awidth tall, sitting just above the vertical middle
		// at the screen edges. For h = 720, awidth = 116, so each arrow is 58 by 116 with y = 360
		// - 116 = 244, and the right one has x = w - 58.
		larrow.width=awidth/2;
		larrow.height=awidth;
		larrow.x=0;
		larrow.y=h/2-awidth;
		left.setLayoutParams(larrow);

		rarrow.width=awidth/2;
		rarrow.height=awidth;
		rarrow.x=w-(awidth/2);
		rarrow.y=(h/2)-awidth;
		right.setLayoutParams(rarrow);
		//Bigdrum

		int bigdrumwidth = (int) (w/2.4);
		// Each drum pad divides w and h by its own constant. For a 1280 by 720 screen the big drum
		// is 533 by 337 at x = 393, y = 382.
		int bigdrumheight= (int) (h/2.13333333);
		absParams1.width=bigdrumwidth;
		absParams1.height=bigdrumheight;
		absParams1.x=(int) (w/3.2552);
		absParams1.y=(int) (h/1.88235);
		bigdrum.setLayoutParams(absParams1);
		// Upper left
		int upperdrumlwidth = (int) (w/4.10763923);
		int upperdrumlheight= (int) (h/2.461538);
		absParams2.width=upperdrumlwidth;
		absParams2.height=upperdrumlheight;
		absParams2.x=(int) (w/3.56);
		absParams2.y=(int) (h/4.5714286);
		upperdruml.setLayoutParams(absParams2);
		// Upper right
		int upperdrumrwidth = (int) (w/4.272);
		int upperdrumrheight= (int) (h/2.4615385);
		absParams22.width=upperdrumrwidth;
		absParams22.height=upperdrumrheight;
		absParams22.x=(int) (w/1.9071429);
		absParams22.y=(int) (h/4.0);
		upperdrumr.setLayoutParams(absParams22);
		// left drum
		int leftdrumwidth = (int) (w/4.1076923);
		int leftdrumheight= (int) (h/2.6666667);
		absParams3.width=leftdrumwidth;
		absParams3.height=leftdrumheight;
		absParams3.x=(int) (w/9.70090909);
		absParams3.y=(int) (h/1.6666667);
		leftdrum.setLayoutParams(absParams3);
		// right drum
		int rightdrumwidth = (int) (w/4.45);
		int rightdrumheight= (int) (h/2.9090909);
		absParams4.width=rightdrumwidth;
		absParams4.height=rightdrumheight;
		absParams4.x=(int) (w/1.5257142);
		absParams4.y=(int) (h/1.52380952);
		rightdrum.setLayoutParams(absParams4);
		// left dish
		int leftdishwidth = (int) (w/3.3375);
		int leftdishheight= (int) (h/2.2857143);
		absParams5.width=leftdishwidth;
		absParams5.height=leftdishheight;
		absParams5.x=(int) (w/106.8);
		absParams5.y=(int) (h/4.5714286);
		leftdish.setLayoutParams(absParams5);
		//right dish
		int rightdishwidth = (int) (w/4.107692);
		int rightdishheight= (int) (h/2.6666667);
		absParams6.width=rightdishwidth;
		absParams6.height=rightdishheight;
		absParams6.x=(int) (w/1.335);
		absParams6.y=(int) (h/4.2666667);
		rightdish.setLayoutParams(absParams6);
		// big mdisk
		int maindisk = (int) (h/4.571428);
		// The two big disks, mdiskbtn0 and mdiskbtn00, are squares of side h/4.571428, which is
		// 157 for h = 720. Both use the same y, so they sit level on the left and right halves.
		mdisk0.width=maindisk;
		mdisk0.height=maindisk;
		mdisk0.x=(int) (w/5.621052);
		mdisk0.y=(int) (h/2.133333);
		mdiskbtn0.setLayoutParams(mdisk0);
		//big right mdisk
		mdisk00.width=maindisk;
		mdisk00.height=maindisk;
		mdisk00.x=(int) (w/1.4432432);
		mdisk00.y=(int) (h/2.133333);
		mdiskbtn00.setLayoutParams(mdisk00);
		//small mdisk
		int mdisk = (int) (h/5.33333334);
		//1
		mdisk1.width=mdisk;
		// All twelve small disks share the side h/5.33333334, which is 135 for h = 720. The left
		// set 1 to 6 and the right set 11 to 66 ring their big disks at different x and y
		// fractions.
		mdisk1.height=mdisk;
		mdisk1.x=(int) (w/5.287128);
		mdisk1.y=(int) (h/4.571428);
		mdiskbtn1.setLayoutParams(mdisk1);
		//2
		mdisk2.width=mdisk;
		mdisk2.height=mdisk;
		mdisk2.x=(int) (w/3.14117);
		mdisk2.y=(int) (h/2.782608);
		mdiskbtn2.setLayoutParams(mdisk2);
		// 3
		mdisk3.width=mdisk;
		mdisk3.height=mdisk;
		mdisk3.x=(int) (w/3.14117);
		mdisk3.y=(int) (h/1.624365);
		mdiskbtn3.setLayoutParams(mdisk3);
		// 4
		mdisk4.width=mdisk;
		mdisk4.height=mdisk;
		mdisk4.x=(int) (w/5.34);
		mdisk4.y=(int) (h/1.35021);
		mdiskbtn4.setLayoutParams(mdisk4);
		// 5
		mdisk5.width=mdisk;
		mdisk5.height=mdisk;
		mdisk5.x=(int) (w/16.6875);
		mdisk5.y=(int) (h/1.624365);
		mdiskbtn5.setLayoutParams(mdisk5);
		// 6 
		mdisk6.width=mdisk;
		mdisk6.height=mdisk;
		mdisk6.x=(int) (w/17.8);
		mdisk6.y=(int) (h/2.7826);
		mdiskbtn6.setLayoutParams(mdisk6);
		//11
		mdisk11.width=mdisk;
		mdisk11.height=mdisk;
		mdisk11.x=(int) (w/1.5940298);
		mdisk11.y=(int) (h/3.764705);
		mdiskbtn11.setLayoutParams(mdisk11);
		//22
		mdisk22.width=mdisk;
		mdisk22.height=mdisk;
		mdisk22.x=(int) (w/1.2867469);
		mdisk22.y=(int) (h/3.764705);
		mdiskbtn22.setLayoutParams(mdisk22);
		//33
		mdisk33.width=mdisk;
		mdisk33.height=mdisk;
		mdisk33.x=(int) (w/1.17362637);
		mdisk33.y=(int) (h/2.0645161);
		mdiskbtn33.setLayoutParams(mdisk33);
		//44
		mdisk44.width=mdisk;
		mdisk44.height=mdisk;
		mdisk44.x=(int) (w/1.2867469);
		mdisk44.y=(int) (h/1.4222222);
		mdiskbtn44.setLayoutParams(mdisk44);
		//55
		mdisk55.width=mdisk;
		mdisk55.height=mdisk;
		mdisk55.x=(int) (w/1.59402985);
		mdisk55.y=(int) (h/1.422222);
		mdiskbtn55.setLayoutParams(mdisk55);
		//66
		mdisk66.width=mdisk;
		mdisk66.height=mdisk;
		mdisk66.x=(int) (w/1.8101694);
		mdisk66.y=(int) (h/2.064516);
		mdiskbtn66.setLayoutParams(mdisk66);

		//Smallest Octa
		//OCTA1
		int o1width = (int) (w/5.88888889);
		// The four upper octapads share one size and one y and differ only in x, so they form a
		// row; for w = 1280 each is 217 wide.
		int o1height = (int) (h/2.78260895);
		octaparam1.width=o1width;
		octaparam1.height=o1height;

		octaparam1.x=(int) (w/8.28125);
		octaparam1.y=(int) (h/6.037735849);
		o1.setLayoutParams(octaparam1);
		// OCTA 2
		octaparam2.width=o1width;
		octaparam2.height=o1height;
		octaparam2.y=(int) (h/6.037735849);
		octaparam2.x=(int) (w/3.25153374);
		o2.setLayoutParams(octaparam2);
		// OCTA 3
		octaparam3.width=o1width;
		octaparam3.height=o1height;
		octaparam3.x=(int) (w/2.038461538);
		octaparam3.y=(int) (h/6.037735849);
		o3.setLayoutParams(octaparam3);
		// OCTA 4
		octaparam4.width=o1width;
		octaparam4.height=o1height;
		octaparam4.x=(int) (w/1.480446927);
		octaparam4.y=(int) (h/6.037735849);
		o4.setLayoutParams(octaparam4);
		//_________________octa2__________________//
		// OCTA 1
		int o2width = (int) (w/5.3);
		// The lower row of four octapads is slightly larger (w/5.3 wide) and also shares a single
		// y.
		int o2height = (int) (h/2.62295081);
		octaparam5.width=o2width;
		octaparam5.height=o2height;
		octaparam5.x=(int) (w/10.6);
		octaparam5.y=(int) (h/1.893491124);
		o5.setLayoutParams(octaparam5);
		//OCTA 2
		octaparam6.width=o2width;
		octaparam6.height=o2height;
		octaparam6.x=(int) (w/3.44155844);
		octaparam6.y=(int) (h/1.893491124);
		o6.setLayoutParams(octaparam6);   
		//OCTA 3 
		octaparam7.width=o2width;
		octaparam7.height=o2height;
		octaparam7.x=(int) (w/2.0703125);
		octaparam7.y=(int) (h/1.893491124);
		o7.setLayoutParams(octaparam7);
		//OCTA 4
		octaparam8.width=o2width;
		octaparam8.height=o2height;
		octaparam8.x=(int) (w/1.47222222);
		octaparam8.y=(int) (h/1.893491124);
		o8.setLayoutParams(octaparam8);
		//led
		ledparam.width=(int) (w/17.66666667);
		// The LED indicator sits near the top right; octapad touches turn it on and off.
		ledparam.height=(int) (h/10.66666667);
		ledparam.x=(int) (w/1.1622807);
		ledparam.y=(int) (h/5.33333333);

		led.setLayoutParams(ledparam);

		// Opens the recordings list. Both rec and file are disabled while it is open, and
		// onBackPressed re-enables them. backkeypress is cleared so that a later playback is not
		// stopped at once.
		file.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v) 
			{
				list.clear();
				rec.setEnabled(false);
				file.setEnabled(false);
				backkeypress = false;
				relativelayout.startAnimation(logomoveAnimation);
				l1.startAnimation(logomoveAnimation);
				logomoveAnimation.setAnimationListener(new AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
						// The directory is listed when the zoom animation starts, so the adapter
						// is filled before the list becomes visible at the animation's end. Only
						// names ending in .pd are kept.
						myList=new ArrayList<String>();
						String root_sd = Environment.getExternalStorageDirectory() +"/MusicRoom";
						myfile= new File(root_sd+"/");
						File list [] = myfile.listFiles();
						for(int i=0;i<list.length;i++)
						{   
							if(list[i].getName().endsWith(".pd"))
							{
								myList.add(list[i].getName());
							}
						}
						// An empty folder still opens the empty list; the toast only tells the
						// user there is nothing to play.
						if(myList.isEmpty())
						{
							Toast.makeText(Room.this, getResources().getString(R.string.noanyRecording), Toast.LENGTH_LONG).show();
						}
						al1 = new ArrayAdapter<String>(Room.this,R.layout.helpfile,myList);
						l1.setAdapter(al1);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						// The list replaces the drum and octapad pages and both arrows. islistview
						// lets the back key restore the page that point names.
						hidedrum();
						hideocta();
						left.setVisibility(View.INVISIBLE);
						right.setVisibility(View.INVISIBLE);
						relativelayout.setVisibility(View.VISIBLE);
						l1.setVisibility(View.VISIBLE);
						islistview =true;

					}
				});

			}
		});
		// Choose ExtFileToRecord
		extfileplay.setOnClickListener(new OnClickListener()
		{	
			// Works as a toggle. While a chosen file plays, a press pauses it and restores the
			// chooser icon. Otherwise it asks the system for an audio/mpeg item, and the answer
			// comes back in onActivityResult.
			public void onClick(View v) 
			{
				if(isplay)
				{
					fileplayer.pause();
					isplay = false;
					extfileplay.setImageDrawable(getResources().getDrawable(R.drawable.filechose));
				}
				else
				{
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_GET_CONTENT);
					intent.setType("audio/mpeg");
					startActivityForResult( Intent.createChooser(intent, getString(R.string.select_audio_file_title)), 1);
				}
			}
		});

		// A tap on a recording offers three choices: Play, Delete and Back. The chosen position is
		// captured as final, so both actions use the row that was tapped.
		l1.setOnItemClickListener(new OnItemClickListener() 
		{

			@Override
			public void onItemClick(final AdapterView<?> parent, View view,final  int position, long id) 
			{

				builder = new AlertDialog.Builder(Room.this);
				builder.setTitle("Choose Action");
				// The item order sets the pos values handled below: 0 plays, 1 deletes, 2 closes
				// the dialog.
				final CharSequence [] items = new CharSequence[3];
				items[0]=getResources().getString(R.string.play);
				items[1]=getResources().getString(R.string.delete);
				items[2]=getResources().getString(R.string.back);
				builder.setItems(items , new DialogInterface.OnClickListener() 
				{
					@Override
					public void onClick(DialogInterface dialog, int pos) 
					{

						switch(pos)
						{
						case 0:
							Toast.makeText(Room.this, getResources().getString(R.string.playing), Toast.LENGTH_SHORT).show();
							try 
							{
								// Scanner splits the file on whitespace, which undoes the save
								// format: "big 0 l 250" becomes the four tokens big, 0, l and 250.
								// If the file cannot be opened, list stays empty and the thread
								// below schedules nothing.
								Scanner s = new Scanner(new File(Environment.getExternalStorageDirectory()+"/MusicRoom/"+parent.getItemAtPosition(position).toString()));
								list = new ArrayList<String>();
								while(s.hasNext())
								{   
									list.add(s.next());  
								}
								s.close(); 
							} 
							catch (FileNotFoundException e) 
							{
								e.printStackTrace();
							}

							// Playback ends any recording in progress and rewinds both indexes.
							// Index 1, the first hit's own delay, is the first delay read.
							recording = 6;
							count = 0 ;
							musicount = 1;
							systemtimestart = System.currentTimeMillis();
							replayer = new Thread(new Runnable() 
							{
								@Override
								public void run() 
								{		
									// The inner while does all the work and moves i by 2 per hit,
									// so each name and delay pair yields one scheduled hit. For
									// the four tokens above it runs twice and leaves i at 4, which
									// also ends the outer for. An empty list runs no passes at
									// all.
									for(int i = 0;i<=list.size()/2-1;i++)
									{
										while(i<list.size()-1)
										{	
											// Setting backkeypress from onBackPressed stops
											// further events from being scheduled; i still
											// advances, so the thread then ends.
											i = i+2;
											if(backkeypress == false)
											{
												try
												{
													// musicount starts at 1, so each wait is the delay
													// stored with its own event. For "big 0 l 250 o1
													// 450" it plays "big" at once, then "l" 250 ms later.
													Thread.sleep(Integer.parseInt(list.get(musicount)));
													musicount = musicount+2;
													// The post sets d and starts mytask on the main
													// thread. musicount moves on here, as soon as its
													// delay is waited; count moves on only after the
													// sound has been dispatched.
													mHandler.post(new Runnable() 
													{
														@Override
														public void run() 
														{
															// The name token is matched against every pad name
															// that initialized_rec can write. An unknown token
															// plays nothing, but count still moves on by 2, so
															// later hits stay aligned with their names.
															if(list.get(count).equals("big"))
															{
																d = 0;
																new mytask().execute();
															}
															if(list.get(count).equals("upperl"))
															{
																d = 1;
																new mytask().execute();
															}
															if(list.get(count).equals("upperr"))
															{
																d = 2;
																new mytask().execute();
															}
															if(list.get(count).equals("l"))
															{
																d = 3;
																new mytask().execute();
															}
															if(list.get(count).equals("r"))
															{
																d = 4;
																new mytask().execute();
															}
															if(list.get(count).equals("ld"))
															{
																d = 5;
																new mytask().execute();
															}
															if(list.get(count).equals("rd"))
															{
																d = 6;
																new mytask().execute();
															}

															// Octa

															if(list.get(count).equals("o1"))
															{
																d = 11;
																new mytask().execute();
															}
															if(list.get(count).equals("o2"))
															{
																d = 12;
																new mytask().execute();
															}
															if(list.get(count).equals("o3"))
															{
																d = 13;
																new mytask().execute();

															}
															if(list.get(count).equals("o4"))
															{
																d = 14;
																new mytask().execute();
															}
															if(list.get(count).equals("o5"))
															{
																d = 15;
																new mytask().execute();
															}
															if(list.get(count).equals("o6"))
															{
																d = 16;
																new mytask().execute();
															}
															if(list.get(count).equals("o7"))
															{
																d = 17;
																new mytask().execute();
															}
															if(list.get(count).equals("o8"))
															{
																d = 18;
																new mytask().execute();
															}
															// count advances inside the posted runnable, on the
															// main thread, so the posts run in order and each
															// one reads its own name.
															count = count+2;
														}
													});
												}
												catch(Exception e){

												}
											}
										}

									}
								}
							});
							replayer.start();
							if(replayer.isAlive()==false)
							{
								Log.e("palying", "fin");
							}
							break;
						case 1:
							// Deletes the file behind the tapped row and then rebuilds myList and
							// the adapter from a fresh listing, the same way the file button does,
							// so the list shows the folder's current contents.
							deletefile = new File(Environment.getExternalStorageDirectory()+"/MusicRoom/"+parent.getItemAtPosition(position).toString());
							deletefile.delete();
							myList=new ArrayList<String>();
							String root_sd = Environment.getExternalStorageDirectory() +"/MusicRoom";
							myfile= new File(root_sd+"/");
							File list [] = myfile.listFiles();
							for(int i=0;i<list.length;i++)
							{   
								if(list[i].getName().endsWith(".pd"))
								{
									myList.add(list[i].getName());
								}
							}
							al1 = new ArrayAdapter<String>(Room.this,R.layout.helpfile,myList);
							l1.setAdapter(al1);
							Toast.makeText(Room.this, getResources().getString(R.string.Recordingdeleted), Toast.LENGTH_SHORT).show();
							break;
						case 2:
							// Back only closes the dialog, and the list stays open.
							dialog.dismiss();
							break;
						}


					}
				});
				dialog = builder.create();
				dialog.show();

			}
		});
		// The first press arms recording and shows the stop icon; the second press stops recording
		// and saves. File is disabled while armed so that playback cannot start in the middle of a
		// take.
		rec.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v) 
			{
				list.clear();
				backkeypress = false;
				if(isrecording == false)
				{
					file.setEnabled(false);
					Toast.makeText(Room.this, getResources().getString(R.string.Recordingstart), Toast.LENGTH_SHORT).show();
					isrecording = true;
					rec.setImageDrawable(getResources().getDrawable(R.drawable.stop));
					// 1 arms recording without starting the clock; the clock starts at the first
					// pad hit in initialized_rec, so silence before that hit is not stored.
					recording = 1;
					al.clear();
					playtime =0;
				}
				else
				{
					// Stopping re-enables the list and returns recording to 6, so pad hits no
					// longer reach al.
					file.setEnabled(true);
					recording = 6;
					isrecording = false;
					rec.setImageDrawable(getResources().getDrawable(R.drawable.rec));
					// A take with no pad hits saves no file and shows an invalid-recording toast
					// instead.
					if(al.isEmpty())
					{
						Toast.makeText(Room.this, getResources().getString(R.string.Invalidrecording), Toast.LENGTH_SHORT).show();
					}
					else
					{

						Toast.makeText(Room.this, getResources().getString(R.string.Recordingsaved), Toast.LENGTH_SHORT).show();


						// Save File

						try
						{
							// The name uses the current time in milliseconds, which gives each
							// save a distinct file, and ends in .pd so that the list picks it up.
							File myFile = new File(Environment.getExternalStorageDirectory()+"/MusicRoom/"+"music"+System.currentTimeMillis()+".pd");
							myFile.createNewFile();
							//FileAccess
							fOut = new FileOutputStream(myFile);
							myOutWriter =new OutputStreamWriter(fOut);
							// al.toString gives "[big, 0, l, 250]". Dropping the commas and
							// brackets leaves "big 0 l 250", the whitespace-separated form that
							// the Scanner in playback reads back.
							myOutWriter.append(al.toString().replace(",","").replace("[","").replace("]", ""));
							myOutWriter.close();
							fOut.close();
						} 
						catch (Exception e)
						{
							// Any failure while saving is shown as a toast with the exception's
							// message; the buffer is kept until the next recording clears it.
							Toast.makeText(getBaseContext(),e.getMessage(), Toast.LENGTH_SHORT).show();
						}

					}
				}

			}
		}
				);
		more.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v) {
				startActivity(new Intent(Room.this, More.class));
			}
		});
		share.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v) {
				// Builds a plain-text ACTION_SEND intent with a subject and body and lets the user
				// pick the target app through a chooser.
				Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				final String shareBody = "https://play.google.com/store/apps/details?id=com.example.drumapp";
				sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Experience 3D Room. by Music Room 3D- Android App Download via Google Playstore :");
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
				startActivity(Intent.createChooser(sharingIntent, "Share via"));
			}
		});
		about.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				// Opens the developer and contact screen through the helper PIntent.
				PIntent.goNewScreen(Room.this,Developer_About.class);

			}
		});
		// Drum pads act on ACTION_DOWN so the sound starts as the finger lands; ACTION_UP only
		// restores the blank image. Each hit is also passed to initialized_rec, which stores it
		// only while recording.
		bigdrum.setOnTouchListener(new OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event) {
				final int action = event.getAction();

				if (action == MotionEvent.ACTION_DOWN) {
					bigdrum.setImageResource(R.drawable.pushdown);
					// d must be set before new mytask() because the task copies d when it is
					// constructed; the copy means a quick second press cannot change the sound of
					// a task that is already queued.
					d=0;
					initialized_rec("big");
					new mytask().execute();
				} 

				if (action == MotionEvent.ACTION_UP) 
				{
					bigdrum.setImageResource(R.drawable.blank);
				}
				// Returning false hands the event on to the button's own touch handling; the
				// button is clickable, so it keeps the gesture and ACTION_UP still reaches this
				// listener.
				return false;
			}
		});
		// Same pattern as the big drum with code 1 and the name upperl; the other drum pads below
		// differ only in code, name and pressed image.
		upperdruml.setOnTouchListener(new OnTouchListener()
		{

			public boolean onTouch(View v, MotionEvent event) {
				final int action = event.getAction();

				if (action == MotionEvent.ACTION_DOWN) {
					upperdruml.setImageResource(R.drawable.push);
					d=1;
					initialized_rec("upperl");
					new mytask().execute();
				} 

				if (action == MotionEvent.ACTION_UP)
				{
					upperdruml.setImageResource(R.drawable.blank);
				}
				return false;
			}
		});
		upperdrumr.setOnTouchListener(new OnTouchListener()
		{

			public boolean onTouch(View v, MotionEvent event) {
				final int action = event.getAction();

				if (action == MotionEvent.ACTION_DOWN) {
					upperdrumr.setImageResource(R.drawable.push);
					d=2;
					initialized_rec("upperr");
					new mytask().execute();

				} 

				if (action == MotionEvent.ACTION_UP) {
					upperdrumr.setImageResource(R.drawable.blank);
				}
				return false;
			}
		});
		leftdrum.setOnTouchListener(new OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event) {
				final int action = event.getAction();

				if (action == MotionEvent.ACTION_DOWN) {
					leftdrum.setImageResource(R.drawable.push);
					d=3;
					initialized_rec("l");
					new mytask().execute();
				} 

				if (action == MotionEvent.ACTION_UP) {
					leftdrum.setImageResource(R.drawable.blank);
				}
				return false;
			}
		});
		rightdrum.setOnTouchListener(new OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event) {
				final int action = event.getAction();

				if (action == MotionEvent.ACTION_DOWN) {
					rightdrum.setImageResource(R.drawable.push);
					d=4;
					initialized_rec("r");
					new mytask().execute();
				} 

				if (action == MotionEvent.ACTION_UP) {
					rightdrum.setImageResource(R.drawable.blank);
				}
				return false;
			}
		});
		// The two dish pads use the pushw pressed image; their codes 5 and 6 map to mp6 and mp7 in
		// mytask.
		leftdish.setOnTouchListener(new OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event) {
				final int action = event.getAction();

				if (action == MotionEvent.ACTION_DOWN) {
					leftdish.setImageResource(R.drawable.pushw);
					d=5;
					initialized_rec("ld");
					new mytask().execute();

				} 

				if (action == MotionEvent.ACTION_UP) {
					leftdish.setImageResource(R.drawable.blank);
				}
				return false;
			}
		});
		rightdish.setOnTouchListener(new OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event) {
				final int action = event.getAction();

				if (action == MotionEvent.ACTION_DOWN) {
					rightdish.setImageResource(R.drawable.pushw);
					d=6;
					initialized_rec("rd");
					new mytask().execute();
				} 

				if (action == MotionEvent.ACTION_UP) {
					rightdish.setImageResource(R.drawable.blank);
				}
				return false;
			}
		});
		// Camera-flash strobe button. It needs f equal to 1, and it starts only while at least one
		// of the eight pad players is playing. A second press turns it off through offflash.
		mdiskbtn0.setOnClickListener(new OnClickListener() 
		{
			// Each tick fetches fresh parameters, posts the next tick, and then flips the torch.
			// The torch stays on for 60 ms and off for 50 ms, a 110 ms cycle of about nine flashes
			// a second. Once mActive is false a tick does nothing and posts nothing, which ends
			// the chain.
			Runnable mRunnable =new Runnable()
			{
				@Override
				public void run()
				{
					if(f==1)
					{

						if(mActive)
						{
							p= camera.getParameters();
							if(mSwap)
							{
								mSwap=false;
								// The next tick is posted before the flash mode is changed, so the
								// chain keeps going for as long as mActive stays true.
								mStrobeHandler.postDelayed(mRunnable, 60);  
								p.setFlashMode(Parameters.FLASH_MODE_TORCH);
								camera.setParameters(p);

							}
							else
							{
								mSwap=true;
								mStrobeHandler.postDelayed(mRunnable, 50);  
								p.setFlashMode(Parameters.FLASH_MODE_OFF);
								camera.setParameters(p);
							}

							// startPreview is called on every tick; offflash stops the preview
							// again when the strobe ends.
							camera.startPreview();
						}
					}
				}

			};

			// light tracks this button: 0 means off and 1 means strobing. offflash also sets it to
			// 0, so leaving the disk page resets the button.
			public void onClick(View v) {
				if(f==0)
				{
					Toast.makeText(Room.this, getResources().getString(R.string.notsupportflash), Toast.LENGTH_LONG).show();
				}
				else
				{
					if(light == 0)
					{
						// With all eight players idle the strobe refuses to start and shows a
						// toast asking for music; light stays 0.
						if(mp1.isPlaying()==false&&mp2.isPlaying()==false&&mp3.isPlaying()==false&&mp4.isPlaying()==false&&mp5.isPlaying()==false&&mp6.isPlaying()==false&&mp7.isPlaying()==false&&mp8.isPlaying()==false )
						{
							light = 0;
							Toast.makeText(Room.this, getResources().getString(R.string.turnonmusic), Toast.LENGTH_LONG).show();

						}
						else
						{
							light = 1;
							startstrobe();
							mdiskbtn0.setImageResource(R.drawable.push);

						}
					}
					else if (light == 1)
					{
						// Clearing mActive stops the chain at its next tick, and offflash then
						// turns the torch off and stops the preview.
						light = 0;
						mActive = false;
						mdiskbtn0.setImageResource(R.drawable.blank);
						offflash();
					}
				}
			}


			// mSwap is set to true so that the first tick turns the torch on; posting without a
			// delay runs that tick on the next pass of the main loop.
			private void startstrobe() {
				mActive = true;
				mSwap = true;
				mStrobeHandler.post(mRunnable);                        

			}
		});
		// Tapping the strobe overlay hides it and clears mActive. Because the flag is shared, this
		// also ends the camera strobe chain if it is running.
		imagedisco.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v) {
				mActive = false;
				imagedisco.setVisibility(View.INVISIBLE);
			}
		});
		// Screen strobe: the full-screen overlay alternates white for 50 ms and black for 100 ms,
		// a 150 ms cycle. It starts only while a pad player is playing; otherwise the press does
		// nothing.
		mdiskbtn00.setOnClickListener(new OnClickListener() 
		{
			Runnable mRunnable =new Runnable()
			{
				@Override
				public void run()
				{
					if(mActive)
					{
						if(mSwap)
						{
							mSwap=false;
							mStrobeHandler.postDelayed(mRunnable, 50);  
							imagedisco.setBackgroundColor(Color.WHITE);
							Log.e("", "on");
						}
						else
						{
							mSwap=true;
							mStrobeHandler.postDelayed(mRunnable, 100);  
							imagedisco.setBackgroundColor(Color.BLACK);
							Log.e("", "off");
						}
					}
				}

			};

			// Unlike the camera button there is no toast here; the overlay appears only when one
			// of the eight players reports playing.
			public void onClick(View v) 
			{
				if(mp1.isPlaying()||mp2.isPlaying()||mp3.isPlaying()||mp4.isPlaying()||mp5.isPlaying()||mp6.isPlaying()||mp7.isPlaying()||mp8.isPlaying())
				{
					imagedisco.setVisibility(View.VISIBLE);
					startstrobe1();
				}
			}

			private void startstrobe1() {
				mActive = true;
				mSwap = true;
				mStrobeHandler.post(mRunnable);                        

			}
		});
		// Disk pads 1 and 11 share mp1: 1 loops code 21 and 11 loops code 31. A press while mp1
		// plays stops it. If d is 31, meaning the other pad's loop was the last thing started,
		// this pad's loop 21 starts instead. Otherwise the press just stops the music and turns
		// the flash off.
		mdiskbtn1.setOnTouchListener(new OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event) {
				final int action = event.getAction();

				if (action == MotionEvent.ACTION_DOWN)
				{
					// isPlaying on mp1 cannot tell which asset is loaded, so the d test below
					// separates loop 21 from loop 31 and from drum or octapad sounds played on
					// mp1.
					if(mp1.isPlaying())
					{
						mdiskbtn1.setImageResource(R.drawable.blank);
						mp1.stop();
						if(d==31)
						{
							d=21;
							new mytask().execute();
							mdiskbtn11.setImageResource(R.drawable.blank);
							mdiskbtn1.setImageResource(R.drawable.push);
						}
						else
						{
							// Stopping this pad's own loop also ends the camera strobe, since
							// offflash clears mActive and turns the torch off.
							offflash();	
						}
					}
					else
					{
						// Stop all song and looppp1
						d=21;
						mdiskbtn1.setImageResource(R.drawable.push);
						mp2.stop();
						mdiskbtn2.setImageResource(R.drawable.blank);
						mp3.stop();
						mdiskbtn3.setImageResource(R.drawable.blank);
						mp4.stop();
						mdiskbtn4.setImageResource(R.drawable.blank);
						mp5.stop();
						mdiskbtn5.setImageResource(R.drawable.blank);
						mp6.stop();
						mdiskbtn6.setImageResource(R.drawable.blank);
						mdiskbtn11.setImageResource(R.drawable.blank);
						mdiskbtn22.setImageResource(R.drawable.blank);
						mdiskbtn33.setImageResource(R.drawable.blank);
						mdiskbtn44.setImageResource(R.drawable.blank);
						mdiskbtn55.setImageResource(R.drawable.blank);
						mdiskbtn66.setImageResource(R.drawable.blank);

						// Starting a loop stops mp2 to mp6 and blanks every other disk pad first,
						// so this loop replaces any loop on the other players. Loops do not call
						// initialized_rec, so they never appear in a recording.
						new mytask().execute();
					}
				} 

				return false;
			}
		});
		// Disk pad 2 follows the same rules as pad 1 on mp2: code 22 here, 32 for its partner pad
		// 22.
		mdiskbtn2.setOnTouchListener(new OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event) {
				final int action = event.getAction();

				if (action == MotionEvent.ACTION_DOWN)
				{

					if(mp2.isPlaying())
					{

						mdiskbtn2.setImageResource(R.drawable.blank);
						mp2.stop();
						if(d==32)
						{
							d=22;
							new mytask().execute();
							mdiskbtn22.setImageResource(R.drawable.blank);
							mdiskbtn2.setImageResource(R.drawable.push);
						}
						else
						{
							offflash();

						}
					}
					else
					{
						// Stop all song and looppp1
						d=22;
						mdiskbtn2.setImageResource(R.drawable.push);
						mp1.stop();
						mdiskbtn1.setImageResource(R.drawable.blank);
						mp3.stop();
						mdiskbtn3.setImageResource(R.drawable.blank);
						mp4.stop();
						mdiskbtn4.setImageResource(R.drawable.blank);
						mp5.stop();
						mdiskbtn5.setImageResource(R.drawable.blank);
						mp6.stop();
						mdiskbtn6.setImageResource(R.drawable.blank);
						mdiskbtn11.setImageResource(R.drawable.blank);
						mdiskbtn22.setImageResource(R.drawable.blank);
						mdiskbtn33.setImageResource(R.drawable.blank);
						mdiskbtn44.setImageResource(R.drawable.blank);
						mdiskbtn55.setImageResource(R.drawable.blank);
						mdiskbtn66.setImageResource(R.drawable.blank);

						new mytask().execute();
					}
				} 

				return false;
			}
		});
		// Disk pad 3 on mp3: code 23 here, 33 for its partner pad 33.
		mdiskbtn3.setOnTouchListener(new OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event) {
				final int action = event.getAction();

				if (action == MotionEvent.ACTION_DOWN)
				{
					if(mp3.isPlaying())
					{
						mdiskbtn3.setImageResource(R.drawable.blank);
						mp3.stop();
						if(d==33)
						{
							d=23;
							new mytask().execute();
							mdiskbtn33.setImageResource(R.drawable.blank);
							mdiskbtn3.setImageResource(R.drawable.push);
						}
						else
						{
							offflash();
						}
					}
					else
					{
						// Stop all song and looppp1
						d=23;
						mdiskbtn3.setImageResource(R.drawable.push);
						mp2.stop();
						mdiskbtn2.setImageResource(R.drawable.blank);
						mp1.stop();
						mdiskbtn1.setImageResource(R.drawable.blank);
						mp4.stop();
						mdiskbtn4.setImageResource(R.drawable.blank);
						mp5.stop();
						mdiskbtn5.setImageResource(R.drawable.blank);
						mp6.stop();
						mdiskbtn6.setImageResource(R.drawable.blank);
						mdiskbtn11.setImageResource(R.drawable.blank);
						mdiskbtn22.setImageResource(R.drawable.blank);
						mdiskbtn33.setImageResource(R.drawable.blank);
						mdiskbtn44.setImageResource(R.drawable.blank);
						mdiskbtn55.setImageResource(R.drawable.blank);
						mdiskbtn66.setImageResource(R.drawable.blank);

						new mytask().execute();
					}
				} 

				return false;
			}

		});
		// Disk pad 4 on mp4: code 24 here, 34 for its partner pad 44.
		mdiskbtn4.setOnTouchListener(new OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event) {
				final int action = event.getAction();

				if (action == MotionEvent.ACTION_DOWN)
				{
					if(mp4.isPlaying())
					{
						mdiskbtn4.setImageResource(R.drawable.blank);
						mp4.stop();
						if(d==34)
						{
							d=24;
							new mytask().execute();
							mdiskbtn44.setImageResource(R.drawable.blank);
							mdiskbtn4.setImageResource(R.drawable.push);
						}
						else
						{
							offflash();
						}
					}
					else
					{
						// Stop all song and looppp1
						d=24;
						mdiskbtn4.setImageResource(R.drawable.push);
						mp2.stop();
						mdiskbtn2.setImageResource(R.drawable.blank);
						mp3.stop();
						mdiskbtn3.setImageResource(R.drawable.blank);
						mp1.stop();
						mdiskbtn1.setImageResource(R.drawable.blank);
						mp5.stop();
						mdiskbtn5.setImageResource(R.drawable.blank);
						mp6.stop();
						mdiskbtn6.setImageResource(R.drawable.blank);
						mdiskbtn11.setImageResource(R.drawable.blank);
						mdiskbtn22.setImageResource(R.drawable.blank);
						mdiskbtn33.setImageResource(R.drawable.blank);
						mdiskbtn44.setImageResource(R.drawable.blank);
						mdiskbtn55.setImageResource(R.drawable.blank);
						mdiskbtn66.setImageResource(R.drawable.blank);

						new mytask().execute();
					}
				} 

				return false;
			}

		});
		// Disk pad 5 on mp5: code 25 here, 35 for its partner pad 55.
		mdiskbtn5.setOnTouchListener(new OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event) {
				final int action = event.getAction();

				if (action == MotionEvent.ACTION_DOWN)
				{

					if(mp5.isPlaying())
					{
						mdiskbtn5.setImageResource(R.drawable.blank);
						mp5.stop();
						if(d==35)
						{
							d=25;
							new mytask().execute();
							mdiskbtn55.setImageResource(R.drawable.blank);
							mdiskbtn5.setImageResource(R.drawable.push);
						}
						else
						{
							offflash();
						}
					}
					else
					{
						// Stop all song and looppp1
						d=25;
						mdiskbtn5.setImageResource(R.drawable.push);
						mp2.stop();
						mdiskbtn2.setImageResource(R.drawable.blank);
						mp3.stop();
						mdiskbtn3.setImageResource(R.drawable.blank);
						mp4.stop();
						mdiskbtn4.setImageResource(R.drawable.blank);
						mp1.stop();
						mdiskbtn1.setImageResource(R.drawable.blank);
						mp6.stop();
						mdiskbtn6.setImageResource(R.drawable.blank);
						mdiskbtn11.setImageResource(R.drawable.blank);
						mdiskbtn22.setImageResource(R.drawable.blank);
						mdiskbtn33.setImageResource(R.drawable.blank);
						mdiskbtn44.setImageResource(R.drawable.blank);
						mdiskbtn55.setImageResource(R.drawable.blank);
						mdiskbtn66.setImageResource(R.drawable.blank);

						new mytask().execute();
					}
				} 

				return false;
			}


		});
		// Disk pad 6 on mp6: code 26 here, 36 for its partner pad 66.
		mdiskbtn6.setOnTouchListener(new OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event) {
				final int action = event.getAction();

				if (action == MotionEvent.ACTION_DOWN)
				{
					if(mp6.isPlaying())
					{
						mdiskbtn6.setImageResource(R.drawable.blank);
						mp6.stop();
						if(d==36)
						{
							d=26;
							new mytask().execute();
							mdiskbtn66.setImageResource(R.drawable.blank);
							mdiskbtn6.setImageResource(R.drawable.push);
						}
						else
						{
							offflash();
						}
					}
					else
					{
						// Stop all song and looppp1
						d=26;
						mdiskbtn6.setImageResource(R.drawable.push);
						mp2.stop();
						mdiskbtn2.setImageResource(R.drawable.blank);
						mp3.stop();
						mdiskbtn3.setImageResource(R.drawable.blank);
						mp4.stop();
						mdiskbtn4.setImageResource(R.drawable.blank);
						mp5.stop();
						mdiskbtn5.setImageResource(R.drawable.blank);
						mp1.stop();
						mdiskbtn1.setImageResource(R.drawable.blank);
						mdiskbtn11.setImageResource(R.drawable.blank);
						mdiskbtn22.setImageResource(R.drawable.blank);
						mdiskbtn33.setImageResource(R.drawable.blank);
						mdiskbtn44.setImageResource(R.drawable.blank);
						mdiskbtn55.setImageResource(R.drawable.blank);
						mdiskbtn66.setImageResource(R.drawable.blank);

						new mytask().execute();
					}
				} 

				return false;
			}
		});
		// Mirror of pad 1 for the second loop set: on mp1 it loops code 31, and if d is 21 when
		// mp1 is stopped it switches to its own loop. For example, with loop 21 playing, a press
		// here stops mp1, sets d to 31 and starts m11.ogg.
		mdiskbtn11.setOnTouchListener(new OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event) {
				final int action = event.getAction();

				if (action == MotionEvent.ACTION_DOWN)
				{
					if(mp1.isPlaying())
					{
						mdiskbtn11.setImageResource(R.drawable.blank);
						mp1.stop();
						// If d was changed by any other press after loop 21 started, this test
						// fails and the press only stops mp1 and the flash.
						if(d==21)
						{
							d=31;
							new mytask().execute();
							mdiskbtn1.setImageResource(R.drawable.blank);
							mdiskbtn11.setImageResource(R.drawable.push);
						}
						else
						{
							offflash();
						}
					}
					else
					{
						// Stop Song and start looppp2

						d=31;
						mdiskbtn11.setImageResource(R.drawable.push);
						mp2.stop();
						mdiskbtn22.setImageResource(R.drawable.blank);
						mp3.stop();
						mdiskbtn33.setImageResource(R.drawable.blank);
						mp4.stop();
						mdiskbtn44.setImageResource(R.drawable.blank);
						mp5.stop();
						mdiskbtn55.setImageResource(R.drawable.blank);
						mp6.stop();
						mdiskbtn66.setImageResource(R.drawable.blank);
						mdiskbtn1.setImageResource(R.drawable.blank);
						mdiskbtn2.setImageResource(R.drawable.blank);
						mdiskbtn3.setImageResource(R.drawable.blank);
						mdiskbtn4.setImageResource(R.drawable.blank);
						mdiskbtn5.setImageResource(R.drawable.blank);
						mdiskbtn6.setImageResource(R.drawable.blank);


						// As on the first set, the other players mp2 to mp6 are stopped and every
						// disk pad image is blanked before the new loop starts.
						new mytask().execute();
					}
				} 

				return false;
			}
		});
		// Disk pad 22 mirrors pad 2 on mp2, switching from code 22 to 32.
		mdiskbtn22.setOnTouchListener(new OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event) {
				final int action = event.getAction();

				if (action == MotionEvent.ACTION_DOWN) 
				{
					if(mp2.isPlaying())
					{
						mdiskbtn22 .setImageResource(R.drawable.blank);
						mp2.stop();
						if(d==22)
						{
							d=32;
							new mytask().execute();
							mdiskbtn2.setImageResource(R.drawable.blank);
							mdiskbtn22.setImageResource(R.drawable.push);
						}
						else
						{
							offflash();
						}
					}
					else
					{
						// Stop Song and start looppp2

						d=32;
						mdiskbtn22.setImageResource(R.drawable.push);
						mp1.stop();
						mdiskbtn11.setImageResource(R.drawable.blank);
						mp3.stop();
						mdiskbtn33.setImageResource(R.drawable.blank);
						mp4.stop();
						mdiskbtn44.setImageResource(R.drawable.blank);
						mp5.stop();
						mdiskbtn55.setImageResource(R.drawable.blank);
						mp6.stop();
						mdiskbtn66.setImageResource(R.drawable.blank);
						mdiskbtn1.setImageResource(R.drawable.blank);
						mdiskbtn2.setImageResource(R.drawable.blank);
						mdiskbtn3.setImageResource(R.drawable.blank);
						mdiskbtn4.setImageResource(R.drawable.blank);
						mdiskbtn5.setImageResource(R.drawable.blank);
						mdiskbtn6.setImageResource(R.drawable.blank);


						new mytask().execute();
					}
				} 

				return false;
			}
		});
		// Disk pad 33 mirrors pad 3 on mp3, switching from code 23 to 33.
		mdiskbtn33.setOnTouchListener(new OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event) {
				final int action = event.getAction();

				if (action == MotionEvent.ACTION_DOWN)
				{

					if(mp3.isPlaying())
					{
						mdiskbtn33.setImageResource(R.drawable.blank);
						mp3.stop();
						if(d==23)
						{
							d=33;
							new mytask().execute();
							mdiskbtn3.setImageResource(R.drawable.blank);
							mdiskbtn33.setImageResource(R.drawable.push);
						}
						else
						{
							offflash();
						}
					}
					else
					{
						// Stop Song and start looppp2

						d=33;
						mdiskbtn33.setImageResource(R.drawable.push);
						mp2.stop();
						mdiskbtn22.setImageResource(R.drawable.blank);
						mp1.stop();
						mdiskbtn11.setImageResource(R.drawable.blank);
						mp4.stop();
						mdiskbtn44.setImageResource(R.drawable.blank);
						mp5.stop();
						mdiskbtn55.setImageResource(R.drawable.blank);
						mp6.stop();
						mdiskbtn66.setImageResource(R.drawable.blank);
						mdiskbtn1.setImageResource(R.drawable.blank);
						mdiskbtn2.setImageResource(R.drawable.blank);
						mdiskbtn3.setImageResource(R.drawable.blank);
						mdiskbtn4.setImageResource(R.drawable.blank);
						mdiskbtn5.setImageResource(R.drawable.blank);
						mdiskbtn6.setImageResource(R.drawable.blank);


						new mytask().execute();
					}
				} 

				return false;
			}
		});
		// Disk pad 44 mirrors pad 4 on mp4, switching from code 24 to 34.
		mdiskbtn44.setOnTouchListener(new OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event) {
				final int action = event.getAction();

				if (action == MotionEvent.ACTION_DOWN)
				{
					if(mp4.isPlaying())
					{
						mdiskbtn44.setImageResource(R.drawable.blank);
						mp4.stop();
						if(d==24)
						{
							d=34;
							new mytask().execute();
							mdiskbtn4.setImageResource(R.drawable.blank);
							mdiskbtn44.setImageResource(R.drawable.push);
						}
						else
						{
							offflash();
						}
					}
					else
					{
						// Stop Song and start looppp2

						d=34;
						mdiskbtn44.setImageResource(R.drawable.push);
						mp2.stop();
						mdiskbtn22.setImageResource(R.drawable.blank);
						mp3.stop();
						mdiskbtn33.setImageResource(R.drawable.blank);
						mp1.stop();
						mdiskbtn11.setImageResource(R.drawable.blank);
						mp5.stop();
						mdiskbtn55.setImageResource(R.drawable.blank);
						mp6.stop();
						mdiskbtn66.setImageResource(R.drawable.blank);

						mdiskbtn1.setImageResource(R.drawable.blank);
						mdiskbtn2.setImageResource(R.drawable.blank);
						mdiskbtn3.setImageResource(R.drawable.blank);
						mdiskbtn4.setImageResource(R.drawable.blank);
						mdiskbtn5.setImageResource(R.drawable.blank);
						mdiskbtn6.setImageResource(R.drawable.blank);

						new mytask().execute();
					}
				} 

				return false;
			}
		});
		// Disk pad 55 mirrors pad 5 on mp5, switching from code 25 to 35.
		mdiskbtn55.setOnTouchListener(new OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event) {
				final int action = event.getAction();

				if (action == MotionEvent.ACTION_DOWN)
				{
					if(mp5.isPlaying())
					{
						mdiskbtn55.setImageResource(R.drawable.blank);
						mp5.stop();
						if(d==25)
						{
							d=35;
							new mytask().execute();
							mdiskbtn5.setImageResource(R.drawable.blank);
							mdiskbtn55.setImageResource(R.drawable.push);
						}
						else
						{
							offflash();
						}
					}
					else
					{
						// Stop Song and start looppp2

						d=35;
						mdiskbtn55.setImageResource(R.drawable.push);
						mp2.stop();
						mdiskbtn22.setImageResource(R.drawable.blank);
						mp3.stop();
						mdiskbtn33.setImageResource(R.drawable.blank);
						mp4.stop();
						mdiskbtn44.setImageResource(R.drawable.blank);
						mp1.stop();
						mdiskbtn11.setImageResource(R.drawable.blank);
						mp6.stop();
						mdiskbtn66.setImageResource(R.drawable.blank);
						mdiskbtn1.setImageResource(R.drawable.blank);
						mdiskbtn2.setImageResource(R.drawable.blank);
						mdiskbtn3.setImageResource(R.drawable.blank);
						mdiskbtn4.setImageResource(R.drawable.blank);
						mdiskbtn5.setImageResource(R.drawable.blank);
						mdiskbtn6.setImageResource(R.drawable.blank);

						new mytask().execute();
					}
				} 

				return false;
			}
		});
		// Disk pad 66 mirrors pad 6 on mp6, switching from code 26 to 36.
		mdiskbtn66.setOnTouchListener(new OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event) {
				final int action = event.getAction();

				if (action == MotionEvent.ACTION_DOWN)
				{
					if(mp6.isPlaying())
					{
						mdiskbtn66.setImageResource(R.drawable.blank);
						mp6.stop();
						if(d==26)
						{
							d=36;
							new mytask().execute();
							mdiskbtn6.setImageResource(R.drawable.blank);
							mdiskbtn66.setImageResource(R.drawable.push);
						}
						else
						{
							offflash();
						}
					}
					else
					{
						// Stop Song and start looppp2

						d=36;
						mdiskbtn66.setImageResource(R.drawable.push);
						mp2.stop();
						mdiskbtn22.setImageResource(R.drawable.blank);
						mp3.stop();
						mdiskbtn33.setImageResource(R.drawable.blank);
						mp4.stop();
						mdiskbtn44.setImageResource(R.drawable.blank);
						mp5.stop();
						mdiskbtn55.setImageResource(R.drawable.blank);
						mp1.stop();
						mdiskbtn11.setImageResource(R.drawable.blank);

						mdiskbtn1.setImageResource(R.drawable.blank);
						mdiskbtn2.setImageResource(R.drawable.blank);
						mdiskbtn3.setImageResource(R.drawable.blank);
						mdiskbtn4.setImageResource(R.drawable.blank);
						mdiskbtn5.setImageResource(R.drawable.blank);
						mdiskbtn6.setImageResource(R.drawable.blank);

						new mytask().execute();
					}
				} 

				return false;
			}
		});
		// Octapads play like drum pads with codes 11 to 18 and the names o1 to o8, and they also
		// drive the LED: on at ACTION_DOWN and off at ACTION_UP.
		o1.setOnTouchListener(new OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event) {
				final int action = event.getAction();
				// The LED is made visible on every touch event because hideocta hides it and
				// showocta does not show it again.
				led.setVisibility(View.VISIBLE);

				if (action == MotionEvent.ACTION_DOWN) {
					o1.setImageResource(R.drawable.push);
					led.setImageResource(R.drawable.ledon);
					d=11;
					initialized_rec("o1");
					new mytask().execute();

				} 

				if (action == MotionEvent.ACTION_UP) {
					o1.setImageResource(R.drawable.blank);
					led.setImageResource(R.drawable.ledoff);
				}
				return false;
			}
		});
		o2.setOnTouchListener(new OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event) {
				final int action = event.getAction();
				led.setVisibility(View.VISIBLE);

				if (action == MotionEvent.ACTION_DOWN) {
					led.setImageResource(R.drawable.ledon);
					o2.setImageResource(R.drawable.push);
					d=12;
					initialized_rec("o2");
					new mytask().execute();

				} 

				if (action == MotionEvent.ACTION_UP) {
					led.setImageResource(R.drawable.ledoff);
					o2.setImageResource(R.drawable.blank);
				}
				return false;
			}
		});  
		o3.setOnTouchListener(new OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event) {
				final int action = event.getAction();
				led.setVisibility(View.VISIBLE);

				if (action == MotionEvent.ACTION_DOWN) {
					led.setImageResource(R.drawable.ledon);
					o3.setImageResource(R.drawable.push);
					d=13;
					initialized_rec("o3");
					new mytask().execute();
				} 

				if (action == MotionEvent.ACTION_UP) {
					led.setImageResource(R.drawable.ledoff);
					o3.setImageResource(R.drawable.blank);
				}
				return false;
			}
		});
		o4.setOnTouchListener(new OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event) {
				final int action = event.getAction();
				led.setVisibility(View.VISIBLE);

				if (action == MotionEvent.ACTION_DOWN) {
					led.setImageResource(R.drawable.ledon);
					o4.setImageResource(R.drawable.push);
					d=14;
					initialized_rec("o4");
					new mytask().execute();
				} 

				if (action == MotionEvent.ACTION_UP) {
					led.setImageResource(R.drawable.ledoff);
					o4.setImageResource(R.drawable.blank);
				}
				return false;
			}
		});
		o5.setOnTouchListener(new OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event) {
				final int action = event.getAction();
				led.setVisibility(View.VISIBLE);

				if (action == MotionEvent.ACTION_DOWN) {
					led.setImageResource(R.drawable.ledon);
					o5.setImageResource(R.drawable.push);
					d=15;
					initialized_rec("o5");
					new mytask().execute();

				} 

				if (action == MotionEvent.ACTION_UP) {
					led.setImageResource(R.drawable.ledoff);
					o5.setImageResource(R.drawable.blank);
				}
				return false;
			}
		});
		o6.setOnTouchListener(new OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event) {
				final int action = event.getAction();
				led.setVisibility(View.VISIBLE);

				if (action == MotionEvent.ACTION_DOWN) {
					led.setImageResource(R.drawable.ledon);
					o6.setImageResource(R.drawable.push);
					d=16;
					initialized_rec("o6");
					new mytask().execute();

				} 

				if (action == MotionEvent.ACTION_UP) {
					led.setImageResource(R.drawable.ledoff);
					o6.setImageResource(R.drawable.blank);
				}
				return false;
			}
		});
		o7.setOnTouchListener(new OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event) {
				final int action = event.getAction();
				led.setVisibility(View.VISIBLE);

				if (action == MotionEvent.ACTION_DOWN) {
					led.setImageResource(R.drawable.ledon);
					o7.setImageResource(R.drawable.push);
					d=17;
					initialized_rec("o7");
					new mytask().execute();

				} 

				if (action == MotionEvent.ACTION_UP) {
					led.setImageResource(R.drawable.ledoff);
					o7.setImageResource(R.drawable.blank);
				}
				return false;
			}
		});
		o8.setOnTouchListener(new OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event) {
				final int action = event.getAction();
				led.setVisibility(View.VISIBLE);

				if (action == MotionEvent.ACTION_DOWN) {
					led.setImageResource(R.drawable.ledon);
					o8.setImageResource(R.drawable.push);
					d=18;
					initialized_rec("o8");
					new mytask().execute();
				} 

				if (action == MotionEvent.ACTION_UP) {
					led.setImageResource(R.drawable.ledoff);
					o8.setImageResource(R.drawable.blank);
				}
				return false;
			}
		});
		// Moves one page forward. Both arrows stay disabled until the incoming page's pop-up
		// animation ends, so a second press cannot change point in the middle of a transition.
		right.setOnClickListener(new OnClickListener()
		{

			public void onClick(View v) 
			{
				right.setEnabled(false);
				left.setEnabled(false);

				// point goes up before the test, so at 0 a press runs the drum-to-octapad branch
				// and at 1 it runs the octapad-to-disk branch. The right arrow is hidden on page
				// 2, which keeps point at 2 or below.
				point++;
				if(point==1)
				{
					left.setVisibility(View.VISIBLE);
					right.setVisibility(View.VISIBLE);
					hidedrum();
					// The transition runs in order: the old page drops out, then on its end the
					// background animation starts, the new page pops up, and on that end its pads
					// are shown and the arrows re-enabled.
					drumdown = AnimationUtils.loadAnimation(Room.this, R.anim.popdown);
					drumdown.setRepeatCount(0);
					

					drumanim.startAnimation(drumdown);
					drumdown.setAnimationListener(new AnimationListener() {

						@Override
						public void onAnimationStart(Animation animation) {
							
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
							
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							hidedrum();
							anim1R();
							octaup = AnimationUtils.loadAnimation(Room.this, R.anim.popup);
							octaup.setRepeatCount(0);
							 octaanim.startAnimation(octaup);
							octaup.setAnimationListener( new AnimationListener() {
							  
								@Override
								public void onAnimationStart(Animation animation) {
								 }

								@Override
								public void onAnimationRepeat(Animation animation) {
								 }

								@Override
								public void onAnimationEnd(Animation animation) {
									showocta();
									right.setEnabled(true);
									left.setEnabled(true);

								 }
							 });

						}
					});
				}
				if(point==2)
				{
					// The rec, file and chooser buttons are hidden on the disk page; anim2L shows
					// them again when the user goes back to the octapad page.
					rec.setVisibility(View.INVISIBLE);
					file.setVisibility(View.INVISIBLE);
					extfileplay.setVisibility(View.INVISIBLE);
					hideocta();
					right.setVisibility(View.INVISIBLE);


					octadown = AnimationUtils.loadAnimation(Room.this, R.anim.popdown);
					octadown.setRepeatCount(0);
					 octaanim.startAnimation(octadown);
					octadown.setAnimationListener(new AnimationListener() {

						@Override
						public void onAnimationStart(Animation animation) {

						}

						@Override
						public void onAnimationRepeat(Animation animation) {

						}

						@Override
						public void onAnimationEnd(Animation animation) {
							
							anim2R();
							mdiskup = AnimationUtils.loadAnimation(Room.this, R.anim.popup);
							mdiskup.setRepeatCount(0);
							mdiskanim.startAnimation(mdiskup);
							mdiskup.setAnimationListener( new AnimationListener() {
							  
								@Override
								public void onAnimationStart(Animation animation) {
								 }

								@Override
								public void onAnimationRepeat(Animation animation) {
								 }

								@Override
								public void onAnimationEnd(Animation animation) {
									showmdisk();
									right.setEnabled(true);
									left.setEnabled(true);

								 }
							 });
							

						}
					});

				}

			}
		}
				);
		// Moves one page back with the same arrow lock as the right arrow. The left arrow is
		// hidden on page 0, which keeps point at 0 or above.
		left.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v) {
				right.setEnabled(false);
				left.setEnabled(false);

				point--;
				// point has already been lowered, so 0 here means the user is leaving the octapad
				// page. The octapad pads stay visible until its drop-out animation ends.
				if(point==0)
				{
					left.setVisibility(View.INVISIBLE);
					right.setVisibility(View.VISIBLE);
					hidedrum();
					// The LED is hidden right away because only octapad touches show it again.
					led.setVisibility(View.INVISIBLE);



					octadown = AnimationUtils.loadAnimation(Room.this, R.anim.popdown);
					octadown.setRepeatCount(0);
					octaanim.startAnimation(octadown);
					octadown.setAnimationListener(new AnimationListener() {

						@Override
						public void onAnimationStart(Animation animation) {

						}

						@Override
						public void onAnimationRepeat(Animation animation) {

						}

						@Override
						public void onAnimationEnd(Animation animation) {
							hideocta();
							anim1L();

							drumup = AnimationUtils.loadAnimation(Room.this, R.anim.popup);
							drumup.setRepeatCount(0);
							drumanim.startAnimation(drumup);
							drumup.setAnimationListener(new AnimationListener() 
							{

								@Override
								public void onAnimationStart(
										Animation animation) {

								}

								@Override
								public void onAnimationRepeat(
										Animation animation) {

								}

								@Override
								public void onAnimationEnd(Animation animation) {
									 showdrum();
								
									right.setEnabled(true);
									left.setEnabled(true);

								}
							});

						}
					});

				}
				if(point==1)
				{
					left.setVisibility(View.VISIBLE);
					right.setVisibility(View.VISIBLE);

					// Leaving the disk page through hidemdisk also stops all eight players and the
					// flash, so no loop keeps playing on the octapad page.
					hidemdisk();
					mdiskdown= AnimationUtils.loadAnimation(Room.this, R.anim.popdown);
					mdiskdown.setRepeatCount(0);
					mdiskanim.startAnimation(mdiskdown);
					mdiskdown.setAnimationListener(new AnimationListener() {

						@Override
						public void onAnimationStart(Animation animation) {

						}

						@Override
						public void onAnimationRepeat(Animation animation) {

						}

						@Override
						public void onAnimationEnd(Animation animation) {
							hidemdisk();
							anim2L();
							octaup = AnimationUtils.loadAnimation(Room.this, R.anim.popup);
							octaup.setRepeatCount(0);
							octaanim.startAnimation(octaup);
							octaup.setAnimationListener(new AnimationListener() 
							{

								@Override
								public void onAnimationStart(
										Animation animation) {

								}

								@Override
								public void onAnimationRepeat(
										Animation animation) {
									 }

								@Override
								public void onAnimationEnd(Animation animation) {

									showocta();
									right.setEnabled(true);
									left.setEnabled(true);

								}
							});

						}
					});

				}

			}
		});
	}
	/**
	 * Saves the language code and makes it both the default locale and the locale of this
	 * activity's resources. Strings read after this call, such as the menu labels, come from it.
	 */
	private void setLang(String string) {
		Log.e("language", ""+string);
		//setting the locale
		PSharedPreference.setString(Room.this, "Language", string);
		Locale local= new Locale(string);
		Locale.setDefault(local);
		Configuration config =new Configuration();
		config.locale=local;
		// updateConfiguration changes resources that are loaded later, and views that already show
		// text keep their old strings; this is why the menu sets its labels after calling this
		// method.
		getResources().updateConfiguration(config, getResources().getDisplayMetrics());
	}

	/**
	 * Creates the interstitial and starts loading it at once, in onCreate, so that it may be ready
	 * by the time onBackPressed tries to show it; the listener only logs load, failure and close.
	 */
	private void loadInterstitialListener() 
	{
		interstitialAds = new InterstitialAd(this);
		interstitialAds.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		AdRequest adRequest =new AdRequest.Builder().build();
		interstitialAds.loadAd(adRequest);
		interstitialAds.setAdListener(new AdListener() 
		{

			public void onAdClosed()
			{
				Log.e("Ads", "Ad Closed");
			}

			public void onAdLoaded() 
			{
				super.onAdLoaded();
				Log.e("Ads", "Ad Loaded");
			}

			public void onAdFailedToLoad(int errorCode) 
			{
				super.onAdFailedToLoad(errorCode);
				Log.e("Ads", "Ad Error"+errorCode);
			}

		});

	
		
	}


	/**
	 * Adds one hit to the recording buffer according to the recording state. For example, armed, a
	 * big hit at t = 1000 gives al = [big, 0] and sets the clock to 1000; an l hit at 1250 then
	 * adds l and 250. Each delay is the gap from the previous hit, so the first delay is always 0.
	 */
	protected void initialized_rec(String s) {
		if(recording!=6)
		{
			if(recording==1)
			{
				// The first hit switches the state to capturing and starts the clock, which is why
				// its stored delay is 0.
				recording=0;
				systemtimestart = System.currentTimeMillis();
				al.add(s);
				al.add("0");
			}
			else if(recording ==0)
			{

				// The clock restarts at every hit, so each stored delay is relative to the hit
				// just before it and not to the start of the take.
				playtime = System.currentTimeMillis()-systemtimestart;
				systemtimestart = System.currentTimeMillis();
				al.add(s);
				al.add(""+playtime);
			}
		}

	}
	/**
	 * Hides the whole disk page and then silences it: offflash ends any camera strobe, and
	 * resetdisk stops all eight players and blanks every disk pad.
	 */
	private void hidemdisk() 
	{
		mdiskanim.setVisibility(View.INVISIBLE);
		mdiskbtn0.setVisibility(View.INVISIBLE);
		mdiskbtn1.setVisibility(View.INVISIBLE);
		mdiskbtn2.setVisibility(View.INVISIBLE);
		mdiskbtn3.setVisibility(View.INVISIBLE);
		mdiskbtn4.setVisibility(View.INVISIBLE);
		mdiskbtn5.setVisibility(View.INVISIBLE);
		mdiskbtn6.setVisibility(View.INVISIBLE);
		mdiskbtn00.setVisibility(View.INVISIBLE);
		mdiskbtn11.setVisibility(View.INVISIBLE);
		mdiskbtn22.setVisibility(View.INVISIBLE);
		mdiskbtn33.setVisibility(View.INVISIBLE);
		mdiskbtn44.setVisibility(View.INVISIBLE);
		mdiskbtn55.setVisibility(View.INVISIBLE);
		mdiskbtn66.setVisibility(View.INVISIBLE);
		offflash();
		resetdisk();
	}

	/**
	 * Does nothing when f is not 1, because camera and p are only set in that case. Otherwise it
	 * resets the flash button state, ends the strobe chain, and turns the torch and preview off.
	 */
	private void offflash() 
	{
		if(f==1)
		{
			light=0;
			mActive = false;
			mdiskbtn0.setImageResource(R.drawable.blank);
			p.setFlashMode(Parameters.FLASH_MODE_OFF);
			camera.setParameters(p);
			camera.stopPreview();
		}
	}

	/**
	 * Stops all eight pad players, not only the six that loop, and resets every disk pad image
	 * including both big disks.
	 */
	private void resetdisk() 
	{
		mp1.stop();
		mp2.stop();
		mp3.stop();
		mp4.stop();
		mp5.stop();
		mp6.stop();
		mp7.stop();
		mp8.stop();
		mdiskbtn0.setImageResource(R.drawable.blank);
		mdiskbtn1.setImageResource(R.drawable.blank);
		mdiskbtn2.setImageResource(R.drawable.blank);
		mdiskbtn3.setImageResource(R.drawable.blank);
		mdiskbtn4.setImageResource(R.drawable.blank);
		mdiskbtn5.setImageResource(R.drawable.blank);
		mdiskbtn6.setImageResource(R.drawable.blank);
		mdiskbtn00.setImageResource(R.drawable.blank);
		mdiskbtn11.setImageResource(R.drawable.blank);
		mdiskbtn22.setImageResource(R.drawable.blank);
		mdiskbtn33.setImageResource(R.drawable.blank);
		mdiskbtn44.setImageResource(R.drawable.blank);
		mdiskbtn55.setImageResource(R.drawable.blank);
		mdiskbtn66.setImageResource(R.drawable.blank);
	}

	private void showmdisk() 
	{

		mdiskanim.setVisibility(View.VISIBLE);
		mdiskbtn0.setVisibility(View.VISIBLE);
		mdiskbtn1.setVisibility(View.VISIBLE);
		mdiskbtn2.setVisibility(View.VISIBLE);
		mdiskbtn3.setVisibility(View.VISIBLE);
		mdiskbtn4.setVisibility(View.VISIBLE);
		mdiskbtn5.setVisibility(View.VISIBLE);
		mdiskbtn6.setVisibility(View.VISIBLE);
		mdiskbtn00.setVisibility(View.VISIBLE);
		mdiskbtn11.setVisibility(View.VISIBLE);
		mdiskbtn22.setVisibility(View.VISIBLE);
		mdiskbtn33.setVisibility(View.VISIBLE);
		mdiskbtn44.setVisibility(View.VISIBLE);
		mdiskbtn55.setVisibility(View.VISIBLE);
		mdiskbtn66.setVisibility(View.VISIBLE);
	}

	/**
	 * The LED belongs to the octapad page, so it is hidden here along with the pads and their
	 * background.
	 */
	private void hideocta() 
	{
		octaanim.setVisibility(View.INVISIBLE);
		o1.setVisibility(View.INVISIBLE);
		o2.setVisibility(View.INVISIBLE);
		o3.setVisibility(View.INVISIBLE);
		o4.setVisibility(View.INVISIBLE);
		o5.setVisibility(View.INVISIBLE);
		o6.setVisibility(View.INVISIBLE);
		o7.setVisibility(View.INVISIBLE);
		o8.setVisibility(View.INVISIBLE);
		led.setVisibility(View.INVISIBLE);
	}

	private void showocta() 
	{
		octaanim.setVisibility(View.VISIBLE);
		o1.setVisibility(View.VISIBLE);
		o2.setVisibility(View.VISIBLE);
		o3.setVisibility(View.VISIBLE);
		o4.setVisibility(View.VISIBLE);
		o5.setVisibility(View.VISIBLE);
		o6.setVisibility(View.VISIBLE);
		o7.setVisibility(View.VISIBLE);
		o8.setVisibility(View.VISIBLE);

	}

	private void hidedrum()
	{

		drumanim.setVisibility(View.INVISIBLE);
		bigdrum.setVisibility(View.INVISIBLE);
		upperdruml.setVisibility(View.INVISIBLE);
		upperdrumr.setVisibility(View.INVISIBLE);
		leftdrum.setVisibility(View.INVISIBLE);
		rightdrum.setVisibility(View.INVISIBLE);
		leftdish.setVisibility(View.INVISIBLE);
		rightdish.setVisibility(View.INVISIBLE);


	}

	private void showdrum()
	{

		drumanim.setVisibility(View.VISIBLE);
		bigdrum.setVisibility(View.VISIBLE);
		upperdruml.setVisibility(View.VISIBLE);
		upperdrumr.setVisibility(View.VISIBLE);
		leftdrum.setVisibility(View.VISIBLE);
		rightdrum.setVisibility(View.VISIBLE);
		leftdish.setVisibility(View.VISIBLE);
		rightdish.setVisibility(View.VISIBLE);
	}
	/**
	 * The back key undoes the most recent mode first, in this order: a recording in progress is
	 * cancelled, then an open menu is closed, then an open list is closed. Only after all of these
	 * does it leave the activity.
	 */
	@Override
	public void onBackPressed()
	{
		if(recording!=6)
		{
			// Cancelling throws away the take: al is cleared and no file is written, unlike the
			// rec button's stop.
			recording=6;
			al.clear();
			isrecording = false;
			rec.setImageDrawable(getResources().getDrawable(R.drawable.rec));
			file.setEnabled(true);
		}
		else if(rl.getVisibility()==View.VISIBLE)
		{
			rl.setVisibility(View.INVISIBLE);
		}
		else if(islistview)
		{
			// Closing the list brings back the page that point names together with the arrows that
			// page uses. Page 2 was never hidden by the list, so only its left arrow needs
			// restoring.
			if(point==0)
			{
				showdrum();
				right.setVisibility(View.VISIBLE);
			}
			else if(point==1)
			{
				showocta();
				left.setVisibility(View.VISIBLE);
				right.setVisibility(View.VISIBLE);
			}
			else
				left.setVisibility(View.VISIBLE);
			relativelayout.setVisibility(View.INVISIBLE);
			l1.setVisibility(View.INVISIBLE);
			islistview =false;
			// Setting the flag makes a playback thread that is still running stop scheduling hits.
			backkeypress = true ;
			rec.setEnabled(true);
			file.setEnabled(true);
		}
		else
		{
			// Exit path: the players are released, the strobe flags are cleared and the static
			// point is set back to 0, so a new instance that opens on the drum page agrees with
			// it.
			backkeypress = true ;
			super.onBackPressed();
			mp1.release();
			mp2.release();
			mp3.release();
			mp4.release();
			mp5.release();
			mp6.release();
			mp7.release();
			mp8.release();
			fileplayer.reset();
			extfileplay.setImageDrawable(getResources().getDrawable(R.drawable.filechose));
			mSwap = false;
			mActive = false;
			point = 0;
			// The interstitial is shown only if its load has finished; otherwise the activity
			// finishes without an ad.
			if(interstitialAds.isLoaded())
			{
				interstitialAds.show();
			}
			this.finish();
		}

	}
	/**
	 * The language is applied again on every resume, so strings read after a return from another
	 * screen use the saved choice.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		setLang(PSharedPreference.getString(Room.this, "Language", "en"));
	}
	/**
	 * Releases the camera, the wake lock taken in onCreate, and the chosen-file player before the
	 * superclass call.
	 */
	@Override
	protected void onDestroy() 
	{
		if(f==1)
		{
			if(camera != null)
			{
				camera.release(); 
			}
		}
		mWakeLock.release();
		fileplayer.release();
		super.onDestroy();
	}

	/**
	 * Any recording in progress is cancelled and discarded, as with the back key. Pausing on the
	 * disk page also ends the activity.
	 */
	@Override
	protected void onPause ()
	{
		super.onPause();
		if(recording!=6)
		{
			recording=6;
			al.clear();
			isrecording = false;
			rec.setImageDrawable(getResources().getDrawable(R.drawable.rec));
			file.setEnabled(true);
		}
		// On page 2 the strobe flags are cleared, the camera and all eight players are released,
		// point is set back to 0, and finish is called, so the activity does not come back to the
		// disk page.
		if(point==2)
		{
			mActive = false;
			mSwap = false;
			if(f==1)
			{
				if(camera != null)
				{
					camera.release(); 
				}
			}
			point = 0;
			mp1.release();
			mp2.release();
			mp3.release();
			mp4.release();
			mp5.release();
			mp6.release();
			mp7.release();
			mp8.release();
			fileplayer.stop();
			this.finish();
		}
		// The file is paused, so the button goes back to the chooser.
		fileplayer.pause();
		isplay = false;
		extfileplay.setImageDrawable(getResources().getDrawable(R.drawable.filechose));


	}
	/**
	 * Each page turn sets a new background resource and starts it. The cast requires the resource
	 * to be an AnimationDrawable, and start is needed because such a drawable does not play by
	 * itself.
	 */
	protected void  anim1R()
	{
		b1.setBackgroundResource(R.drawable.bg1);
		bg1 = (AnimationDrawable) b1.getBackground();
		bg1.start();
	}
	protected void  anim2R()
	{
		b1.setBackgroundResource(R.drawable.bg2);
		bg1 = (AnimationDrawable) b1.getBackground();
		bg1.start();
	}
	protected void  anim1L()
	{
		b1.setBackgroundResource(R.drawable.bgrev1);
		bg1 = (AnimationDrawable) b1.getBackground();
		bg1.start();
	}
	/**
	 * Besides the reverse background animation, going back from the disk page shows the rec, file
	 * and chooser buttons again that were hidden on the way in.
	 */
	protected void  anim2L()
	{
		b1.setBackgroundResource(R.drawable.bgrev2);
		bg1 = (AnimationDrawable) b1.getBackground();
		bg1.start();
		rec.setVisibility(View.VISIBLE);
		file.setVisibility(View.VISIBLE);
		extfileplay.setVisibility(View.VISIBLE);
	}

	/**
	 * Plays one sound chosen by d. d is copied when the task is created on the main thread, so a
	 * later write to d does not change which sound plays. prepare() is synchronous, which is why
	 * this runs off the main thread.
	 */
	class mytask extends AsyncTask<Void, Void, Void>
	{
		int d = Room.this.d;

		/**
		 * Every case follows the same four steps on its player: reset, setDataSource from the
		 * asset, a blocking prepare, then start. A code with no case plays nothing.
		 */
		@Override
		protected Void doInBackground(Void... c) 
		{
			switch (d) 
			{
			//Drum sets 
			case 0:
				try 
				{
					// reset stops whatever this player was playing, possibly a sound from another
					// pad, and is required before a new setDataSource.
					mp1.reset();
					afd = getAssets().openFd("drumcenter.ogg");
					// openFd gives a descriptor into the app's packed assets, so the start offset
					// and length are needed to pick out the one file.
					mp1.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
					mp1.prepare();
					mp1.start();
				} 
				catch (IOException e) 
				{

					e.printStackTrace();
				}
				break;
			case 1:
				try 
				{
					mp2.reset();
					afd = getAssets().openFd("drumupperleft.ogg");
					mp2.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
					mp2.prepare();
					mp2.start();
				} 
				catch (IOException e) 
				{

					e.printStackTrace();
				}
				break;
			case 2:
				try 
				{
					mp3.reset();
					afd = getAssets().openFd("drumupperright.ogg");
					mp3.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
					mp3.prepare();
					mp3.start();
				} 
				catch (IOException e) 
				{

					e.printStackTrace();
				}
				break;

			case 3: 
				try 
				{
					mp4.reset();
					afd = getAssets().openFd("drumleft.ogg");
					mp4.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
					mp4.prepare();
					mp4.start();
				} 
				catch (IOException e) 
				{

					e.printStackTrace();
				}
				break;

			case 4: 
				try 
				{
					mp5.reset();
					afd = getAssets().openFd("drumright.ogg");
					mp5.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
					mp5.prepare();
					mp5.start();
				} 
				catch (IOException e) 
				{

					e.printStackTrace();
				}
				break;
			case 5: 
				try 
				{
					mp6.reset();
					afd = getAssets().openFd("drumdiskleft.ogg");
					mp6.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
					mp6.prepare();
					mp6.start();
				} 
				catch (IOException e) 
				{

					e.printStackTrace();
				}
				break;          	            		
			// Code 6 uses mp7, the last drum player; no drum uses mp8, which only octapad 8 plays.
			case 6: 
				try 
				{
					mp7.reset();
					afd = getAssets().openFd("drumdiskright.ogg");
					mp7.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
					mp7.prepare();
					mp7.start();
				} 
				catch (IOException e) 
				{

					e.printStackTrace();
				}
				break;     
				//octa pad		    	           
			case 11: 
				// Octapad codes 11 to 18 reuse mp1 to mp8 in order, so an octapad hit resets the
				// drum or loop that shares its player.
				try 
				{
					mp1.reset();
					afd = getAssets().openFd("octa1.ogg");
					mp1.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
					mp1.prepare();
					mp1.start();
				} 
				catch (IOException e) 
				{

					e.printStackTrace();
				}
				break;
			case 12: 
				try 
				{
					mp2.reset();
					afd = getAssets().openFd("octa2.ogg");
					mp2.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
					mp2.prepare();
					mp2.start();
				} 
				catch (IOException e) 
				{

					e.printStackTrace();
				}
				break;
			case 13: 
				try 
				{
					mp3.reset();
					afd = getAssets().openFd("octa3.ogg");
					mp3.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
					mp3.prepare();
					mp3.start();
				} 
				catch (IOException e) 
				{

					e.printStackTrace();
				}
				break;
			case 14: 
				try 
				{
					mp4.reset();
					afd = getAssets().openFd("octa4.ogg");
					mp4.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
					mp4.prepare();
					mp4.start();
				} 
				catch (IOException e) 
				{

					e.printStackTrace();
				}
				break;

			case 15: 
				try 
				{
					mp5.reset();
					afd = getAssets().openFd("octa5.ogg");
					mp5.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
					mp5.prepare();
					mp5.start();
				} 
				catch (IOException e) 
				{

					e.printStackTrace();
				}
				break;

			case 16: 
				try 
				{
					mp6.reset();
					afd = getAssets().openFd("octa6.ogg");
					mp6.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
					mp6.prepare();
					mp6.start();
				} 
				catch (IOException e) 
				{

					e.printStackTrace();
				}
				break;
			case 17: 
				try 
				{
					mp7.reset();
					afd = getAssets().openFd("octa7.ogg");
					mp7.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
					mp7.prepare();
					mp7.start();
				} 
				catch (IOException e) 
				{

					e.printStackTrace();
				}
				break; 
			case 18: 
				try 
				{
					mp8.reset();
					afd = getAssets().openFd("octa8.ogg");
					mp8.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
					mp8.prepare();
					mp8.start();
				} 
				catch (IOException e) 
				{

					e.printStackTrace();
				}
				break; 
			// Codes 21 to 26 load the first loop set onto mp1 to mp6 and repeat it until a disk
			// pad or hidemdisk stops it.
			case 21: 
				try 
				{
					mp1.reset();
					afd = getAssets().openFd("m8.ogg");
					mp1.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
					mp1.prepare();
					// setLooping is called after prepare and before start, so the loop is in place
					// when playback begins.
					mp1.setLooping(true);
					mp1.start();
				} 
				catch (IOException e) 
				{

					e.printStackTrace();
				}
				break;
			case 22: 
				try 
				{
					mp2.reset();
					afd = getAssets().openFd("md1.ogg");
					mp2.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
					mp2.prepare();
					mp2.setLooping(true);
					mp2.start();
				} 
				catch (IOException e) 
				{

					e.printStackTrace();
				}
				break;
			case 23: 
				try 
				{
					mp3.reset();
					afd = getAssets().openFd("m3.ogg");
					mp3.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
					mp3.prepare();
					mp3.setLooping(true);
					mp3.start();
				} 
				catch (IOException e) 
				{

					e.printStackTrace();
				}
				break;
			case 24: 
				try 
				{	
					mp4.reset();
					afd = getAssets().openFd("m4.ogg");
					mp4.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
					mp4.prepare();
					mp4.setLooping(true);
					mp4.start();
				} 
				catch (IOException e) 
				{

					e.printStackTrace();
				}
				break;
			case 25: 
				try 
				{
					mp5.reset();
					afd = getAssets().openFd("m5.ogg");
					mp5.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
					mp5.prepare();
					mp5.setLooping(true);
					mp5.start();
				} 
				catch (IOException e) 
				{

					e.printStackTrace();
				}
				break;
			case 26: 
				try 
				{
					mp6.reset();
					afd = getAssets().openFd("m6.ogg");
					mp6.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
					mp6.prepare();
					mp6.setLooping(true);
					mp6.start();
				} 
				catch (IOException e) 
				{

					e.printStackTrace();
				}
				break;
			// Codes 31 to 36 load the second loop set onto the same players mp1 to mp6, which is
			// why the two pads of each pair replace each other.
			case 31: 
				try 
				{
					mp1.reset();
					afd = getAssets().openFd("m11.ogg");
					mp1.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
					mp1.prepare();
					mp1.setLooping(true);
					mp1.start();
				} 
				catch (IOException e) 
				{

					e.printStackTrace();
				}
				break;
			case 32: 
				try 
				{
					mp2.reset();
					afd = getAssets().openFd("m22.ogg");
					mp2.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
					mp2.prepare();
					mp2.setLooping(true);
					mp2.start();
				} 
				catch (IOException e) 
				{

					e.printStackTrace();
				}
				break;
			case 33: 
				try 
				{
					mp3.reset();
					afd = getAssets().openFd("m33.ogg");
					mp3.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
					mp3.prepare();
					mp3.setLooping(true);
					mp3.start();
				} 
				catch (IOException e) 
				{

					e.printStackTrace();
				}
				break;
			case 34: 
				try 
				{
					mp4.reset();
					afd = getAssets().openFd("m44.ogg");
					mp4.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
					mp4.prepare();
					mp4.setLooping(true);
					mp4.start();
				} 
				catch (IOException e) 
				{

					e.printStackTrace();
				}
				break;
			case 35: 
				try 
				{
					mp5.reset();
					afd = getAssets().openFd("m55.ogg");
					mp5.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
					mp5.prepare();
					mp5.setLooping(true);
					mp5.start();
				} 
				catch (IOException e) 
				{

					e.printStackTrace();
				}
				break;
			case 36: 
				try 
				{
					mp6.reset();
					afd = getAssets().openFd("m66.ogg");
					mp6.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
					mp6.prepare();
					mp6.setLooping(true);
					mp6.start();
				} 
				catch (IOException e) 
				{

					e.printStackTrace();
				}
				break;

			}
			// The descriptor can be closed once setDataSource has returned, because the player
			// holds its own reference to the data.
			try 
			{
				afd.close();
			} 
			catch (IOException e) 
			{
				e.printStackTrace();
			}
			return null;
		}
	}

	/**
	 * Receives the rate prompt's buttons from onCreate; only the positive button opens rating
	 * through PRateShareETC, and any other button just lets the dialog close.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(which == DialogInterface.BUTTON_POSITIVE)
		{
			PRateShareETC.rate(Room.this);
		}

	}

}
