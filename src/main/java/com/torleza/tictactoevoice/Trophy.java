/*
 * Shows the end-of-game result screen and keeps the player's badge counts in the "sharedPrefs"
 * preferences under "star", "gold" and "diamond". onCreate reads the "win" string array from the
 * intent, shows the winner or a tie, credits stars for qualifying wins and wires the buttons.
 * Replay starts MainActivity with a "key" array rebuilt from those details plus replayType. The
 * badge dialog from showdialog lets stars become gold, gold become diamond, and gold or diamond be
 * spent on a replay. updatestar, updategold and updatediamond redraw the icons from the stored
 * counts. The rewarded-ad callbacks add one to three stars, gate playAgainButton, and use
 * adShowing so onStop does not finish the screen while the ad is up.
 */
package com.torleza.tictactoevoice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.Random;

import pl.droidsonroids.gif.GifImageView;

/**
 * Implements RewardedVideoAdListener so the rewarded ad's load, show and completion callbacks
 * below arrive on this activity.
 */
public class Trophy extends AppCompatActivity implements RewardedVideoAdListener {

    public TextView resultText;
    /**
     * Parsed from "win"[3]: 2 marks a tie, and 0 swaps the two names when the replay array is
     * built.
     */
    public int outcome;
    public EditText linkText;
    public Button replayButton;
    public Button playAgainButton;
    public Button loginButton;
    /**
     * Parsed from "win"[1] in onCreate and passed back to MainActivity on replay.
     */
    public String secondPlayerName;
    public GifImageView scoreGif;
    public GifImageView partyGif;
    public AdView adView;
    /**
     * Starts as "1" and is replaced by "win"[6] in onCreate. Spending gold sets it to "2" and
     * spending a diamond sets it to "3" just before the replay click.
     */
    public String replayType="1";
    public RewardedVideoAd rewardedAd;
    // True while the rewarded ad covers the screen, from show() until onRewardedVideoAdClosed().
    public boolean adShowing;
    public String gameMode;

    @Override
    public void onStop() {
        super.onStop();

        // Any activity started from here (Login, MainActivity, the share chooser) makes this
        // screen finish once it is fully hidden, so pressing back never returns to a stale result.
        // The rewarded ad does not, so its reward still reaches this screen.
        if(!adShowing) {
            finish();
        }
    }

    /**
     * Reuses the badge layout but shows only the help card, hiding the scoreboard and click-here
     * cards.
     */
    public void needhelp(View view){
        AlertDialog.Builder alertdialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
    View dialogview=  inflater.inflate(R.layout.badge, null);
    CardView sbo=dialogview.findViewById(R.id.scorebordcardview);
        CardView nh=dialogview.findViewById(R.id.needhelp);
        CardView ch=dialogview.findViewById(R.id.clickhere);
        ch.setVisibility(View.GONE);
        nh.setVisibility(View.VISIBLE);
        sbo.setVisibility(View.GONE);

        alertdialogBuilder.setView(dialogview);
        final AlertDialog dialog = alertdialogBuilder.create();

        // The back key can close the dialog, but a tap outside it cannot.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);

        dialog.show();
    }
    /**
     * Builds the badge dialog with only the scoreboard card shown. Every handler below reads the
     * live counts from sharedPrefs, writes through one shared editor and then redraws the affected
     * icons in this dialog's view.
     */
    public void showdialog(View view){
        AlertDialog.Builder alertdialogBuilder = new AlertDialog.Builder(this);

        LayoutInflater inflater = getLayoutInflater();
        final View dialogview = inflater.inflate(R.layout.badge, null);
        // Reassigned each time the dialog is built, so the handlers always reveal the gif in the
        // newest dialog.
        partyGif=dialogview.findViewById(R.id.partygif);
        final CardView sbo=dialogview.findViewById(R.id.scorebordcardview);
        CardView nh=dialogview.findViewById(R.id.needhelp);
        CardView ch=dialogview.findViewById(R.id.clickhere);
        ch.setVisibility(View.GONE);
        nh.setVisibility(View.GONE);
        sbo.setVisibility(View.VISIBLE);

        alertdialogBuilder.setView(dialogview);
        final AlertDialog dialog = alertdialogBuilder.create();

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);


