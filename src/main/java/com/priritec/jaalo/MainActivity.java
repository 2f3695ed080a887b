/*
 * Runs a one-screen dodge game: the player sprite rises while the screen is held and falls
 * otherwise, while food, a diamond and two enemies scroll leftward across the frame. onCreate
 * loads saved coins, skin and mute state, reads the screen size and derives starting speeds from
 * it. The first touch measures the frame and player and starts a 20 ms timer; each tick posts to
 * the main thread, which calls moveObjects (which runs checkCollisions first) and then
 * increaseSpeeds. Hitting an enemy stops the timer, saves coins, games played and high score, and
 * shows GameOverFragment, whose buttons restart this activity or go to StartActivity.
 */
package com.priritec.jaalo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

import game.app.core.AdHelper;
import game.app.core.GameListener;
import game.app.core.RewardLoadCallback;
import game.app.core.SoundPlayer;

import java.util.Timer;
import java.util.TimerTask;

/**
 * All game state lives in these public fields and is read and changed on the main thread: the
 * timer thread only posts work through handler.
 */
public class MainActivity extends AppCompatActivity implements GameListener
{
    public SoundPlayer soundEffects;
    public int screenWidth;
    public int screenHeight;
    /**
     * Left and top pixel positions of the moving objects, kept as ints and copied onto their views
     * in moveObjects. They start at 0, so the first tick pushes each below 0 and respawns it at
     * the right edge.
     */
    public int foodX;
    public int foodY;
    public int diamondX;
    public int diamondY;
    public int enemy1X;
    public int enemy1Y;
    public int enemy2X;
    public int enemy2Y;
    /**
     * Top of the player in frame coordinates, clamped by moveObjects to 0 through frameHeight -
     * playerHeight.
     */
    public int playerY;
    public int score = 0;
    /**
     * Created while the activity is being built, so it posts to the main looper; this lets timer
     * callbacks touch views.
     */
    public Handler handler = new Handler();
    /**
     * A cancelled Timer cannot schedule again, so pauseGame and checkCollisions set this to null
     * after cancel and pauseGame makes a new one to resume.
     */
    public Timer timer = new Timer();
    public int gamesPlayed = 0;
    /**
     * Set by ACTION_DOWN and cleared by ACTION_UP; while true the player moves up each tick,
     * otherwise down.
     */
    public boolean touching = false;
    public boolean gameStarted = false;
    public boolean gamePaused = false;
    /**
     * Both are 0 until the first touch measures them in onTouchEvent.
     */
    public int frameHeight;
    public int playerHeight;
    public MediaPlayer musicPlayer;
    public boolean muted;
    public int playerSkin;
    /**
     * Pixels moved per 20 ms tick; set from the screen height in onCreate and raised a little
     * every tick by increaseSpeeds.
     */
    public float playerSpeed;
    public float foodSpeed;
    public float diamondSpeed;
    public float enemy1Speed;
    public float enemy2Speed;
    public ImageView playerView;
    public ImageView foodView;
    public ImageView diamondView;
    public ImageView enemy1View;
    public ImageView enemy2View;
    public FrameLayout pauseOverlay;
    public ImageButton pauseButton;
    public TextView scoreLabel;
    public TextView startLabel;
    public TextView coinsLabel;
    /**
     * coins is the saved total across games, while gameCoins counts only diamonds caught in this
     * game and is shown as New on the game-over dialog.
     */
    public int coins = 0;
    public int gameCoins = 0;
    public RewardedAd rewardedAd;
    public boolean rewardEarned;
    public boolean interstitialShown;
    public boolean musicInterrupted;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The PREFS file holds ACTION (player skin), COINS, GAMES and isMute; the high score is
        // kept separately in the SCORE file.
        SharedPreferences prefs = getSharedPreferences("PREFS", MODE_PRIVATE);
        playerSkin = prefs.getInt("ACTION", 1);
        coins = prefs.getInt("COINS", 0);
        gamesPlayed = prefs.getInt("GAMES", 0);

