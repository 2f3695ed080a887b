/*
 * Shows a character-selection start screen that lets the player browse nine shop items, buy locked
 * ones with coins, earn coins from rewarded ads and launch the game. onCreate reads the saved
 * selection, coin balance and per-item unlock flags from the "PREFS" file and the high score from
 * "SCORE". It then builds the item list and sets up the labels, buttons and ads. prevPlayer and
 * nextPlayer move the 1-based selectedPlayer index and re-derive which buttons are visible. goShop
 * spends coins and persists the unlock, and startGame saves the selection before opening
 * MainActivity. The coins field is kept in step with the COINS preference by both goShop and the
 * reward callback.
 */
package com.priritec.jaalo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Group;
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
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import game.app.core.AdHelper;
import game.shop.core.ShopCallbacks;
import game.shop.core.ShopHelper;
import game.shop.core.ShopItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class StartActivity extends AppCompatActivity implements ShopCallbacks {
    public TextView coinsLabel;
    public TextView nameLabel;
    public TextView highScoreLabel;
    public Button getCoinButton;
    public ImageButton prevButton;
    public ImageButton nextButton;
    public ImageButton playButton;
    public ImageButton startButton;
    public ImageView playerImage;
    public TextView priceLabel;
    /**
     * 1-based position in players, so the current item is always players.get(selectedPlayer - 1).
     * It is restored from ACTION (default 1) and written back by startGame.
     */
    public int selectedPlayer;
    /**
     * In-memory copy of the COINS preference; goShop lowers it on purchase and onUserEarnedReward
     * raises it, and each change is committed right away.
     */
    public int coins = 0;
    public List<ShopItem> players = new ArrayList<>();
    public Location location;
    public AdView bannerAd;
    public RewardedAd rewardedAd;
    public FrameLayout adContainer;
    public ShopHelper shopHelper;
    public Group shopsGroup;
    /**
     * Cleared to false by both load callbacks in loadRewardedAd.
     */
    public boolean adLoading;
    public boolean isMute;
    /**
     * volatile because the main thread increments it in onKeyDown while a Timer thread resets it
     * to 0.
     */
    public volatile int backPressCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);


        adContainer = findViewById(R.id.ad_view_container);


        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        shopHelper = new ShopHelper(this);
        shopsGroup = findViewById(R.id.shops);
        backPressCount = 0;

        // Ad SDK setup, rewarded-ad creation and banner loading all happen only when AdHelper
        // reports the device online at creation time.
        if (AdHelper.isOnline(this)) {
            // Initialize the Mobile Ads SDK.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus status) {
                }
            });
            //Create the rewarded ad
            rewardedAd = new RewardedAd(this,
                    "YOUR_REWARDED_AD_UNIT_ID");
            loadRewardedAd();
            //Load the banner
            adContainer.post(new Runnable() {
                @Override
                public void run() {
                    if (AdHelper.isOnline(StartActivity.this)) {
                        loadBanner();
                    }
                }
            });

        }
        // PREFS holds ACTION, COINS, isMute and the SHOP<id> unlock flags; SCORE holds only
        // HIGHSCORE.
        final SharedPreferences settings = getSharedPreferences("PREFS", MODE_PRIVATE);
        final SharedPreferences score = getSharedPreferences("SCORE", MODE_PRIVATE);
        selectedPlayer = settings.getInt("ACTION", 1);
        coins = settings.getInt("COINS", 0);
        final SharedPreferences shopper2 = getSharedPreferences("PREFS", MODE_PRIVATE);
        // Each item's boolean is read from the SHOP<id> key. Only id 1 defaults to true, with a
        // price argument of 0, so one character is usable on a fresh install.
        ShopItem p1 = new ShopItem(1, "Dr. Abiy", "players1a", 0, shopper2.getBoolean("SHOP1", true));
        ShopItem p2 = new ShopItem(2, "Jawar M.", "players2b", 50, shopper2.getBoolean("SHOP2", false));
        ShopItem p8 = new ShopItem(8, " Derg ", "players8a", 80, shopper2.getBoolean("SHOP8", false));
        ShopItem p4 = new ShopItem(4, "Lamma M.", "players4a", 50, shopper2.getBoolean("SHOP4", false));
        ShopItem p5 = new ShopItem(5, "Dinqu D.", "players5a", 150, shopper2.getBoolean("SHOP5", false));
        ShopItem p6 = new ShopItem(6, "New", "players6b", 300, shopper2.getBoolean("SHOP6", false));
        ShopItem p7 = new ShopItem(7, " New ", "players7b", 300, shopper2.getBoolean("SHOP7", false));
        ShopItem p3 = new ShopItem(3, "Finfinneen Teenya.", "players3b", 30, shopper2.getBoolean("SHOP3", false));
        ShopItem p9 = new ShopItem(9, "Not Available", "players9a", 100, shopper2.getBoolean("SHOP9", false));

        if (players.isEmpty()) {
            players.clear();
            players = null;
        }
        // Items are added in id order 1 to 9, so index selectedPlayer - 1 holds the item whose id
        // equals selectedPlayer. goShop and startGame rely on this when they build the "SHOP" +
        // selectedPlayer key.
        players = new ArrayList<ShopItem>();
        players.add(p1);
        players.add(p2);
        players.add(p3);
        players.add(p4);
        players.add(p5);
        players.add(p6);
        players.add(p7);
        players.add(p8);
        players.add(p9);

        int highScore = score.getInt("HIGHSCORE", 0);
        // Clamps a stored selection into 1..8. For example, ACTION 0 becomes 4 and ACTION 9
        // becomes 1, so item 9 is never restored as the starting selection.
        if (selectedPlayer < 1)
            selectedPlayer = 4;
        if (selectedPlayer > 8)
            selectedPlayer = 1;

        coinsLabel = findViewById(R.id.tv_coins);
        highScoreLabel = findViewById(R.id.hisc);
        nameLabel = findViewById(R.id.name);
        getCoinButton = findViewById(R.id.getcoin);
        // Uses the clamped index, so the get call stays within the nine-element list.
        nameLabel.setText(players.get(selectedPlayer - 1).name);
        playerImage = findViewById(R.id.impr);
        priceLabel = findViewById(R.id.msg);
        prevButton = findViewById(R.id.prev);
        nextButton = findViewById(R.id.next);
        startButton = findViewById(R.id.start);
        final ImageButton unlockButton = findViewById(R.id.unlock);
        if (!AdHelper.isOnline(StartActivity.this)) {
            getCoinButton.setVisibility(View.GONE);
        }
        isMute = settings.getBoolean("isMute", false);
        final ImageView volumeIcon = findViewById(R.id.volumeCtrl);
        // The icon reflects the persisted isMute flag; the click handler below flips it and saves
        // it with apply, which writes asynchronously.
        volumeIcon.setImageResource(isMute ? R.drawable.ic_volume_off : R.drawable.ic_volume_up);
        volumeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isMute = !isMute;
                volumeIcon.setImageResource(isMute ? R.drawable.ic_volume_off : R.drawable.ic_volume_up);
                SharedPreferences.Editor editor = settings.edit();
                editor.putBoolean("isMute", isMute);
                editor.apply();
            }
        });
        getCoinButton.setVisibility(AdHelper.isOnline(StartActivity.this) ? View.VISIBLE : View.GONE);

        getCoinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRewardAd();
            }
        });
        // Only item 1 has an id below 2. On it there is nothing to go back to, and it needs no
        // purchase, so the start button is shown.
        if (players.get(selectedPlayer - 1).id < 2) {
            prevButton.setVisibility(View.GONE);
            shopsGroup.setVisibility(View.GONE);
            startButton.setVisibility(View.VISIBLE);
        }
        if (players.get(selectedPlayer - 1).id > 8)
            nextButton.setVisibility(View.GONE);

        // The buy controls start hidden whatever the restored item's unlock flag is; the price
        // label is first filled in by prevPlayer or nextPlayer.
        shopsGroup.setVisibility(View.GONE);
        // The image string is resolved to a drawable resource id by name at runtime before Glide
        // loads it.
        Glide.with(this).load(getResources().getIdentifier(players
                .get(selectedPlayer - 1).image, "drawable", getPackageName())).into(playerImage);

        highScoreLabel.setText(String.valueOf(score.getInt("HIGHSCORE", 0)));
        coinsLabel.setText(String.valueOf(coins));
    }


    /**
     * Decrements with no lower bound check of its own; it relies on prevButton being hidden once
     * selectedPlayer reaches 1.
     */
    public void prevPlayer(View view) {
        selectedPlayer--;
        if (selectedPlayer < 2) {
            prevButton.setVisibility(View.GONE);
            shopsGroup.setVisibility(View.GONE);
            startButton.setVisibility(View.VISIBLE);
        }
        if (selectedPlayer > 8)
            nextButton.setVisibility(View.GONE);

        shopsGroup.setVisibility(View.GONE);
        startButton.setVisibility(View.GONE);
        // For example, moving to item 5 shows "Price: 150 ".
        priceLabel.setText("Price: " + players.get(selectedPlayer - 1).price + " ");

        // Inside the range both arrows are made visible again, which restores nextButton after it
        // was hidden on item 9.
        if (selectedPlayer < 2) {
            prevButton.setVisibility(View.GONE);
            shopsGroup.setVisibility(View.GONE);
            startButton.setVisibility(View.VISIBLE);
        } else if (selectedPlayer > 8) {
            nextButton.setVisibility(View.GONE);
            shopsGroup.setVisibility(View.GONE);
            startButton.setVisibility(View.GONE);
        } else {
            nextButton.setVisibility(View.VISIBLE);
            prevButton.setVisibility(View.VISIBLE);
        }
        // A locked item shows the shop group in place of start. For example, going from 3 to 2
        // with SHOP2 false leaves start hidden and the shop controls visible.
        if (players.get(selectedPlayer - 1).unlocked == false) {
            startButton.setVisibility(View.GONE);
            shopsGroup.setVisibility(View.VISIBLE);
        } else {
            shopsGroup.setVisibility(View.GONE);
            startButton.setVisibility(View.VISIBLE);
        }
        Glide.with(this).load(getResources().getIdentifier(players
                .get(selectedPlayer - 1).image, "drawable", getPackageName())).into(playerImage);
        nameLabel.setText(players.get(selectedPlayer - 1).name);
    }

    /**
     * Increments with no upper bound check of its own; nextButton is hidden once selectedPlayer
     * passes 8, so item 9 is the last reachable one.
     */
    public void nextPlayer(View view) {

        if (selectedPlayer < 2) {
            prevButton.setVisibility(View.GONE);
            shopsGroup.setVisibility(View.GONE);
            startButton.setVisibility(View.VISIBLE);
        }
        selectedPlayer++;
        // For example, going from 8 to 9 hides next; item 9 then shows its shop controls unless
        // SHOP9 was saved as true.
        if (selectedPlayer > 8)
            nextButton.setVisibility(View.GONE);

        startButton.setVisibility(View.GONE);
        shopsGroup.setVisibility(View.GONE);
        startButton.setVisibility(View.GONE);
        // Read after the increment, so the label shows the newly selected item's price.
        priceLabel.setText("Price: " + players.get(selectedPlayer - 1).price + " ");

        if (selectedPlayer < 2) {
            prevButton.setVisibility(View.GONE);
            shopsGroup.setVisibility(View.GONE);
            startButton.setVisibility(View.VISIBLE);
        } else if (selectedPlayer > 8) {
            nextButton.setVisibility(View.GONE);
            startButton.setVisibility(View.GONE);
        } else {
            nextButton.setVisibility(View.VISIBLE);
            prevButton.setVisibility(View.VISIBLE);
        }
        // As in prevPlayer, this final unlock check overrides the start and shop visibility set by
        // the range branches above.
        if (players.get(selectedPlayer - 1).unlocked == false) {
            startButton.setVisibility(View.GONE);
            shopsGroup.setVisibility(View.VISIBLE);
        } else {
            shopsGroup.setVisibility(View.GONE);
            startButton.setVisibility(View.VISIBLE);
        }
        // Item 1 always shows start regardless of its unlock flag.
        if (selectedPlayer == 1) {
            shopsGroup.setVisibility(View.GONE);
            startButton.setVisibility(View.VISIBLE);
        }
        Glide.with(this).load(getResources().getIdentifier(players
                .get(selectedPlayer - 1).image, "drawable", getPackageName())).into(playerImage);
        nameLabel.setText(players.get(selectedPlayer - 1).name);


    }

    /**
     * Unlocked items start the game directly. Locked items are bought only when price <= coins, so
     * an exact balance is enough.
     */
    public void goShop(View view) {
        final SharedPreferences shoper = getSharedPreferences("PREFS", MODE_PRIVATE);
        if (players.get(selectedPlayer - 1).unlocked) {
            // startGame does not read its View argument.
            startGame(playButton);
        } else {
            if (players.get(selectedPlayer - 1).price <= coins) {

                // The unlock is saved under SHOP<id> with the new balance, so it is kept even if
                // the game is never started.
                players.get(selectedPlayer - 1).unlocked = true;
                // For example, 60 coins and a price of 50 leave 10, which is saved under COINS
                // together with SHOP2 = true.
                coins = coins - players.get(selectedPlayer - 1).price;
                SharedPreferences.Editor editor = shoper.edit();
                editor.putInt("COINS", coins);
                editor.putBoolean("SHOP" + selectedPlayer, true);
                // commit writes synchronously, so the new balance and unlock flag are on disk
                // before the dialog appears.
                editor.commit();
                coinsLabel.setText(" " + coins);
                shopHelper.onItemPurchased();
                // The bought item is captured in a final local, so the thread uses that item even
                // if selectedPlayer changes during the 100 ms delay.
                final ShopItem bought = players.get(selectedPlayer - 1);
                Thread t = new Thread() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(100);
                            OpenPlayerDialog openPlayerDialog = new OpenPlayerDialog();
                            Bundle bundle = new Bundle();
                            // The dialog reads NAME, IMAGE and PRICE from these arguments in
                            // onCreateView.
                            bundle.putString("NAME", bought.name);
                            bundle.putString("IMAGE", bought.image);
                            bundle.putInt("PRICE", bought.price);
                            openPlayerDialog.setArguments(bundle);
                            openPlayerDialog.show(StartActivity.this.getSupportFragmentManager(), "openplayer");
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                };

                t.start();
            } else {
                // When coins are short, the shop controls stay visible and start stays hidden, so
                // the player can earn coins and try again.
                Toast.makeText(this, "No enough coins", Toast.LENGTH_SHORT).show();
                shopsGroup.setVisibility(View.VISIBLE);
                startButton.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Confirms an unlock and offers a button that starts the game. It is nested and static, so the
     * fragment manager can recreate it from its class alone.
     */
    public static class OpenPlayerDialog
            extends DialogFragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.open_player, container, false);
            getDialog().setContentView(R.layout.open_player);
            TextView tv = view.findViewById(R.id.mesg);
            ImageView iv = view.findViewById(R.id.imdlg);

            // The dialog cannot be dismissed by back or outside touches; the play button handler
            // dismisses it after starting the game.
            setCancelable(false);

            ImageButton playButton = view.findViewById(R.id.play);
            ImageButton menuButton = view.findViewById(R.id.menu);

            playButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ((StartActivity) getActivity()).startGame(playButton);
                    getDialog().dismiss();
                }
            });

            // These defaults apply when no arguments were set: an empty name and the "player1"
            // drawable name.
            String imageText = "player1";
            String name = "",
                    image;
            int point;
            Bundle bdl = getArguments();
            if (bdl != null) {
                point = bdl.getInt("PRICE", 0);
                name = bdl.getString("NAME", "");
                image = bdl.getString("IMAGE", "player1");
                imageText = image;
            }
            // For example, a NAME argument of "New" shows "New Unlocked ".
            tv.setText(name + " Unlocked ");
            Glide.with(getContext()).load(requireActivity().getResources().
                    getIdentifier(imageText, "drawable", getActivity().
                            getPackageName())).into(iv);
            return view;
        }
    }

    /**
     * Creates a new AdView on each call. The container is emptied first, so it never holds more
     * than one banner.
     */
    public final void loadBanner() {
        bannerAd = new AdView(this);
        bannerAd.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

        adContainer.removeAllViews();
        adContainer.addView(bannerAd);

        // The banner size is computed from the container by AdHelper and must be set before loadAd
        // is called.
        AdSize adSize = AdHelper.getAdSize(this, adContainer);

        bannerAd.setAdSize(adSize);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

        // Attach the location to the ad request
        adRequestBuilder.setLocation(location);

        AdRequest adRequest = adRequestBuilder.build();
        bannerAd.loadAd(adRequest);
    }

    /**
     * Returns early when rewardedAd.isLoaded() is true. Otherwise it replaces the instance and
     * requests a new ad. Both load callbacks clear adLoading.
     */
    public final void loadRewardedAd() {
        // When offline nothing is requested and neither callback fires. It is called from onCreate
        // and after each rewarded ad is closed.
        if (AdHelper.isOnline(this)) {
            if (rewardedAd == null || !rewardedAd.isLoaded()) {
                rewardedAd = new RewardedAd(this,
                        "YOUR_REWARDED_AD_UNIT_ID");
            } else
                return;

            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

            // Attach the location to the ad request
            adRequestBuilder.setLocation(location);

            AdRequest adRequest = adRequestBuilder.build();
            // Load the rewarded ad
            rewardedAd.loadAd(adRequest, new RewardedAdLoadCallback() {
                @Override
                public void onRewardedAdLoaded() {
                    StartActivity.this.adLoading = false;
                }

                @Override
                public void onRewardedAdFailedToLoad(int errorCode) {
                    StartActivity.this.adLoading = false;
                }
            });
        }

    }

    /**
     * Does nothing when rewardedAd is null or rewardedAd.isLoaded() is false.
     */
    public final void showRewardAd() {

        // Taps while offline, or before an ad has finished loading, do nothing and show no
        // message.
        if (AdHelper.isOnline(this)) {
            if (rewardedAd != null && rewardedAd.isLoaded()) {
                RewardedAdCallback adCallback = new RewardedAdCallback() {
                    @Override
                    public void onRewardedAdClosed() {
                        // Requests the next ad as soon as this one closes, so a later tap on the
                        // coin button can show it.
                        loadRewardedAd();
                    }

                    @Override
                    public void onRewardedAdFailedToShow(int errorCode) {

                    }

                    @Override
                    public void onUserEarnedReward(RewardItem rewardItem) {
                        // The toast text is fixed, while the credited amount comes from
                        // rewardItem.
                        Toast.makeText(StartActivity.this, "Awesome you earned 10 Coins", Toast.LENGTH_SHORT).show();
                        // The amount credited is rewardItem.getAmount(). It is committed to COINS
                        // at once so the reward survives an exit.
                        coins = coins + rewardItem.getAmount();
                        final SharedPreferences  shoper = getSharedPreferences("PREFS", MODE_PRIVATE);
                        SharedPreferences.Editor editor = shoper.edit();
                        editor.putInt("COINS", coins);
                        editor.commit();
                        coinsLabel.setText(String.valueOf(coins));
                    }

                    @Override
                    public void onRewardedAdOpened() {

                    }
                };

                // Show the rewarded ad
                rewardedAd.show(this, adCallback);
            }

        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Post-increment: the first press sees 0, and a second press within 3000 ms sees 1 and
            // finishes. Later presses before the reset match no case and do nothing.
            switch (backPressCount++) {

                case 0:
                    Toast.makeText(this, "Click again to exit..", Toast.LENGTH_SHORT).show();

                    Timer timer = new Timer();
                    // Runs on the Timer's own thread. Each first press creates a new Timer, which
                    // ends itself once the reset has run.
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {

                            // Resetting to 0 means a press after 3 seconds shows the toast again
                            // instead of exiting.
                            backPressCount = 0;
                            timer.cancel();
                        }
                    }, 3000);

                    break;
                case 1:
                    finish();
                    // Replaces the default exit animation with fades.
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    break;

            }
            // Back is always consumed here, so the default back handling never runs; other keys go
            // to super.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onResume() {
        // Only delegates to super; the labels filled in onCreate are not re-read here.
        super.onResume();
    }

    /**
     * Persists the current selection and marks it unlocked under SHOP<selectedPlayer>, as goShop
     * already did at purchase. commit returns only after the write, so this happens before
     * MainActivity starts.
     */
    public void startGame(View view) {
        SharedPreferences ctrlSettings = getSharedPreferences("PREFS", MODE_PRIVATE);
        SharedPreferences.Editor editor = ctrlSettings.edit();
        editor.putInt("ACTION", selectedPlayer);
        // This makes the chosen item count as unlocked from then on, including item 1.
        editor.putBoolean("SHOP" + selectedPlayer, true);
        editor.commit();
        Intent intent = new Intent(this, MainActivity.class);
        // The start screen is not finished here, so it stays in the back stack under MainActivity.
        startActivity(intent);
    }

}
