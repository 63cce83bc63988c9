/*
 * Lets the user pick one of three themes, then starts MainActivity with the incoming string array
 * plus the chosen theme. Each theme image checks its radio button and fires that button's click,
 * and every radio button routes to tam_selected, which reads the theme from the tapped view's tag.
 * A selection needs the "tam" string array extra to be present, and the activity finishes itself
 * once stopped.
 */
package com.torleza.tictactoevoice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;

public class Tam extends AppCompatActivity {

    /**
     * Copied from the "tam" extra in onCreate; tam_selected reads its first five entries, so it
     * must hold at least five.
     */
    public String[] themeExtras;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hides the status bar for this screen before the layout is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_theam);


        final ImageView theme1 =findViewById(R.id.imageView9);

        final ImageView theme2 =findViewById(R.id.imageView11);

        final ImageView theme3 =findViewById(R.id.imageView12);



        Animation LeftSwipe = AnimationUtils.loadAnimation(this, R.anim.left_anim);
        Animation RightSwipe = AnimationUtils.loadAnimation(this,R.anim.right_anim);
        theme1.setAnimation(LeftSwipe);
        theme2.setAnimation(RightSwipe);
        theme3.setAnimation(LeftSwipe);

        themeExtras = getIntent().getStringArrayExtra("tam");

        final RadioButton  radioButton1 = findViewById(R.id.radioButton1);
        radioButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tam_selected(v);
            }
        });


        final RadioButton  radioButton2 = findViewById(R.id.radioButton2);
        radioButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tam_selected(v);
            }
        });

        final RadioButton  radioButton3 = findViewById(R.id.radioButton3);
        radioButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tam_selected(v);
            }
        });

        theme1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setChecked alone does not run the click listener, so callOnClick is needed to
                // reach tam_selected.
                radioButton1.setChecked(true);
                radioButton1.callOnClick();
            }
        });

        theme2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioButton2.setChecked(true);
                radioButton2.callOnClick();
            }
        });

        theme3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioButton3.setChecked(true);
                radioButton3.callOnClick();
            }
        });

    }

    @Override
    public void onStop (){
        super.onStop();
        // Finishing on stop removes this screen from the back stack once it is no longer visible,
        // for example after MainActivity starts, so back does not return here.
        finish();
    }
    public void tam_selected(View v){
        // The tag set on each radio button in the layout is the theme value passed on; a button
        // without a tag would throw here.
        String theme=v.getTag().toString();

        // The selected theme is inserted as the fourth entry
        String[] extras = new String[6];
        // Example: incoming {a, b, c, d, e} with theme t becomes {a, b, c, t, d, e}, sent under
        // the key "key".
        extras[0]= themeExtras[0];
        extras[1]= themeExtras[1];
        extras[2]= themeExtras[2];
        extras[3]= theme;
        extras[4]= themeExtras[3];
        extras[5]= themeExtras[4];

        Intent main = new Intent(Tam.this, MainActivity.class);
        main.putExtra("key", extras);
        startActivity(main);

    }


}