        muted = prefs.getBoolean("isMute", false);

        // When muted, musicPlayer stays null, so the code that uses it checks for null or for
        // muted first.
        if (!muted) {musicPlayer = MediaPlayer.create(MainActivity.this, R.raw.background);musicPlayer.setLooping(true);musicPlayer.start();}
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        soundEffects = new SoundPlayer(MainActivity.this);
        // The rewarded ad is created and loaded only when AdHelper reports a connection; offline,
        // rewardedAd stays null.
        if (AdHelper.isOnline(MainActivity.this)) {
        MobileAds.initialize(MainActivity.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
                return;
            }
        });
        rewardedAd = new RewardedAd(MainActivity.this, "YOUR_REWARDED_AD_UNIT_ID");
        if(!rewardedAd.isLoaded() &&    AdHelper.isOnline(MainActivity.this)) {

            if (rewardedAd == null||!rewardedAd.isLoaded()) {
                rewardedAd = new RewardedAd(MainActivity.this, "YOUR_REWARDED_AD_UNIT_ID");
                AdRequest adRequest = new AdRequest.Builder().build();
                // Loading is asynchronous; RewardLoadCallback receives the result, and
                // showRewardAd later checks isLoaded before showing.
                rewardedAd.loadAd(adRequest, new RewardLoadCallback(this));
            }
        }}
        scoreLabel = findViewById(R.id.score_lb);
        startLabel = findViewById(R.id.startLb);
        startLabel = findViewById(R.id.startLb);
        TextView over = findViewById(R.id.gamovr);
        pauseButton = findViewById(R.id.pause_lb);
        playerView = findViewById(R.id.player);
        foodView = findViewById(R.id.food);
        diamondView = findViewById(R.id.diamond);
        enemy1View = findViewById(R.id.enemy1);
        enemy2View = findViewById(R.id.enemy2);
        coinsLabel = findViewById(R.id.tv_coins);

        scoreLabel.setText(" " + score);
        coinsLabel.setText(String.valueOf(coins));

        // The skin number picks a drawable by name, for example skin 1 loads players1a;
        // getIdentifier returns 0 when no such drawable exists.
        Glide.with(this).load(getResources().getIdentifier("players" + playerSkin + "a", "drawable", this.getPackageName())).into(playerView);
        ImageButton btnStart = findViewById(R.id.start_lb);
        pauseOverlay = findViewById(R.id.frame_lb);
        FrameLayout hider = findViewById(R.id.frame);
        Display disp = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        disp.getSize(size);
        // The pause button stays disabled and the overlay hidden until the first touch starts the
        // game.
        pauseButton.setEnabled(false);
        pauseOverlay.setVisibility(View.GONE);

        screenWidth = size.x;
        screenHeight = size.y;

        // screenHeight / 59 is integer division before rounding, so on a 1920 px tall screen the
        // result is 32 px per tick; /45 gives 42 and /39 gives 49, making the second enemy the
        // fastest.
        playerSpeed = Math.round(screenHeight / 59);
        foodSpeed = Math.round(screenHeight / 59);
        diamondSpeed = Math.round(screenHeight / 45);
        enemy1Speed = Math.round(screenHeight / 45);
        enemy2Speed = Math.round(screenHeight / 39);
        // Places the food outside the screen
        foodView.setX(-80.0f);
        foodView.setY(-80.0f);

        diamondView.setX(-80.0f);
        diamondView.setY(-80.0f);

        enemy1View.setX(-80.0f);
        enemy1View.setY(-80.0f);

        enemy2View.setX(-80.0f);
        enemy2View.setY(-80.0f);
    }

    public final void showRewardAd()
    {
        // Returns without doing anything when offline or when no ad has finished loading, so
        // callers need not check first.
        if (!AdHelper.isOnline(this)||!rewardedAd.isLoaded()){return;}
        RewardedAdCallback adCallback =
        new RewardedAdCallback()
        {
            @Override
            public void onUserEarnedReward(RewardItem rewardItem)
            {
                // The reward adds 5 to the saved total and writes it at once with commit, so it is
                // kept even if the game is never finished.
                Toast.makeText(MainActivity.this, "Wow you earned 5 Coins..", Toast.LENGTH_SHORT).show();  //Your reward method, you can give something to the user here
                coins = coins + 5;
                SharedPreferences prefs = getSharedPreferences("PREFS", MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("COINS", coins);
                editor.commit();
                coinsLabel.setText(String.valueOf(coins));
                rewardEarned = true;
            }
            @Override
            public void onRewardedAdClosed()
            {
                // rewardEarned is set on open, close and reward alike, so it records that the ad
                // flow ran, not that a reward was paid.
                rewardEarned = true;
            }

            @Override
            public void onRewardedAdFailedToShow(int i)
            {


            }


            @Override
            public void onRewardedAdOpened()
            {
                rewardEarned = true;
                Toast.makeText(MainActivity.this, "Watch Ad till end you'll get 5 free Diamonds", Toast.LENGTH_SHORT).show();
            }

        };
        rewardedAd.show(MainActivity.this, adCallback);

    }

    @Override
    public void onBackPressed()
    {
        // overridePendingTransition is called after finish so the fade animations apply to this
        // exit.
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Errors from stopping or releasing the player are swallowed so the activity still
        // finishes being destroyed.
        try
        {
            if (musicPlayer != null)
            {
                musicPlayer.stop();
                musicPlayer.release();
                musicPlayer = null;
            }
        }
        catch (Exception ignored) {
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // The music is paused, not stopped, so that onResume can start it again.
        if (musicPlayer != null && musicPlayer.isPlaying()) {
            musicPlayer.pause();
            musicInterrupted = true;
        }
        // pauseGame toggles, so only call it when the game has started and is not already paused
        if (gameStarted && !gamePaused) {
            pauseGame(pauseOverlay);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // musicInterrupted is only set when onPause paused a playing musicPlayer, so music resumes
        // only if it was playing before.
        if (musicInterrupted) {
            musicInterrupted = false;
            musicPlayer.start();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent me)
    {
        // The first touch only starts the game and does not set touching; the player begins moving
        // up on the next press.
        if (!gameStarted)
        {
            gameStarted = true;

            FrameLayout frame = findViewById(R.id.frame);
            // Sizes are read here rather than in onCreate because views have no measured size
            // until layout has run.
            frameHeight = frame.getHeight();

            playerY = (int) playerView.getY();
            playerHeight = playerView.getHeight();
            startLabel.setVisibility(View.GONE);
            pauseButton.setEnabled(true);
            // Runs at once and then every 20 ms, about 50 ticks per second; the TimerTask runs on
            // the timer's own thread, so it only posts the frame work to handler.
            timer.schedule(new TimerTask()
            {
                public void run()
                {
                    handler.post(new Runnable()
                    {
                        public void run()
                        {
                            moveObjects();
                            increaseSpeeds();
                        }
                    });
                }
            }, 0, 20);
        }
        else
        {
            // Other actions, such as moves, leave touching as it was.
            if (me.getAction() == MotionEvent.ACTION_DOWN)
            {
                touching = true;
            }
            else if (me.getAction() == MotionEvent.ACTION_UP)
            {
                touching = false;
            }
        }
        return true;
    }

    /**
     * Toggles: the first call cancels the timer and shows the paused icon and overlay, the next
     * restores the icon, hides the overlay and starts a fresh 20 ms timer. Score, positions and
     * speeds are kept in fields, so play continues where it stopped.
     */
    public void pauseGame(View view)
    {
        if (!gamePaused)
        {
            gamePaused = true;
            if (timer != null)
            {
                timer.cancel();
                timer = null;
            }

            Drawable drawable = getResources().getDrawable(R.drawable.ic_action_paused);
            pauseButton.setBackgroundDrawable(drawable);
            pauseOverlay.setVisibility(View.VISIBLE);
        }
        else
        {
            gamePaused = false;

            Drawable drawable = getResources().getDrawable(R.drawable.ic_action_pause);
            pauseButton.setBackgroundDrawable(drawable);

            pauseOverlay.setVisibility(View.GONE);
            timer = new Timer();
            timer.schedule(new TimerTask()
            {

                public void run()
                {
                    handler.post(new Runnable()
                    {
                        public void run()
                        {
                            moveObjects();
                            increaseSpeeds();
                        }
                    });
                }
            },0 , 20);
        }
    }

    /**
     * Tests the centre point of each item against the player's box, whose horizontal range is
     * taken as 0 to playerHeight from the left edge and vertical range as playerY to playerY +
     * playerHeight.
     */
    public void checkCollisions()
    {
        int foodCenterX = foodX + (foodView.getWidth() / 2);
        int foodCenterY = foodY + (foodView.getHeight() / 2);

        // Example: playerY 400, playerHeight 100, a 40 by 40 food at (50, 420) has centre (70,
        // 440); 0 <= 70 <= 100 and 400 <= 440 <= 500, so it is caught.
        if (foodCenterX >= 0 && foodCenterX <= playerHeight && playerY <= foodCenterY && foodCenterY <= (playerY + playerHeight))
        {
            score += 1;
            // Setting X below 0 makes moveObjects respawn the food at the right edge in the same
            // tick, since it subtracts the speed right after this check.
            foodX = -10;
            if (!muted) {
            if (musicPlayer != null){
                musicPlayer.pause();
                soundEffects.playFood();
                musicPlayer.start();
            }}
        }

        int diamondCenterX = diamondX + (diamondView.getWidth() / 2);
        int diamondCenterY = diamondY + (diamondView.getHeight() / 2);

        if (diamondCenterX >= 0 && diamondCenterX <= playerHeight && playerY <= diamondCenterY && diamondCenterY <= (playerY + playerHeight))
        {
            // A diamond adds 1 coin and 3 points, against 1 point for food.
            coins += 1;
            gameCoins += 1;
            score += 3;
            diamondX = -10;
            if (!muted) {
                musicPlayer.pause();
                soundEffects.playDiamond();
                musicPlayer.start();
            }
        }

        int enemy1CenterX = enemy1X + (enemy1View.getWidth() / 2);
        int enemy1CenterY = enemy1Y + (enemy1View.getHeight() / 2);

        int enemy2CenterX = enemy2X + (enemy2View.getWidth() / 2);
        int enemy2CenterY = enemy2Y + (enemy2View.getHeight() / 2);

        // Touching either enemy ends the game.
        if ((enemy2CenterX >= 0 && enemy2CenterX <= playerHeight && playerY <= enemy2CenterY && enemy2CenterY <= (playerY + playerHeight)) || (enemy1CenterX >= 0 && enemy1CenterX <= playerHeight && playerY <= enemy1CenterY && enemy1CenterY <= (playerY + playerHeight)))
        {
            // Stopping the timer first keeps later ticks from running collision checks again while
            // game-over work is done.
            if (timer != null)
            {

                timer.cancel();
                timer = null;
            }
            if (!muted) {
            if (musicPlayer != null) {
                musicPlayer.stop();
            }
            soundEffects.playGameOver();}
            SharedPreferences prefs = getSharedPreferences("PREFS", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("COINS", coins);
            // Pre-increment, so the stored count includes the game that just ended.
            editor.putInt("GAMES", ++gamesPlayed);
            editor.commit();

            final SharedPreferences pref = getSharedPreferences("SCORE", MODE_PRIVATE);
            SharedPreferences.Editor edit = pref.edit();
            // The high score is rewritten only when this score is strictly higher.
            int best = pref.getInt("HIGHSCORE", 0);

            if (best < score)
            {edit.putInt("HIGHSCORE", score);edit.commit();}

            if (AdHelper.isOnline(MainActivity.this)) {
                // Every fifth game over also shows the rewarded ad.
                if (prefs.getInt("GAMES", 1) % 5 == 0 && rewardedAd != null && rewardedAd.isLoaded()) {showRewardAd();}
                Thread thread = new Thread() {
                    @Override
                    public void run() {
                        try
                        {
                            // Both branches wait 100 ms and then show the same game-over dialog
                            // with score, coins from this game, best score and skin.
                            Thread.sleep(100);
                            GameOverFragment game = new GameOverFragment();
                            Bundle data = new Bundle();
                            data.putInt("SCORE", score);
                            data.putInt("COIN", gameCoins);
                            data.putInt("BEST", pref.getInt("HIGHSCORE", 0));
                            data.putInt("ACTION", playerSkin);
                            game.setArguments(data);
                            game.show(getSupportFragmentManager(), "gameover");
                        }
                        catch (InterruptedException e) {e.printStackTrace();}
                    }
                };thread.start();
            }else{
                Thread thread = new Thread() {
                    @Override
                    public void run() {
                        try
                        {
                            Thread.sleep(100);
                            GameOverFragment game = new GameOverFragment();
                            Bundle data = new Bundle();
                            data.putInt("SCORE", score);
                            data.putInt("COIN", gameCoins);
                            data.putInt("BEST", pref.getInt("HIGHSCORE", 0));
                            data.putInt("ACTION", playerSkin);
                            game.setArguments(data);
                            game.show(getSupportFragmentManager(), "gameover");
                        }
                        catch (InterruptedException e) {e.printStackTrace();}
                    }
                };thread.start();
            }
        }
    }

    /**
     * Calls checkCollisions before moving anything, so hits are tested against last tick's
     * positions. Each object moves left by its speed; when X goes below 0 it respawns right of the
     * screen at a random Y from 0 up to frameHeight minus its height.
     */
    public void moveObjects()
    {
        checkCollisions();
        foodX = (int) (foodX - foodSpeed);
        if (foodX < 0)
        {
            foodX = screenWidth + 20;
            foodY = (int) Math.floor(Math.random()*(frameHeight - foodView.getHeight()));
        }
        foodView.setX(foodX);
        foodView.setY(foodY);

        enemy1X = (int) (enemy1X - enemy1Speed);
        if (enemy1X < 0)
        {
            enemy1X = screenWidth + 10;
            enemy1Y = (int) Math.floor(Math.random()*(frameHeight - enemy1View.getHeight()));
        }
        enemy1View.setX(enemy1X);
        enemy1View.setY(enemy1Y);

        enemy2X = (int) (enemy2X - enemy2Speed);
        if (enemy2X < 0)
        {
            // The larger offsets delay re-entry: at 49 px per tick, 4000 extra pixels take about
            // 82 ticks, roughly 1.6 s, and the diamond's 5000 at 42 px per tick take about 119
            // ticks, roughly 2.4 s.
            enemy2X = screenWidth + 4000;
            enemy2Y = (int) Math.floor(Math.random()*(frameHeight - enemy2View.getHeight()));
        }
        enemy2View.setX(enemy2X);
        enemy2View.setY(enemy2Y);

        diamondX = (int) (diamondX - diamondSpeed);
        if (diamondX < 0)
        {
            diamondX = screenWidth + 5000;
            diamondY = (int) Math.floor(Math.random()*(frameHeight - diamondView.getHeight()));
        }
        diamondView.setX(diamondX);
        diamondView.setY(diamondY);

        if (touching)
        {
            // Rising shows the a frame of the skin and falling the b frame, reloaded through Glide
            // every tick.
            playerY = (int) (playerY - playerSpeed);
            Glide.with(this).load(getResources().getIdentifier("players" + playerSkin + "a", "drawable", this.getPackageName())).into(playerView);
        }
        else
        {
            playerY = (int) (playerY + playerSpeed);
            try{
                Glide.with(this).load(getResources().getIdentifier("players"+playerSkin+"b", "drawable", this.getPackageName())).into(playerView);
            }catch (NullPointerException ignored){     }
        }
        // Clamps keep the player inside the frame; playerY and playerHeight come from the
        // first-touch measurement.
        if (playerY < 0)
        {
            playerY = 0;
        }
        if (playerY > (frameHeight - playerHeight))
        {
            playerY = (frameHeight - playerHeight);
        }
        playerView.setY(playerY);
        scoreLabel.setText(" " + score);
        coinsLabel.setText(String.valueOf(coins));
    }

    /**
     * Called once per tick after moveObjects; at 50 ticks per second the player and diamond gain
     * 0.1 px per tick each second, food 0.15 and enemies 0.2, with no upper limit.
     */
    public void increaseSpeeds()
    {
        playerSpeed = (float) (playerSpeed + 0.002);
        diamondSpeed = (float) (diamondSpeed + 0.002);
        enemy1Speed = (float) (enemy1Speed + 0.004);
        enemy2Speed = (float) (enemy2Speed + 0.004);
        foodSpeed = (float) (foodSpeed + 0.003);
    }

    /**
     * Game-over dialog shown by checkCollisions; it reads SCORE, BEST and COIN from its arguments
     * and offers retry and menu buttons.
     */
    public static class GameOverFragment extends DialogFragment
    {
        public AdView adView;
        public FrameLayout adContainer;
        public void refreshAd()
        {
            // Skips the banner entirely when AdHelper reports no connection.
            if (!AdHelper.isOnline(getActivity())) {return;}
            loadBannerAd();
        }
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
        {
            View view = inflater.inflate(R.layout.game_over, container, false);
            getDialog().setTitle("Game Over");
            TextView score = view.findViewById(R.id.score);
            TextView best = view.findViewById(R.id.best);
            TextView newC = view.findViewById(R.id.coins);
            int scoreText = 0;
            int bestText = 0;
            int coinText = 0;
            adContainer = view.findViewById(R.id.ad_view_container);
            // The ad area stays hidden unless online; posting refreshAd to the container runs it
            // on a later pass of the main loop, after this method has returned the view.
            adContainer.setVisibility(View.GONE);
            if (AdHelper.isOnline(getContext())) {
                adContainer.setVisibility(View.VISIBLE);
                adContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshAd();
                    }
                });
            }
            // Not cancelable, so the dialog can only be left through retry or menu.
            setCancelable(false);
            ImageButton retry = view.findViewById(R.id.retry);
            ImageButton menu = view.findViewById(R.id.menu);

            retry.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View view)
                {
                    getActivity().finish();
                    // A new, cleared task: Retry starts a fresh MainActivity with all fields reset.
                    startActivity(new Intent(getActivity(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

                    getDialog().dismiss();
                }
            });
            menu.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View view)
                {
                    // Clears the task as well, so back from StartActivity does not return to the
                    // finished game.
                    startActivity(new Intent(getActivity(), StartActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    getActivity().finish();
                }
            });

            Bundle mBundle = getArguments();
            // With no arguments the labels fall back to 0.
            if (mBundle != null)
            {
                scoreText = mBundle.getInt("SCORE", 0);
                bestText = mBundle.getInt("BEST", 0);
                coinText = mBundle.getInt("COIN", 0);
            }
            score.setText("Score:  " + scoreText);
            best.setText("Best: " + bestText);
            newC.setText("  New: " + coinText + " ");
            return view;
        }
        /**
         * Builds a new AdView on each call; removeAllViews first keeps repeated calls from
         * stacking banners in the container. The size comes from AdHelper using the container.
         */
        public final void loadBannerAd() {
            adView = new AdView(getActivity());
            adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
            adContainer.removeAllViews();
            adContainer.addView(adView);
            AdSize adSize = AdHelper.getAdSize(getActivity(), adContainer);
            adView.setAdSize(adSize);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);

        }
    }
}