        SharedPreferences sharedPref = getSharedPreferences("sharedPrefs",
                Context.MODE_PRIVATE);

        Button star=dialogview.findViewById(R.id.button7);
        // One editor serves all handlers of this dialog. Each handler calls apply(), which updates
        // the in-memory preferences at once, so the redraw that follows reads the new counts.
        final SharedPreferences.Editor editor = sharedPref.edit();

        star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A missing "star" counts as 1. At five or more stars one gold is added and stars
                // reset to 0, so any stars above five are dropped: 7 stars become 1 extra gold and
                // 0 stars.
                if(sharedPref.getInt("star", 1)>=5) {
                    editor.putInt("gold", sharedPref.getInt("gold", 0) + 1);
                    editor.putInt("star", 0);
                    editor.apply();
                    partyGif.setVisibility(View.VISIBLE);
                    updategold(dialogview);
                    updatestar(dialogview);

                }
                else {
                    Toast.makeText(Trophy.this, "You Don't have enough stars Play Again to gain More", Toast.LENGTH_SHORT).show();
                }
            }
        });
        Button gold=dialogview.findViewById(R.id.button11);
        gold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Three or more gold buy one diamond and reset gold to 0. For example, 4 gold
                // become 1 extra diamond and 0 gold.
                if(sharedPref.getInt("gold",0)>=3) {

                    editor.putInt("diamond", sharedPref.getInt("diamond", 0) + 1);
                    editor.putInt("gold", 0);
                    editor.apply();
                    partyGif.setVisibility(View.VISIBLE);
                    updategold(dialogview);
                    updatediamond(dialogview);

                }
                else {
                    Toast.makeText(Trophy.this, "You Don't have enough GOLD Play Again to gain More", Toast.LENGTH_SHORT).show();
                }
            }
        });
        Button sil=dialogview.findViewById(R.id.button8);
        sil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Spends one gold for a type-"2" replay. The click goes through replayButton's
                // handler, so onCreate must already have assigned replayButton.
                if(sharedPref.getInt("gold",0)>=1) {


                    editor.putInt("gold", sharedPref.getInt("gold",0)-1);
                    editor.apply();
                    replayType="2";
                    replayButton.performClick();



                }
                else {
                    Toast.makeText(Trophy.this, "You Don't have enough GOLD Play Again to gain More", Toast.LENGTH_SHORT).show();
                }
            }
        });
        Button dimond=dialogview.findViewById(R.id.button9);
        dimond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Spends one diamond for a type-"3" replay, launched the same way through
                // replayButton.
                if(sharedPref.getInt("diamond",0)>=1) {


                    editor.putInt("diamond", sharedPref.getInt("diamond",0)-1);
                    editor.apply();
                    replayType="3";
                    replayButton.performClick();



                }
                else {
                    Toast.makeText(Trophy.this, "You Don't have Diamond Play Again to gain More", Toast.LENGTH_SHORT).show();
                }
            }
        });

        ImageView sharev=dialogview.findViewById(R.id.imageView24);
        sharev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mBadge;
                // The message names the highest badge held, checking diamond first, then gold.
                // With neither, the star text is used even when the star count is 0.
                if(sharedPref.getInt("diamond",0)>=1){
                    mBadge="I got the the Black Diamond badge ";
                }
                else if(sharedPref.getInt("gold",0)>=1){
                    mBadge="I got the Golden Badge";
                }
                else{
                    mBadge="I got a Star";
                }

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                String Text="https://play.google.com/store/apps/details?id=com.example.tictactoevoice";
                // The shared body is the badge text followed directly by the store link, and the
                // subject is the badge text alone.
                sendIntent.putExtra(Intent.EXTRA_TEXT, mBadge+Text);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, mBadge);
                sendIntent.setType("text/plain");
                Intent shareIntent = Intent.createChooser(sendIntent, "Share Using");
                startActivity(shareIntent);
            }
        });




        // Draws the current counts once before the dialog first appears. After that, the handlers
        // redraw only what they change.
        updatestar(dialogview);
        updategold(dialogview);
        updatediamond(dialogview);

        // Closes only the dialog. The result screen stays open.
        ImageView cross=dialogview.findViewById(R.id.imageView25);
        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flags are set before setContentView, so the window takes them when the
        // layout is attached.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_trophy);

        linkText = findViewById(R.id.textView12);

        //buttonanimation
        Animation myanim = AnimationUtils.loadAnimation(this, R.anim.top_anim);
        ImageView trophyimage=findViewById(R.id.imageView10);
        trophyimage.setAnimation(myanim);


        //Admob
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);

        mAdView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        // Starts the Mobile Ads SDK. The completion callback is empty, so the code does not wait
        // for initialization before loading ads.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // The banner request goes to the AdView declared in the activity_trophy layout.
        adView = findViewById(R.id.adView1);
        adView.loadAd(new AdRequest.Builder().build());


        //rewardedad
        playAgainButton=findViewById(R.id.button6);
        // Play Again stays disabled until onRewardedVideoAdClosed() or onRewardedVideoAdLoaded()
        // turns it back on.
        playAgainButton.setEnabled(false);
        MobileAds.initialize(this, "YOUR_REWARDED_AD_UNIT_ID");
        rewardedAd=MobileAds.getRewardedVideoAdInstance(this);




        // The listener is registered before the first loadAd, so the load result is delivered to
        // this activity.
        rewardedAd.setRewardedVideoAdListener(this);
        rewardedAd.loadAd("YOUR_REWARDED_AD_UNIT_ID",new AdRequest.Builder().build());
        playAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabling here blocks repeat taps. If no ad is ready, a new load is requested
                // and onRewardedVideoAdLoaded turns the button back on. If that load fails, only a
                // toast appears and the button stays disabled.
                playAgainButton.setEnabled(false);
                if (rewardedAd.isLoaded()) {

                    // adShowing is set before show() so that the onStop caused by the ad covering
                    // the screen does not finish this activity.
                    adShowing = true;
                    rewardedAd.show();
                } else {
                    rewardedAd.loadAd("YOUR_REWARDED_AD_UNIT_ID",new AdRequest.Builder().build());
                }



            }
        });


        // Layout of the "win" extra: [0] winner name, [1] other player, [2] rounds, [3] outcome
        // with 2 meaning a tie, [5] game mode, [6] replay type. [4] is passed on to MainActivity
        // unchanged. A missing extra, fewer than seven entries or a non-numeric [3] throws here.
        String[] gameDetails=getIntent().getStringArrayExtra("win");
       // Declared final so the replay click handler can capture the winner name.
       final String winnerName=gameDetails[0];

        secondPlayerName=gameDetails[1];
        final String totalRoundsText=gameDetails[2];
        outcome=Integer.parseInt(gameDetails[3]);
        gameMode=gameDetails[5];
        replayType=gameDetails[6];
        resultText=findViewById(R.id.editText4);
        // Outcome 2 shows the two tie strings joined together. Any other outcome shows the
        // winner's name in upper case.
        if(outcome==2){
            resultText.setText(getString(R.string.Tiestatement)+getString(R.string.tie));

        }
        else{
            resultText.setText("is  " + winnerName.toUpperCase());
        }


        scoreGif=findViewById(R.id.gifscorecard);
        loginButton=findViewById(R.id.button3);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening Login hides this screen, and onStop then finishes it.
                Intent intent =new Intent(Trophy.this,Login.class);
                startActivity(intent);
            }
        });

        replayButton=findViewById(R.id.button4);

        replayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(Trophy.this,MainActivity.class);

                // Key layout: [0] and [1] are names, [2] is rounds, [3] is "win"[4], [4] is the
                // game mode and [5] is replayType. For win {"A","B","3","0",x,"1","1"}, outcome 0
                // gives {"B","A","3",x,"1","1"}. Any other outcome keeps "A" first.
                if(outcome==0)
                intent.putExtra("key",new String[]{secondPlayerName,winnerName,totalRoundsText,gameDetails[4],gameMode,replayType});
                else
                    intent.putExtra("key",new String[]{winnerName,secondPlayerName,totalRoundsText,gameDetails[4],gameMode,replayType});




                startActivity(intent);
            }
        });


        // Stars awarded for a win depend on the game mode
        if((gameMode.equals("1")||gameMode.equals("3")||gameMode.equals("4")) && !winnerName.equalsIgnoreCase("computer") && outcome!=2 ) {
            int points=1;

            // Mode "1" gives 1 star, "3" gives 2 and "4" gives 5. The initial value of 1 is always
            // overwritten.
            if(gameMode.equals("1")){
                points=1;
            }
            else if (gameMode.equals("3")){
                points=2;
            }
            else{
                points=5;
            }
            SharedPreferences sharedPref = getSharedPreferences("sharedPrefs",
                    Context.MODE_PRIVATE);


            // To get an instant of shared preferences
            SharedPreferences.Editor editor = sharedPref.edit();
            // A missing count starts at 1, so a first win in mode "3" stores 1 + 2 = 3 stars.
            editor.putInt("star", sharedPref.getInt("star", 1) + points);
            editor.apply();
        }

       // Taps scoreGif programmatically right after the stars are credited.
       scoreGif.performClick();




    }




    @Override
    public void onRewarded(RewardItem reward) {
        // Only queues the next ad. The stars are credited in onRewardedVideoCompleted, not here.
        rewardedAd.loadAd("YOUR_REWARDED_AD_UNIT_ID",new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Clearing the flag lets a later onStop finish the screen again. The next ad is then
        // requested and Play Again is re-enabled.
        adShowing = false;
        rewardedAd.loadAd("YOUR_REWARDED_AD_UNIT_ID",new AdRequest.Builder().build());
        playAgainButton.setEnabled(true);

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {
        Toast.makeText(this, "Watch the Ad Till end to get rewarded", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onRewardedVideoCompleted() {
        SharedPreferences sharedPref = getSharedPreferences("sharedPrefs",
                Context.MODE_PRIVATE);


        // To get an instant of shared preferences
        SharedPreferences.Editor editor = sharedPref.edit();
        // nextInt(3) picks index 0, 1 or 2, so the bonus is 1, 2 or 3 stars. Index 2 adds 3 stars.
        int starrandom[]={1,2,3};
        int index = new Random().nextInt(starrandom.length);


        // to put into shared preference
        editor.putInt("star", sharedPref.getInt("star", 1)+starrandom[index]);
        editor.apply();
        // Taps scoreGif again so the new star total is shown.
        scoreGif.performClick();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        // Called when a tap in the ad leaves the app. It queues the next ad and changes linkText
        // to tell the player to press Play Again.
        rewardedAd.loadAd("YOUR_REWARDED_AD_UNIT_ID",new AdRequest.Builder().build());

        linkText.setText("https://links.example/\n           Press PLAY AGAIN ");
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        // Only a toast is shown. Play Again keeps whatever enabled state it already had.
        Toast.makeText(this, "Turn ON the internet connection to get links", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onRewardedVideoAdLoaded() {
        playAgainButton.setEnabled(true);
    }


    /**
     * Reads "star" with a default of 1. At 0 all five icons are hidden. Otherwise icons are only
     * turned on, in the order star, star2, star3, star4, star5, up to the count. Any value of 5 or
     * more shows all five, and c = 4 shows the first four.
     */
    public void updatestar(View dialogview){
        SharedPreferences sharedPref = getSharedPreferences("sharedPrefs",
                Context.MODE_PRIVATE);

        int c;
        c=sharedPref.getInt("star",1);

        ImageView star=dialogview.findViewById(R.id.imageView23);
        ImageView star2=dialogview.findViewById(R.id.imageView21);
        ImageView star3=dialogview.findViewById(R.id.imageView31);
        ImageView star4=dialogview.findViewById(R.id.imageView32);
        ImageView star5=dialogview.findViewById(R.id.imageView33);

        if(c==0){
            star2.setVisibility(View.INVISIBLE);
            star.setVisibility(View.INVISIBLE);
            star3.setVisibility(View.INVISIBLE);
            star4.setVisibility(View.INVISIBLE);
            star5.setVisibility(View.INVISIBLE);
        }
        else if(c==1){
            star.setVisibility(View.VISIBLE);
        }

        else if(c==2){
            star.setVisibility(View.VISIBLE);
            star2.setVisibility(View.VISIBLE);
        }

        else{
            star2.setVisibility(View.VISIBLE);
            star.setVisibility(View.VISIBLE);
            star3.setVisibility(View.VISIBLE);
            if (c!=3){
                star4.setVisibility(View.VISIBLE);
                if (c != 4) {
                    star5.setVisibility(View.VISIBLE);
                }
            }


        }

    }
    /**
     * A diamond count of 0 shows the text label and hides the three images. A count of 1 shows
     * dimg3 only. A count of 2 adds dimg2, and 3 or more also shows dimg1. Apart from the zero
     * case, images are never hidden.
     */
    public void updatediamond(View dialogview){

        TextView dim=dialogview.findViewById(R.id.textView21);
        ImageView dimg1=dialogview.findViewById(R.id.imageView19);
        ImageView dimg2=dialogview.findViewById(R.id.imageView20);
        ImageView dimg3=dialogview.findViewById(R.id.imageView22);

        SharedPreferences sharedPref = getSharedPreferences("sharedPrefs",
                Context.MODE_PRIVATE);

        if(sharedPref.getInt("diamond",0)==0){
            dim.setVisibility(View.VISIBLE);
            dimg3.setVisibility(View.INVISIBLE);
            dimg2.setVisibility(View.INVISIBLE);
            dimg1.setVisibility(View.INVISIBLE);

        }
        else if(sharedPref.getInt("diamond",0)==1){
            dim.setVisibility(View.GONE);
            dimg3.setVisibility(View.VISIBLE);
        }
        else{
            int c=sharedPref.getInt("diamond",0);
            dim.setVisibility(View.GONE);
            dimg3.setVisibility(View.VISIBLE);
            dimg2.setVisibility(View.VISIBLE);
            if(c!=2){
                dimg1.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Gold works like diamonds, filling golimg1, then golimg2, then golimg3. A count of 0 shows
     * the label and hides all three, and any count of 3 or more shows all three.
     */
    public void updategold(View dialogview){
        TextView gol=dialogview.findViewById(R.id.textView135);
        ImageView golimg1=dialogview.findViewById(R.id.imageView36);
        ImageView golimg2=dialogview.findViewById(R.id.imageView37);
        ImageView golimg3=dialogview.findViewById(R.id.imageView38);

        SharedPreferences sharedPref = getSharedPreferences("sharedPrefs",
                Context.MODE_PRIVATE);

        if(sharedPref.getInt("gold",0)==0){
            gol.setVisibility(View.VISIBLE);
            golimg1.setVisibility(View.INVISIBLE);
            golimg2.setVisibility(View.INVISIBLE);
            golimg3.setVisibility(View.INVISIBLE);

        }
        else if(sharedPref.getInt("gold",0)==1){
            gol.setVisibility(View.GONE);
            golimg1.setVisibility(View.VISIBLE);
        }
        else{
            int c=sharedPref.getInt("gold",0);
            gol.setVisibility(View.GONE);
            golimg1.setVisibility(View.VISIBLE);
            golimg2.setVisibility(View.VISIBLE);
            if(c!=2){
                golimg3.setVisibility(View.VISIBLE);
            }
        }
    }

}
