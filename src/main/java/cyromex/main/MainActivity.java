/*
 * Shows a swipeable pager of eight images and turns fixed regions of the current page into touch
 * hotspots that each play a sound. While a sound plays, the root layout background flashes between
 * white and yellow every 200 ms. A scroll, pause, resume or the end of playback stops both the
 * sound and the flashing. LIST_ID (the current page), the hotspot array rect and the
 * pager_X/pager_Y offsets are shared state. The offsets are set in onWindowFocusChanged, and
 * loadNextitem uses whatever offsets were last computed when it rebuilds the hotspots.
 */
package cyromex.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import cyromex.main.Rect1.rectCallBack;

public class MainActivity extends Activity implements OnCompletionListener,OnTouchListener, rectCallBack {
	
	/**
	 * When true, each run of mrunnable reposts itself. When stopThread clears it, the pending run
	 * returns without reposting, which ends the flashing.
	 */
	public boolean isStartThread;
	/**
	 * Created with the activity, so its posts run on the thread that constructs the activity,
	 * which is where the layout is changed.
	 */
	private final Handler handler =  new Handler();
	/**
	 * Decides which colour the next flash step sets. It flips on each step.
	 */
	private boolean mSwap =true;
	private  ImageButton btn_Info;
	
	private ViewPager myPager;	
	private RelativeLayout relativelayout;
	
	private MediaPlayer mediaplayer;
	private int mScreenWidth, mScreeHeight;	
	
	private int [] img= {R.drawable.audi,
						 R.drawable.bmw,
 						 R.drawable.ford,
 						 R.drawable.honda,
 						 R.drawable.hyundai,
						 R.drawable.maruti,
 						 R.drawable.volvo,
						 R.drawable.walkswagen};
	
	/**
	 * Index of the page currently shown. It selects a row in both btn_pos and sound.
	 */
	private int LIST_ID;
	/**
	 * One row per page, in the same order as img. rectid indexes a row with a hotspot id, so row p
	 * needs at least btn_pos[p].length entries: the lengths 3,3,5,4,3,3,6,3 match btn_pos exactly.
	 */
	private int [][] sound ={{R.raw.l0,R.raw.e0,R.raw.ul0
							 },
							 
							
							
							 {R.raw.l1,R.raw.ul1,R.raw.e1
							 },
							 
							
							
							 {R.raw.l2,R.raw.ul2,R.raw.e2,R.raw.e2,R.raw.w0
							 },
							 
							
							
							 {R.raw.l0,R.raw.ul3,R.raw.w1,R.raw.e0
							 },
							 
							
							
							 {R.raw.l2,R.raw.e1,R.raw.ul4
							 },
							 
							
							
							 {R.raw.l1,R.raw.ul2,R.raw.e2
							 },
							 
							
							
							 {R.raw.l0,R.raw.ul3,R.raw.w1,R.raw.e0,R.raw.w0,R.raw.p0
							 },
							 
								
								
								 {R.raw.l2,R.raw.e0,R.raw.ul1
								 }
						 };
	/**
	 * Top-left offset of a 360x600 area centred on the screen. Hotspot coordinates are relative to
	 * this corner.
	 */
	private int pager_X,pager_Y;
	
	/**
	 * Per page, per hotspot: {x1, y1, x2, y2} relative to the 360x600 area. For example, on a
	 * 720x1280 screen the first page-0 hotspot becomes (280,438)-(435,520).
	 */
	private int btn_pos[][][]={{{100,98,255,180},//line 1
		 						{90,198,260,264},
		 						{95,274,248,354}},
								
								{{120,90,231,180},//line 2
									{113,220,240,320},
									{120,334,231,419}},
								
								{{88,109,161,177},//line 3
									{215,115,282,176},
									{88,234,156,271},
									{212,232,274,267},
									{145,326,217,362}},
								
								{{70,395,144,462},//line 4
									{190,398,270,465},
									{72,480,133,535},
									{204,480,270,537}},
								
								{{113,177,271,256},//line 5
									{98,281,261,360},
									{116,377,243,460}},
								
								{{98,150,273,259},//line 6
		 						{98,281,273,392},
		 						{108,403,271,508}},
								
								{{90,95,179,179},//line 7
		 						{189,98,271,181},
		 						{89,191,178,282},
		 						{189,194,272,282},
		 						{92,294,179,380},	
		 						{189,295,272,381}},
		 						
		 						{{95,189,265,273},//line 8
		 						{92,302,266,384},
		 						{102,416,248,487}}
								};	
	
	private Rect1[] rect;
	
