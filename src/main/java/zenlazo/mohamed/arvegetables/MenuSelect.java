/*
 * Shows a menu screen with a lesson button, a hidden progress bar and an arrow that slides back
 * and forth. A click shows the progress bar, grays the button and loads a click sound. After a 200
 * ms delay through the shared handler, it plays that sound on a separate thread and opens
 * MainActivity. The thread waits until playback ends, then resets and releases the player.
 * onResume puts the button and progress bar back to their idle look.
 */
package zenlazo.mohamed.arvegetables;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

public class MenuSelect extends Activity{
	private ImageButton btnlesson;
	Handler myHandler;
	Runnable myRunnable;
	ProgressBar progressBar;
	MediaPlayer snd= new MediaPlayer();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menulayout);
		myHandler=new Handler();
		
		 progressBar =findViewById(R.id.waitbar);
		 progressBar.setVisibility(View.INVISIBLE);
		 
		btnlesson=findViewById(R.id.imageButton1);
		btnlesson.setBackgroundColor(Color.GREEN);
	
		// The field initializer's empty player is released before the field is replaced by one
		// loaded with the click sound.
		snd.release();
		snd = MediaPlayer.create(getApplicationContext(), R.raw.click);
		//-- animation to arraw
		ImageView imgArrow=findViewById(R.id.ImgArraowAnim);
		// Slides the arrow from 50 pixels left back to its place, then reverses, looping without
		// end.
		TranslateAnimation  arrowAnim = new TranslateAnimation(-50, 0, 0, 0);
		arrowAnim.setDuration(1000);// desplacement du boutton
		arrowAnim.setRepeatCount(Animation.INFINITE);
		arrowAnim.setRepeatMode(Animation.REVERSE);
		imgArrow.startAnimation(arrowAnim);
		//-- End animation
		
		btnlesson.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 progressBar.setVisibility(View.VISIBLE);
				 btnlesson.setBackgroundColor(Color.GRAY);
				 snd = MediaPlayer.create(getApplicationContext(), R.raw.click);
				 
					// Cancelling the earlier pending callback means clicks closer together than
					// 200 ms start only one sound and one navigation.
					myHandler.removeCallbacks(myRunnable);
					 myRunnable = new Runnable() {

							@Override
							public void run() {
								// Copying the field pins this instance, so a later click replacing
								// the field does not change which player the thread plays and
								// releases.
								MediaPlayer snd = MenuSelect.this.snd;
								//-- play the sound with out freezing the runnable 
								new Thread(new Runnable() {
							         public void run() {
							            	 snd.start();
							            	 while( snd.isPlaying()){//attendre la lecture du son
							            		 //bloqué le thread jusqu'au fin du son
							            	 }
							            	// Cleanup happens only after the loop sees playback
							            	// stop, so the sound is not cut short.
							            	snd.reset();
							            	snd.release();
							         }
							      }).start();
								
								Intent intent=new Intent(getApplicationContext(),MainActivity.class);
								//like singleTop
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);
								startActivity(intent);
							}
							
							
						};
						myHandler.postDelayed(myRunnable, 200);//exectuter apres 200ms
				
			}
		});
		

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Undoes the click's gray button and visible progress bar when the screen comes back into
		// view.
		btnlesson.setBackgroundColor(Color.GREEN);
		 progressBar.setVisibility(View.INVISIBLE);
		
	}

	@Override
	protected void onStop() {
		super.onStop();
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		
	}

	
}
