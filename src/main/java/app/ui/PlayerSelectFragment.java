/*
 * Shows the player selection screen over an animated background and sends the chosen option to the
 * single activity as a "player" string extra. onCreateView looks up the cards and sets their
 * listeners. onResume returns them to the first step, where only cardOne and cardTwo are visible,
 * and a tap on cardOne swaps in the second step with cardThree to cardFive. Two static fields in
 * SessionState are shared with Login and MessageFragment: visitCount, raised on each view
 * creation, and leavingApp, which onPause reads and clears to decide whether to finish the host
 * activity.
 */
package app.ui;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.torleza.tictactoevoice.R;
import com.torleza.tictactoevoice.single;

public class PlayerSelectFragment extends Fragment {
    /**
     * Kept as fields so onResume can reset their visibility; onResume relies on onCreateView
     * having already looked them up.
     */
    public CardView cardOne ;
    public CardView cardTwo ;
    public CardView cardThree ;
    public CardView cardFour ;
    public CardView cardFive;

    public PlayerSelectFragment() {
        new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance){
        View view= inflater.inflate(R.layout.activity_single,container,false);
        // Counted every time the view is created; onPause() reads this count.
        SessionState.visitCount++;


        ConstraintLayout mainLayout = view.findViewById(R.id.single_layout);
        // The cast requires the background of single_layout to be an AnimationDrawable; the 2000
        // ms fades below smooth each frame change.
        AnimationDrawable animationDrawable = (AnimationDrawable) mainLayout.getBackground();
        animationDrawable.setEnterFadeDuration(2000);
        animationDrawable.setExitFadeDuration(2000);
        animationDrawable.start();

        cardOne = view.findViewById(R.id.cardView);
        cardTwo = view.findViewById(R.id.cardView1);
        cardThree = view.findViewById(R.id.cardView2);
        cardFour = view.findViewById(R.id.cardView3);
        cardFive = view.findViewById(R.id.cardView4);


        cardOne .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Moves to the second step: cardOne hides, cardThree to cardFive appear and
                // cardTwo stays, and each card gets its own freshly loaded animation so both sides
                // slide in.
                cardOne.setVisibility(View.GONE);
                cardThree.setVisibility(View.VISIBLE);
                cardFour.setVisibility(View.VISIBLE);
                cardFive.setVisibility(View.VISIBLE);


                Animation LeftSwipe = AnimationUtils.loadAnimation(getContext(), R.anim.left_anim);
                cardThree.setAnimation(LeftSwipe);

                Animation RightSwipe = AnimationUtils.loadAnimation(getContext(), R.anim.right_anim);
                cardFour.setAnimation(RightSwipe);

                Animation LeftSwipe1 = AnimationUtils.loadAnimation(getContext(), R.anim.left_anim);
                cardFive.setAnimation(LeftSwipe1);

                Animation RightSwipe1 = AnimationUtils.loadAnimation(getContext(), R.anim.right_anim);
                cardTwo.setAnimation(RightSwipe1);
            }
        });


        // The four option cards differ only in the player string: cardThree sends "1", cardTwo
        // "2", cardFour "3" and cardFive "4".
        cardTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i= new Intent(getContext(),single.class);
                i.putExtra("player", "2");
                startActivity(i);
            }
        });



        cardThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i= new Intent(getContext(),single.class);
                i.putExtra("player", "1");
                startActivity(i);
            }
        });

        cardFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i= new Intent(getContext(),single.class);
                i.putExtra("player", "3");
                startActivity(i);
            }
        });

        cardFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i= new Intent(getContext(),single.class);
                i.putExtra("player", "4");
                startActivity(i);
            }
        });

        return view;
    }

    @Override
    public void onResume(){
        // Runs on every return to the fragment, including coming back from the single activity, so
        // the screen starts again at the first step whichever step was left open.
        Animation LeftSwipe = AnimationUtils.loadAnimation(getContext(),R.anim.left_anim);
        cardOne.setAnimation(LeftSwipe);

        Animation RightSwipe = AnimationUtils.loadAnimation(getContext(),R.anim.right_anim);
        cardTwo.setAnimation(RightSwipe);

        cardThree.setVisibility(View.GONE);
        cardFour.setVisibility(View.GONE);
        cardFive.setVisibility(View.GONE);
        cardOne.setVisibility(View.VISIBLE);


        super.onResume();
    }

    @Override
    public void onPause(){
        // Example: after the third view creation visitCount is 3, so a pause with leavingApp
        // false, such as starting the single activity from a card, finishes the host activity; on
        // the first or second creation nothing is finished.
        if (SessionState.visitCount > 2){
            if (!SessionState.leavingApp){
                getActivity().finish();
            }
        }

        // Cleared every time, so setting leavingApp once covers only the next onPause() call.
        SessionState.leavingApp = false;
        super.onPause();
    }
}