	@SuppressLint("CutPasteId")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or the window feature request is rejected.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , 
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);
		
		
		btn_Info=this.findViewById(R.id.button_Info);
		btn_Info.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showAlertDialouge();
			}
		});
		
		

		relativelayout=findViewById(R.id.relativelayout);	
		
		DisplayMetrics matrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(matrics);

		mScreenWidth = matrics.widthPixels;
		mScreeHeight = matrics.heightPixels;
		

		ViewPagerAdapter adapter = new ViewPagerAdapter(this, img);

		myPager = findViewById(R.id.img);
		myPager.setAdapter(adapter);
		myPager.setOnTouchListener(this);
		
		myPager.setOnPageChangeListener(new OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int pageid) {
				LIST_ID=pageid;
				// Rebuilds the hotspots so that touches match the new page's regions.
				loadNextitem(LIST_ID);
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				// Fires on every scroll step, so starting a swipe silences any sound and stops the
				// flashing.
				stopThread();
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});		
		
	}



	/**
	 * Method to show Alert dialog.
	 */
	private void showAlertDialouge(){
		AlertDialog alertDialog = new AlertDialog.Builder(
                MainActivity.this).create();
		alertDialog.setTitle("Car Key");
		alertDialog.setIcon(R.drawable.ic_launcher);
		// The about_us drawable is the dialog's entire content.
		View myview=new View(getApplicationContext());
		myview.setBackgroundResource(R.drawable.about_us);
		alertDialog.setView(myview);
		// Setting OK Button
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() 
		      {
		            // Left empty because the button only needs to close the dialog, which it does
		            // by default.
		            public void onClick(DialogInterface dialog, int which) {
		            }
		      });
        alertDialog.show();
	}




	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Runs on both gaining and losing focus. With 720 px width this is (720-360)/2=180.
		// Screens narrower than 360 px give a negative offset.
		pager_X=(mScreenWidth-360)/2;
		pager_Y=(mScreeHeight-600)/2;	
		// rect is first built here, after the offsets exist.
		loadNextitem(LIST_ID);
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	protected void onResume() {
		
		// Clears any sound or flashing left over from before the activity was hidden.
		stopThread();
		System.out.println("On resume");
		super.onResume();
	}

	@Override
	protected void onPause() {
		System.out.println("On pause");
		stopThread();	
		super.onPause();
	}

	
	public void loadNextitem(int id)
	{
		// The array is sized from id while the coordinates read LIST_ID, so the two must be equal.
		// Every caller here passes LIST_ID.
		rect=new Rect1[btn_pos[id].length];
		
		for(int i=0;i<rect.length;i++)
		{
			// Each Rect1 receives its index i and this activity as its rectCallBack. That index
			// later reaches rectid.
			rect[i]=new Rect1(pager_X+btn_pos[LIST_ID][i][0], pager_Y+btn_pos[LIST_ID][i][1], pager_X+btn_pos[LIST_ID][i][2], pager_Y+btn_pos[LIST_ID][i][3], i, this);
		}
	}
	
	private void startThread(){
		isStartThread=true;
		// Removing the pending run first keeps only one flashing chain alive, so repeated taps
		// don't speed up the flashing.
		handler.removeCallbacks(mrunnable);
		handler.post(mrunnable);
	}
	private void stopThread(){
		isStartThread=false;
		if(mediaplayer!= null){
			// Releases the player and drops the reference, so later calls skip this block.
			mediaplayer.reset();
			mediaplayer.release();
			mediaplayer = null;
		}
		// Leaves the background white whichever flash step was last.
		relativelayout.setBackgroundResource(R.drawable.white);
	}
	private Runnable mrunnable=new Runnable() {
		
		@Override
		public void run() {
			if(isStartThread){
				if(mSwap){
					 
					relativelayout.setBackgroundResource(R.drawable.white);
					mSwap=false;
					handler.postDelayed(mrunnable, 200);
				}
				else{
					relativelayout.setBackgroundResource(R.drawable.yellow);
					mSwap=true;
					handler.postDelayed(mrunnable, 200);
				}
			}
		}
	};

	/**
	 * The id reported for a touched hotspot picks the sound from the current page's row.
	 */
	@Override
	public void rectid(int id) {
		System.out.println("id "+id);
		startSound(sound[LIST_ID][id]);
	}

	private void startSound(int resid){
		
		if(mediaplayer!= null){
			mediaplayer.reset();
			mediaplayer.release();
			mediaplayer = null;
		}
		// Flashing starts before the player is created, so it begins even if creation fails.
		startThread();
		
		try{
		// If MediaPlayer.create fails it returns null; the next call then throws, and the catch
		// below logs it.
		mediaplayer = MediaPlayer.create(this, resid);
		mediaplayer.start();
		// Registering completion lets onCompletion stop the flashing when the clip ends.
		mediaplayer.setOnCompletionListener(this);
		}
		catch(Exception e){
			System.out.println("exception "+e.getMessage());
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only the initial press is tested. The first hotspot that reports a hit consumes the
		// event.
		if(event.getAction()==MotionEvent.ACTION_DOWN)
		{
			for(int i=0;i<rect.length;i++)
			{
				if(rect[i].touchEvent((int)event.getX(), (int)event.getY()))
				return true;
			}
		}
		// Returning false for misses and other actions lets the ViewPager still receive them for
		// swiping.
		return false;
	}

	@Override
	public void onCompletion(MediaPlayer mediaplayer) {
		try{
			// Releases the finished player through the field and stops the flashing.
			stopThread();
		}
		catch(Exception e){
			System.out.println("exception "+e.getMessage());
		}
	}

}
